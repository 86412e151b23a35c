/*
 * A private picker composable and a public wrapper that only renames its parameters. The picker
 * remembers two pieces of state: the radio option list, whose entries carry a selected flag, and a
 * flag that enables the confirm button. Selecting an option rebuilds the list so that only that
 * entry is selected, reports its key and enables the button. The button only calls onGenerate and
 * passes no key, so the caller has to keep the last key it got from onContactSelected.
 */
package app.letters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.RadioButtonState
import app.avatar.RadioGroup
import app.avatar.button
import resources.R
import app.ui.theme.AppTheme

/**
 * Lets the user pick how authorization was given. Picking an option reports its key through
 * [onContactSelected] and enables the button, which calls [onGenerate].
 */
@Composable
private fun ContactTypePicker(
    title: String,
    onContactSelected: (String) -> Unit,
    onGenerate: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.authorization_title, title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline,
        )
        Text(
            text = stringResource(R.string.authorization_prompt),
            modifier = Modifier.padding(top = 24.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )

        // The labels are read out here because stringResource is composable and cannot run inside
        // the remember block; that block captures them on first composition only, so later label
        // changes do not reach the options.
        val phoneLabel = stringResource(R.string.authorization_phone)
        val faceToFaceLabel = stringResource(R.string.authorization_face_to_face)
        val mailLabel = stringResource(R.string.authorization_mail)
        val noAuthLabel = stringResource(R.string.authorization_none)
        // the options are built once; each selection replaces the list
        val options = remember {
            // These keys are the strings passed to onContactSelected, so picking the mail option
            // reports "mail".
            mutableStateOf(
                listOf(
                    RadioButtonState("phone", phoneLabel),
                    RadioButtonState("face_to_face", faceToFaceLabel),
                    RadioButtonState("mail", mailLabel),
                    RadioButtonState("no_auth_given", noAuthLabel),
                )
            )
        }
        // Starts false, so the button stays disabled until the first selection; nothing sets it
        // back to false, so once enabled it stays enabled.
        val canGenerate = remember { mutableStateOf(false) }

        RadioGroup(
            modifier = Modifier.padding(top = 16.dp),
            radioItems = options.value,
            onSelectionChange = { newState ->
                options.value = options.value.map {
                    // The entry whose key matches newState is replaced by newState as RadioGroup
                    // sent it, and every other entry is copied with selected = false, so picking
                    // mail after phone turns phone off.
                    if (it.key == newState.key) newState else it.copy(selected = false)
                }
                onContactSelected(newState.key)
                canGenerate.value = true
            },
        )

        // Takes the column's leftover height, which places the button at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        button(
            onClick = { onGenerate() },
            buttonText = stringResource(R.string.authorization_confirm),
            modifier = Modifier.padding(bottom = 32.dp).fillMaxWidth().height(56.dp),
            enabled = canGenerate.value,
        )
    }
}

/**
 * The contact-type choice for the credit authorization of [borrowerName]: the picked type goes to
 * [onContactTypeClicked] and the confirm button to [onContinueClicked].
 */
@Composable
fun showContactTypes(
    borrowerName: String,
    onContactTypeClicked: (String) -> Unit,
    onContinueClicked: () -> Unit,
) = ContactTypePicker(
    title = borrowerName,
    onContactSelected = onContactTypeClicked,
    onGenerate = onContinueClicked,
)
