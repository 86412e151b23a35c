/*
 * Renders a contact screen for a loan officer profile and the bottom sheet of SMS and call actions
 * that opens over it. ContactSheet is the public entry: it wraps a scaffold holding ContactList
 * inside a modal bottom sheet layout. ContactList stacks a title, illustration, description, the
 * contact card from buildContactContent, an action button and the about section. Phone taps travel
 * from the card through ContactList up to ContactSheet, which stores the number in shared state
 * and opens the sheet. The sheet's buttons then build messaging or dialer intents from that stored
 * number, while an email tap opens a mail app directly from the card.
 */
package app.preview3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.about.AboutContent
import app.avatar.Avatar
import app.avatar.AvatarSize
import app.avatar.AvatarState
import app.avatar.ButtonWidth
import app.avatar.button
import app.avatar.iconLabelButton
import app.emptystate.Illustration
import app.emptystate.SNUIBottomSheetContent
import app.emptystate.SNUIModalBottomSheetLayout
import app.emptystate.SNUIScaffold
import app.emptystate.rememberSNUIScaffoldState
import app.ui.theme.AppTheme
import contacts.LOProfile
import kotlinx.coroutines.launch

/**
 * Lays out the avatar beside the profile's text details. Email taps are handled here, but phone
 * taps are only reported through onPhoneClick, so the caller decides what a tapped number does.
 */
@Composable
private fun buildContactContent(
    profile: LOProfile,
    modifier: Modifier = Modifier,
    onPhoneClick: (String) -> Unit
) {
    // Read during composition because the click lambdas below run outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Avatar(
            state = AvatarState(
                imageUrl = profile.profileImgUrl,
                firstName = profile.firstName,
                lastName = profile.lastName,
                size = AvatarSize.Large,
            ),
            modifier = Modifier.padding(end = 16.dp)
        )
        Column(horizontalAlignment = Alignment.Start) {
            // Keyed on profile so the subject is rebuilt only when a different profile is passed.
            // The " | " separator is added only when title and company name are both non-blank, so
            // a blank title never leaves a leading separator.
            val subject = remember(profile) {
                derivedStateOf {
                    var subject = ""
                    if (profile.title.isNotBlank()) subject += profile.title
                    if (profile.title.isNotBlank() && profile.companyName.isNotBlank()) subject += " | "
                    if (profile.companyName.isNotBlank()) subject += profile.licenseNumber
                    subject
                }
            }
            Text(
                text = profile.fullName,
                color = AppTheme.colors.text,
                style = AppTheme.typography.title
            )
            // With title and company name both blank the subject is empty, and this line is
            // skipped rather than leaving an empty row.
            if (subject.value.isNotBlank()) {
                Text(
                    text = subject.value,
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.body
                )
            }
            Text(
                text = profile.email,
                color = AppTheme.colors.text,
                style = AppTheme.typography.body,
                modifier = Modifier.clickable {
                    // SENDTO with a bare mailto: URI limits the chooser to email apps, and the
                    // address goes in EXTRA_EMAIL as an array, as that extra expects. If no app
                    // can handle it, the exception is swallowed and the tap does nothing.
                    Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(profile.email))
                        try { context.startActivity(this) } catch (e: ActivityNotFoundException) { }
                    }
                }
            )
            // The mobile line is always shown, even if the number is empty, and its formatted form
            // is what reaches onPhoneClick.
            Text(
                text = stringResource(R.string.contact_mobile_phone, profile.formattedPhone),
                color = AppTheme.colors.text,
                style = AppTheme.typography.body,
                modifier = Modifier.clickable {
                    onPhoneClick(profile.formattedPhone)
                }
            )
            // The blank check uses the unformatted office number, while the formatted one is
            // displayed and passed on.
            if (profile.unformattedOfficePhone.isNotBlank()) {
                Text(
                    text = stringResource(R.string.contact_office_phone, profile.formattedOfficePhone),
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.body,
                    modifier = Modifier.clickable {
                        onPhoneClick(profile.formattedOfficePhone)
                    })
            }
        }
    }
}

