package app.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import contacts.LOProfile

/**
 * The loan officer's card on the contact screen: header, phone, email, chat (only when enabled),
 * website and the button to the full profile.
 */
@Composable
fun ContactDetails(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    loProfile: LOProfile,
    profilePhoneNumberClick: (String) -> Unit,
    emailClick: (String) -> Unit,
    chatClick: () -> Unit,
    webSiteClick: (String) -> Unit,
    viewProfileClick: (LOProfile) -> Unit,
) = renderProfileCard(
    modifier = modifier,
    showChat = enabled,
    loProfile = loProfile,
    phoneNumberClick = profilePhoneNumberClick,
    emailClick = emailClick,
    chatClick = chatClick,
    webSiteClick = webSiteClick,
    viewProfileClick = viewProfileClick
)

/**
 * The support contact screen of a compact window: the same contact content, with a profile phone
 * tap going to callNumber and a support phone tap to textNumber.
 */
@Composable
fun SupportScreen(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    loProfile: LOProfile,
    callNumber: (String) -> Unit,
    textNumber: (String) -> Unit,
    sendEmail: (uri: String, internal: Boolean) -> Unit,
    openChat: () -> Unit,
    openWebsite: (String) -> Unit,
    viewProfile: (profile: LOProfile) -> Unit,
    onBack: () -> Unit,
) = ContactContent(
    modifier = modifier,
    enabled = enabled,
    loProfile = loProfile,
    profilePhoneNumberClick = callNumber,
    supportPhoneNumberClick = textNumber,
    emailClick = sendEmail,
    chatClick = openChat,
    webSiteClick = openWebsite,
    viewProfileClick = viewProfile,
    onBack = onBack
)
