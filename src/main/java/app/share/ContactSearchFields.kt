/*
 * Renders the share screen's name, phone and email fields, each reporting edits to the caller as a
 * search and listing contact matches in a dropdown beneath the field. Focus and results live with
 * the caller and come back in as parameters, so the dropdown opens only while the caller marks the
 * field focused and results exist. Tapping a listed contact runs one of the select-action objects,
 * which ends editing, clears the results and hands name, phone and email values to updateInfo.
 * ContactRow draws each listed contact with an avatar and the search key highlighted.
 */
package app.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.avatar.AvatarSize
import app.avatar.AvatarState
import app.avatar.SnuiAvatar
import app.avatar.SnuiTextField
import app.contacts3.ShareSearchResult
import app.format.PhoneNumberTransformation
import app.format.testTag
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.util.StringUtils

/**
 * Name edits search with the current share method, which also decides whether each row shows a
 * phone number or an email and which of them the selected result fills in.
 */
@Composable
fun NameInput(
    name: String,
    nameInFocus: Boolean,
    searchResults: List<ShareSearchResult>,
    shareMethod: ShareMethod,
    focusManager: FocusManager,
    updateAndSearch: (String, SearchType, ShareMethod) -> Unit,
    clearSearchResults: () -> Unit,
    setNameInFocus: (Boolean) -> Unit,
    updateInfo: (String?, String?, String?) -> Unit
) {
    val label = stringResource(ResourceIds.nameLabel)

    // Words capitalization starts each word with a capital letter, and the Next action moves focus
    // down to the following field.
    val keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Words,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    )

    val keyboardActions = KeyboardActions(onNext = {
        focusManager.moveFocus(FocusDirection.Down)
    })
    SnuiTextField(
        "",
        inputText = name,
        label = label,
        modifier = Modifier.padding(bottom = 16.dp),
        textFieldModifier = Modifier.onKeyEvent {
            // Enter or Tab also moves focus down; checking ACTION_DOWN keeps one press from moving
            // it twice, on key down and again on key up.
            if (it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN && (it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER || it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_TAB)) {
                focusManager.moveFocus(FocusDirection.Down)
            }
            // Returning false leaves the key event unconsumed, so the text field still receives
            // it.
            false
        }.testTag("Name Input"),
        onInputChanged = {
            if (it != name) {
                // Skipping an unchanged value avoids starting a search when the field reports the
                // text it already holds.
                updateAndSearch(it, SearchType.Name, shareMethod)
            }
        },
        dropdownExpanded = nameInFocus && searchResults.isNotEmpty(),
        dropdownList = {
            searchResults.forEach { result ->
                val contactName = result.name ?: ""
                // Each pair's second element is shown: the first phone for Text, otherwise the
                // first email, or an empty string when the contact has none.
                val contactInfo = if (shareMethod == ShareMethod.Text) {
                    result.phoneNumbers.firstOrNull()?.second ?: ""
                } else {
                    result.emails.firstOrNull()?.second ?: ""
                }
                // The typed name is the search key, so the matching part of each row is
                // highlighted.
                ContactRow(
                    searchKey = name,
                    name = contactName,
                    contactInfo = contactInfo,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = NameResultSelectAction(
                        focusManager = focusManager,
                        clearResults = clearSearchResults,
                        setNameInFocus = setNameInFocus,
                        updateReceiver = updateInfo,
                        result = result,
                        shareMethod = shareMethod
                    )
                )
            }
        },
        onDropdownDismiss = EmptyNameAction,
        onFocusUpdate = {
            if (searchResults.isEmpty()) {
                // A focus change while the list is empty is always stored as not focused, so
                // results arriving afterwards stay hidden until focus changes again.
                setNameInFocus(false)
            } else {
                setNameInFocus(it)
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}

/**
 * Phone edits always search as SearchType.Phone with ShareMethod.Text; the entered name is passed
 * on so a selected result can only fill the name while it is blank.
 */
@Composable
fun PhoneInput(
    name: String,
    phone: String,
    phoneOptional: Boolean,
    phoneInFocus: Boolean,
    searchResults: List<ShareSearchResult>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    updateAndSearch: (String?, SearchType, ShareMethod) -> Unit,
    clearSearchResults: () -> Unit,
    setPhoneInFocus: (Boolean) -> Unit,
    updateInfo: (String?, String?, String?) -> Unit
) {
    val label = stringResource(ResourceIds.phoneLabel)
    val placeholder = stringResource(ResourceIds.phonePlaceholder)

    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
    // The Done action and the Enter key both end editing; keyboardController may be null, and then
    // only the focus is cleared.
    val keyboardActions = KeyboardActions(onDone = {
        focusManager.clearFocus()
        keyboardController?.hide()
    })
    SnuiTextField(
        "",
        isOptional = phoneOptional,
        inputText = phone,
        label = label,
        placeholder = placeholder,
        visualTransformation = PhoneNumberTransformation(LocalContext.current),
        textFieldModifier = Modifier.onKeyEvent {
            // Unlike the name field, there is no key-down check here, and the event is still left
            // unconsumed.
            if (it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
            false
        }.testTag("Phone Input"),
        onInputChanged = {
            if (it != phone) {
                updateAndSearch(it, SearchType.Phone, ShareMethod.Text)
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        dropdownExpanded = phoneInFocus && searchResults.isNotEmpty(),
        dropdownList = {
            searchResults.forEach { result ->
                val contactName = result.name ?: ""
                // Rows always show the contact's first phone number, never an email, or an empty
                // string when there is none.
                val contactInfo =
                    result.phoneNumbers.firstOrNull()?.second ?: ""
                ContactRow(
                    searchKey = phone,
                    name = contactName,
                    contactInfo = contactInfo,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = PhoneResultSelectAction(
                        focusManager = focusManager,
                        clearResults = clearSearchResults,
                        setPhoneFocus = setPhoneInFocus,
                        updateReceiver = updateInfo,
                        result = result,
                        name = name
                    )
                )
            }
        },
        onDropdownDismiss = EmptyPhoneAction,
        onFocusUpdate = {
            if (searchResults.isEmpty()) {
                // As in the name field, an empty result list forces the focus flag to false.
                setPhoneInFocus(false)
            } else {
                setPhoneInFocus(it)
            }
        }
    )
}

/**
 * Mirrors PhoneInput for email: edits search as SearchType.Email with ShareMethod.Email, and a
 * selected result fills the email and, only when the name is blank, the name.
 */
@Composable
fun EmailInput(
    name: String,
    email: String,
    emailOptional: Boolean,
    emailInFocus: Boolean,
    searchResults: List<ShareSearchResult>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    updateAndSearch: (String?, SearchType, ShareMethod) -> Unit,
    clearSearchResults: () -> Unit,
    setEmailInFocus: (Boolean) -> Unit,
    updateInfo: (String?, String?, String?) -> Unit
) {

    val label = stringResource(ResourceIds.emailLabel)
    val placeholder = stringResource(ResourceIds.emailPlaceholder)

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Email
    )

    val keyboardActions = KeyboardActions(onDone = {
        focusManager.clearFocus()
        keyboardController?.hide()
    })
    SnuiTextField(
        "",
        isOptional = emailOptional,
        inputText = email,
        label = label,
        placeholder = placeholder,
        textFieldModifier = Modifier.onKeyEvent {
            // Enter clears focus and hides the keyboard like the Done action, without consuming
            // the event.
            if (it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
            false
        }.testTag("Email Input"),
        onInputChanged = {
            if (it != email) {
                updateAndSearch(it, SearchType.Email, ShareMethod.Email)
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        dropdownExpanded = emailInFocus && searchResults.isNotEmpty(),
        dropdownList = {
            searchResults.forEach { result ->
                val contactName = result.name ?: ""
                // Rows show the first email's value, or an empty string for a contact with no
                // email.
                val contactInfo =
                    result.emails.firstOrNull()?.second ?: ""
                // The typed email is the highlight key, so matches show up in the contact info
                // line and, if present, in the name.
                ContactRow(
                    searchKey = email,
                    name = contactName,
                    contactInfo = contactInfo,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = ResultSelectAction(
                        focusManager = focusManager,
                        clearResults = clearSearchResults,
                        setEmailFocus = setEmailInFocus,
                        updateReceiver = updateInfo,
                        result = result,
                        name = name
                    )
                )
            }
        },
        onDropdownDismiss = EmptyAction,
        onFocusUpdate = {
            if (searchResults.isEmpty()) {
                // Same rule as the other fields: with no results the field is recorded as
                // unfocused.
                setEmailInFocus(false)
            } else {
                setEmailInFocus(it)
            }
        }
    )
}

/**
 * Draws one clickable result row in which the whole padded width takes the tap, with the avatar on
 * the left and name over contact info on the right.
 */
@Composable
fun ContactRow(
    searchKey: String,
    name: String,
    contactInfo: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Splitting on single spaces turns "Ana Maria Lopez" into first "Ana" and last "Lopez"; a
        // one-word name like "Ana" gives "Ana" for both, and an empty name gives empty strings.
        val firstName = name.split(" ").first()
        val lastName = name.split(" ").last()

        val avatarState = AvatarState(
            firstName = firstName,
            lastName = lastName,
            avatarSize = AvatarSize.ExtraSmall
        )

        SnuiAvatar(
            avatarState = avatarState
        )

        Column(
            modifier = Modifier.padding(start = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = StringUtils.parseBoldTags(StringUtils.highlightBold(name, searchKey)),
                modifier = Modifier.padding(bottom = 4.dp),
                color = AppTheme.colors.text,
                style = AppTheme.typography.body
            )
            // Contact info is cut to one line with an ellipsis, while the name line above has no
            // line limit.
            Text(
                text = StringUtils.parseBoldTags(StringUtils.highlightBold(contactInfo, searchKey)),
                color = AppTheme.colors.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )
        }
    }
}
