/*
 * Builds a profile card from one LOProfile: a fixed-width header with avatar, name and title, a
 * contact column beside it, and a button below. renderProfileCard passes the profile and click
 * callbacks down to the two private sections, which only read its fields. Each contact row appears
 * only when its field is non-empty, or, for chat, when showChat is true. Every tap goes back to
 * the caller through a callback.
 */
package app.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.avatar.Avatar as AvatarImage
import app.avatar.AvatarSize
import app.avatar.AvatarState
import app.avatar.TooltipLabel
import app.avatar.iconLabelButton
import app.avatar.PrimaryButton
import contacts.LOProfile
import kotlinx.coroutines.launch
import app.graphql.ResourceIds
import app.ui.theme.AppTheme

/**
 * Profile card: header with avatar and name, contact rows, and a button that opens the full profile.
 */
@Composable
fun renderProfileCard(
    modifier: Modifier = Modifier,
    showChat: Boolean = true,
    loProfile: LOProfile,
    phoneNumberClick: (String) -> Unit,
    emailClick: (String) -> Unit,
    chatClick: () -> Unit,
    webSiteClick: (String) -> Unit,
    viewProfileClick: (LOProfile) -> Unit
) {
    Box(modifier.background(AppTheme.colors.surface, AppTheme.shapes.medium)) {
        Column(Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp, bottom = 8.dp)) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 222dp width is fixed, so a long name wraps inside the header instead of
                // taking space from the contact column.
                renderHeaderSection(Modifier.width(222.dp), loProfile)
                Column {
                    Text(
                        text = stringResource(ResourceIds.contactInfoTitle),
                        style = AppTheme.typography.headlineSmall,
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                    Divider(Modifier.fillMaxWidth())
                    // The callbacks are passed by position: phone, email, chat, website. Three of
                    // them share the type (String) -> Unit, so reordering renderContactSection's
                    // parameters would swap them without a compile error.
                    renderContactSection(
                        showChat,
                        loProfile,
                        { phoneNumberClick(it) },
                        { emailClick(it) },
                        { chatClick() },
                        { webSiteClick(it) }
                    )
                }
            }
            Spacer(Modifier.size(24.dp))
            // The label is formatted with the first name, and a tap hands the whole LOProfile to
            // viewProfileClick.
            PrimaryButton(
                text = stringResource(ResourceIds.viewProfileButton, loProfile.firstName),
                onClick = { viewProfileClick(loProfile) }
            )
        }
    }
}

/**
 * The title is lowercased with Kotlin's locale-independent lowercase() before it is inserted into
 * the label, so "Manager" is shown as "manager".
 */
@Composable
private fun renderHeaderSection(
    modifier: Modifier = Modifier,
    profile: LOProfile
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        AvatarImage(
            Modifier.padding(bottom = 16.dp),
            AvatarState(
                imageUrl = profile.profileImgUrl,
                firstName = profile.firstName,
                lastName = profile.lastName,
                size = AvatarSize.Large
            )
        )
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = profile.fullName,
            style = AppTheme.typography.headlineLarge,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(
                ResourceIds.profileTitleLabel,
                profile.title.lowercase()
            ),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary
        )
    }
}

/**
 * Rows come in a fixed order: mobile, office, chat, email, website. Only the mobile row gets 24dp
 * above it and the others get 16dp, so without a mobile number the section starts with 16dp. The
 * closing 16dp spacer is always there, so with no rows only that gap shows.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun renderContactSection(
    showChat: Boolean,
    profile: LOProfile,
    onPhoneClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
    onChatClick: () -> Unit,
    onWebsiteClick: (String) -> Unit
) {
    // TooltipState.show() suspends, so the long-press handlers need this scope, which is cancelled
    // when this composable leaves the composition.
    val composableScope = rememberCoroutineScope()

    // The unformatted number decides whether the row is shown, but the label and the value sent to
    // the shared onPhoneClick use the formatted number.
    if (profile.unformattedPhone.isNotEmpty()) {
        Spacer(Modifier.size(24.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            iconLabelButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                icon = ImageVector.vectorResource(AppTheme.icons.phone.resId),
                text = profile.formattedPhone,
                onClick = { onPhoneClick(profile.formattedPhone) }
            )
            Text(
                text = stringResource(ResourceIds.phoneLabel),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary
            )
        }
    }
    if (profile.unformattedOfficePhone.isNotEmpty()) {
        Spacer(Modifier.size(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            iconLabelButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                icon = ImageVector.vectorResource(AppTheme.icons.phone.resId),
                text = profile.formattedOfficePhone,
                onClick = { onPhoneClick(profile.formattedOfficePhone) }
            )
            Text(
                text = stringResource(ResourceIds.officePhoneLabel),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary
            )
        }
    }
    // Chat has no profile field to check; only the caller's flag controls it.
    if (showChat) {
        Spacer(Modifier.size(16.dp))
        iconLabelButton(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            icon = ImageVector.vectorResource(AppTheme.icons.chat.resId),
            text = stringResource(ResourceIds.chatWithName, profile.firstName),
            onClick = { onChatClick() }
        )
    }
    if (profile.email.isNotEmpty()) {
        // remember inside the if belongs to this branch, so the state is dropped when email
        // becomes empty. Email and website each keep separate state, so one tooltip never opens
        // the other.
        val tooltipState = remember { androidx.compose.material3.TooltipState() }
        Spacer(Modifier.size(16.dp))
        TooltipLabel(state = tooltipState, text = profile.email) {
            iconLabelButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                icon = ImageVector.vectorResource(AppTheme.icons.email.resId),
                text = profile.email,
                // A long press shows the full address in a tooltip
                onLongPress = { composableScope.launch { tooltipState.show() } },
                onClick = { onEmailClick(profile.email) }
            )
        }
    }
    // Same as email: a long press shows the full URL, and a tap sends the raw website string.
    if (profile.website.isNotEmpty()) {
        val tooltipState = remember { androidx.compose.material3.TooltipState() }
        Spacer(Modifier.size(16.dp))
        TooltipLabel(state = tooltipState, text = profile.website) {
            iconLabelButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                icon = ImageVector.vectorResource(AppTheme.icons.web.resId),
                text = profile.website,
                onLongPress = { composableScope.launch { tooltipState.show() } },
                onClick = { onWebsiteClick(profile.website) }
            )
        }
    }
    Spacer(Modifier.size(16.dp))

}
