/*
 * Builds a labeled chip-and-text input on top of ChipInput, where each selected participant
 * becomes a chip that removes that participant when clicked. The typed text stays with the caller
 * through textState and onTextChange. Focus, read from the shared interactionSource, sets the
 * field's height cap and padding, and a divider is drawn beneath it. Chip labels come from
 * userDisplayName, which picks a loan-team wording or the participant's subtitle.
 */
package app.channels

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ChipDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.avatar.SNUIChip
import md.Strings
import app.chat.ChatParticipant
import app.chat.LoanTeamChatParticipant

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserChipsField(
    label: String,
    selectedUsers: List<ChatParticipant>,
    textState: () -> String,
    onTextChange: (String) -> Unit,
    removeChip: (ChatParticipant) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {

    // Focus is collected from the same interactionSource handed to ChipInput, so the sizing below
    // follows the focus events reported through it.
    val isFocused by interactionSource.collectIsFocusedAsState()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .heightIn(min = 52.dp, max = if (isFocused) 152.dp else 60.dp)
            .verticalScroll(rememberScrollState())
    ) {

        ChipInput(
            {
                Text(
                    label,
                    modifier = Modifier.padding(end = 8.dp),
                    color = if (enabled) AppColors.textPrimary() else AppColors.textDisabled(),
                    style = AppTheme.typography.bodyMedium,
                )
            },
            {
                // Each participant maps to a composable taking a highlighted flag that ChipInput
                // supplies; a highlighted chip gets an accent border.
                selectedUsers.map { user ->
                    @Composable { highlighted: Boolean ->
                        // A highlighted chip is outlined with the accent color
                        val border = if (highlighted) {
                            BorderStroke(ChipDefaults.OutlinedBorderSize, AppColors.accent())
                        } else {
                            null
                        }
                        SNUIChip(
                            modifier = Modifier.padding(end = 8.dp),
                            loading = false,
                            selected = user.isPrimary,
                            onClick = { removeChip(user) },
                            border = border,
                        ) {
                            Text(
                                userDisplayName(user),
                                color = AppColors.textPrimary(),
                                style = AppTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            },
            textState,
            onTextChange,
            { removeChip(selectedUsers.last()) },
            Modifier.padding(
                bottom = if (!isFocused && selectedUsers.isNotEmpty()) 8.dp else 0.dp
            ),
            enabled,
            Modifier.padding(vertical = if (isFocused) 16.dp else 0.dp),
            focusRequester,
            interactionSource,
            keyboardOptions,
            keyboardActions,
        )
    }

    // The divider sits outside the scrolling Column, so it stays in place however the chips
    // scroll.
    Divider()
}

@Composable
private fun userDisplayName(participant: ChatParticipant): String {
    // A loan-team participant with borrowerName "  " counts as blank and gets the no-borrower
    // label. With a name, it gets the label formatted around that name. Any other participant
    // shows its subtitle.
    return when (participant) {
        is LoanTeamChatParticipant -> when {
            participant.borrowerName.isNotBlank() ->
                stringResource(Strings.loan_team_with_borrower, participant.borrowerName)

            else -> stringResource(Strings.loan_team_no_borrower)
        }
        else -> participant.subtitle
    }
}