/**
 * Holds the number most recently tapped on the card and a sheet that starts hidden and opens only
 * from that tap callback.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContactSheet(
    loProfile: LOProfile,
    visible: Boolean,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Empty until the first tap. Both sheet labels and both intents read this value, so they
    // always refer to the last number tapped.
    var phone by remember { mutableStateOf("") }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Needed because sheetState.show() is a suspend function that animates the sheet and cannot be
    // called directly from a click lambda.
    val coroutineScope = rememberCoroutineScope()
    SNUIModalBottomSheetLayout(
        sheetContent = {
            SNUIBottomSheetContent {
                Column(
                    modifier = Modifier.padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    iconLabelButton(
                        ImageVector.vectorResource(AppTheme.icons.message.resId),
                        stringResource(R.string.contact_text_phone, phone), Modifier.fillMaxWidth()
                    ) {
                        Intent(Intent.ACTION_SENDTO).apply {
                            // Uri.encode escapes spaces, parentheses and "+" that formatted
                            // numbers contain, so the smsto: URI parses. Messaging apps open with
                            // the number filled in; with none installed, the tap does nothing.
                            data = Uri.parse("smsto:${Uri.encode(phone)}")
                        }.let { try { context.startActivity(it) } catch (e: ActivityNotFoundException) { } }
                    }
                    iconLabelButton(
                        ImageVector.vectorResource(AppTheme.icons.phone.resId),
                        stringResource(R.string.contact_call_phone, phone), Modifier.fillMaxWidth()
                    ) {
                        // ACTION_DIAL only fills in the dialer and never places the call, so no
                        // call permission is needed.
                        Intent(Intent.ACTION_DIAL).apply {
                            data = Uri.parse("tel:${Uri.encode(phone)}")
                        }.let { try { context.startActivity(it) } catch (e: ActivityNotFoundException) { } }
                    }
                }
            }
        },
        sheetState = sheetState
    ) {
        // The padding the scaffold passes to its content is ignored.
        SNUIScaffold(
            state = rememberSNUIScaffoldState(),
            style = ContactScreenStyle.Default
        ) { _ ->
            ContactList(loProfile, visible, { onClick() }) {
                // Remember the tapped number and open the sheet with the SMS/call actions
                phone = it
                // phone is assigned before the sheet opens, so the sheet recomposes showing the
                // newly tapped number.
                coroutineScope.launch {
                    sheetState.show()
                }
            }
        }
    }
}

/**
 * Two lazy items: the main block and the about section. SpaceBetween pushes the about section to
 * the bottom when both fit on screen.
 */
@Composable
private fun ContactList(
    profile: LOProfile,
    visible: Boolean,
    onAction: () -> Unit,
    onPhoneClick: (String) -> Unit
) {
    // Captured here for the same reason as in buildContactContent: the about callback runs outside
    // composition.
    val context = LocalContext.current
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(
                    text = stringResource(R.string.contact_title),
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.headline,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                )
                Illustration(
                    AppTheme.illustrations.main,
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp),
                    fraction = 0.85f
                )
                Text(
                    text = stringResource(R.string.contact_description),
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.description,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                // onPhoneClick is passed through unchanged, linking card taps to ContactSheet's
                // sheet.
                buildContactContent(
                    profile = profile,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    onPhoneClick = onPhoneClick
                )
                // onAction is ContactSheet's onClick, so this button runs whatever the screen's
                // caller supplied.
                button(
                    onClick = { onAction() },
                    text = stringResource(R.string.contact_action),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    width = ButtonWidth.FULLSCREEN
                )
            }
        }
        item {
            // visible is forwarded to the about section as is. Its callback hands back a Uri,
            // which is opened with ACTION_VIEW.
            AboutContent(visible, profile) {
                context.startActivity(Intent(Intent.ACTION_VIEW, it))
            }
        }
    }
}

/**
 * The contact sheet under the names the loan app screens call it by.
 */
object ContactScreen {

    /**
     * The sheet shown when an application is submitted; its button closes the application.
     */
    @Composable
    fun ContactSheet(loProfile: LOProfile, showSNLabel: Boolean, closeApp: () -> Unit) =
        app.preview3.ContactSheet(loProfile, showSNLabel, closeApp)

    /**
     * The same sheet for [loContact]; [isAvatarHidden] leaves out the label of the about
     * section.
     */
    @Composable
    fun ContactSheet(
        loContact: LOProfile,
        isAvatarHidden: Boolean,
        onClose: () -> Unit,
        showSNLabel: Boolean = !isAvatarHidden,
    ) = app.preview3.ContactSheet(loContact, showSNLabel, onClose)
}
