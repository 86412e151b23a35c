/*
 * Renders a liability form as a type radio group, a yes/no question on the address typeFlag, a
 * status radio group and a yes/no question on statusFlag. The current liability is re-read from
 * liabilityProvider on each access. Every edit is sent back through updateSelected as a copy with
 * one field changed. Each radio group keeps its own saved list of option states, which is seeded
 * from the liability and then updated only by that group's own selections.
 */
package app.credit2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.RadioButtonState
import app.avatar.RadioGroup
import app.domain.Liability
import model.LiabilityStatus
import app.domain.LiabilityType
import resources.R
import app.ui.theme.AppTheme

@Composable
fun LiabilityContent(
    liabilityProvider: () -> Liability,
    updateSelected: (Liability) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(R.string.liability_type_title),
            modifier = Modifier.padding(vertical = 16.dp),
            style = AppTheme.typography.subtitle,
        )

        val context = LocalContext.current
        // The list is built once and restored on recreation. Its initial selection comes from the
        // liability at first composition, and later changes made to the liability elsewhere do not
        // reach it.
        val liabilityTypeOptions = rememberSaveable {
            mutableStateOf(
                LiabilityType.values().map { liabilityType ->
                    RadioButtonState(
                        key = liabilityType.name,
                        displayText = context.getString(liabilityType.label),
                        selected = when (liabilityType) {
                            // The option equal to the address type starts selected. With a null
                            // address or type, no option is selected.
                            liabilityProvider().address?.type -> true
                            else -> false
                        }
                    )
                }
            )
        }

        // The local radio state is updated before the liability copy is sent. If address is null,
        // the safe-call copy leaves it null, so the choice shows only in the radio list.
        RadioGroup(
            modifier = Modifier.padding(bottom = 16.dp),
            options = liabilityTypeOptions.value,
            onSelect = { newState ->
                val newOptions = liabilityTypeOptions.value.map { option ->
                    if (option.key != newState.key) {
                        // Only the option whose key matches the reported state takes that state,
                        // and all others are cleared. For example, picking the second of three
                        // options leaves the first and third unselected.
                        option.copy(selected = false)
                    } else {
                        newState
                    }
                }

                liabilityTypeOptions.value = newOptions
                updateSelected(
                    liabilityProvider().copy(
                        address = liabilityProvider().address?.copy(
                            type = LiabilityType.fromKey(
                                newState.key
                            )
                        )
                    )
                )
            }, spacing = 16.dp
        )

        // The current answer is read from the address, so it is null when address is null. Answers
        // are written into an address copy, and when address is null the liability keeps a null
        // address.
        YesNoQuestion(
            stringResource(R.string.liability_type_question),
            liabilityProvider().address?.typeFlag,
        ) { answer ->
            updateSelected(
                liabilityProvider().copy(
                    address = liabilityProvider().address?.copy(typeFlag = answer)
                )
            )
        }

        Text(
            text = stringResource(R.string.liability_status_title),
            modifier = Modifier.padding(vertical = 16.dp),
            style = AppTheme.typography.subtitle,
        )

        // Same one-time saved list as the type options, keyed by LiabilityStatus names and
        // preselected from accountStatus.
        val liabilityStatusOptions = rememberSaveable {
            mutableStateOf(
                LiabilityStatus.values().map { liabilityStatus ->
                    RadioButtonState(
                        key = liabilityStatus.name,
                        displayText = context.getString(liabilityStatus.label),
                        selected = when (liabilityStatus) {
                            liabilityProvider().accountStatus -> true
                            else -> false
                        }
                    )
                }
            )
        }

        // The key is the enum name and is passed to LiabilityStatus.fromKey. Status is a top-level
        // field, so every pick reaches updateSelected.
        RadioGroup(
            modifier = Modifier.padding(bottom = 16.dp),
            options = liabilityStatusOptions.value,
            onSelect = { newState ->
                val newOptions = liabilityStatusOptions.value.map { option ->
                    if (option.key != newState.key) {
                        option.copy(selected = false)
                    } else {
                        newState
                    }
                }

                liabilityStatusOptions.value = newOptions
                updateSelected(
                    liabilityProvider().copy(
                        accountStatus = LiabilityStatus.fromKey(
                            newState.key
                        )
                    )
                )
            }, spacing = 16.dp
        )

        // statusFlag is also top-level, so each answer is copied straight onto the liability.
        YesNoQuestion(
            stringResource(R.string.liability_status_question),
            liabilityProvider().statusFlag,
        ) { answer ->
            updateSelected(liabilityProvider().copy(statusFlag = answer))
        }
    }
}
