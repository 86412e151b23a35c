package app.credit2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.address.LiabilityScreenState
import app.avatar.CurrencyFields
import app.format.moveFocusOnTab
import app.graphql.ResourceIds
import app.domain.Liability

/**
 * Content for the Credit screen form inputs.
 *
 * This composable displays two yes/no questions about the liability followed by currency input
 * fields. Fields display the value taken from the provided [stateProvider] and emit a new value
 * through the matching callback when the user edits it.
 *
 * @param stateProvider Supplies the latest state object to power the UI.
 * @param onChange Called with the updated liability when a yes/no answer changes.
 * @param onCurrentChange Called when the "Current" field changes.
 * @param onHighCreditChange Called when the "High credit" field changes.
 * @param onMonthlyPaymentChange Called when the "Monthly payment" field changes.
 * @param onPastDueChange Called when the "Past due" field changes.
 */
@Composable
fun CreditForm(
    stateProvider: () -> LiabilityScreenState,
    onChange: (Liability?)->Unit,
    onCurrentChange: (TextFieldValue)->Unit,
    onHighCreditChange: (TextFieldValue)->Unit,
    onMonthlyPaymentChange: (TextFieldValue)->Unit,
    onPastDueChange: (TextFieldValue)->Unit,
) {
    // The tab-to-next-field modifier is built once per focus manager and shared by all four
    // currency fields, each adding its own top padding.
    val focusManager = LocalFocusManager.current
    val fieldModifier =
        remember(focusManager) { Modifier.moveFocusOnTab(focusManager) }

    Column(Modifier.padding(horizontal = 16.dp)) {
        // The callback reads stateProvider() when an answer arrives instead of capturing the
        // liability here. The copy therefore keeps the latest secondaryAnswer and other fields.
        // Keying remember on onChange and stateProvider keeps the same lambda across
        // recompositions.
        YesNoQuestion(
            stringResource(ResourceIds.primaryQuestion),
            stateProvider().liability.primaryAnswer,
            remember(onChange, stateProvider) {
                { answer: Boolean? ->
                    onChange(stateProvider().liability.copy(primaryAnswer = answer))
                }
            }
        )

        // Same pattern as above: copying from the current liability keeps primaryAnswer as the
        // user last set it.
        YesNoQuestion(
            stringResource(ResourceIds.secondaryQuestion),
            stateProvider().liability.secondaryAnswer,
            remember(onChange, stateProvider) {
                { answer: Boolean? ->
                    onChange(stateProvider().liability.copy(secondaryAnswer = answer))
                }
            }
        )

        // Every field but the last moves on to the next one from the keyboard.
        CurrencyFields.CurrencyInput(
            value = stateProvider().currentBalanceTextField,
            onValueChange = onCurrentChange,
            modifier = fieldModifier.padding(top = 24.dp),
            label = CreditFormLabels.current,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            )
        )

        CurrencyFields.CurrencyInput(
            value = stateProvider().highCreditTextField,
            onValueChange = onHighCreditChange,
            modifier = fieldModifier.padding(top = 24.dp),
            label = CreditFormLabels.highCredit,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            )
        )

        CurrencyFields.CurrencyInput(
            value = stateProvider().monthlyAmountTextField,
            onValueChange = onMonthlyPaymentChange,
            modifier = fieldModifier.padding(top = 24.dp),
            label = CreditFormLabels.monthlyPayment,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            )
        )

        // As the last field it uses Done instead of Next, so the keyboard does not move on to
        // another field.
        CurrencyFields.CurrencyInput(
            value = stateProvider().pastDueTextField,
            onValueChange = onPastDueChange,
            modifier = fieldModifier.padding(top = 24.dp),
            label = CreditFormLabels.pastDue,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )
    }
}
