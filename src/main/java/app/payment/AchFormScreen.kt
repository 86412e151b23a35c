/*
 * Renders a bank account form for ACH payments inside a Compose column: an account type radio
 * group, then name, routing number and account number fields, each bound to an input object held
 * by the BankAccountForm passed in. Each field shows the text its input holds and writes every
 * edit back through setText, with the numeric fields filtering the text first. Each field also
 * forwards its focus changes to its input and shows an error state and message when the input
 * reports one. The radio group writes the chosen type straight into the form's MutableState, so
 * the next recomposition shows the new selection.
 */
package app.payment

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.avatar.RadioButtonState
import app.avatar.RadioGroup
import app.avatar.TextFieldWithLabel
import app.format.moveFocusOnTab
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import payment.AccountNumberInput
import payment.BankAccountForm
import payment.NameInput
import payment.RoutingNumberInput

/**
 * Reusable ACH bank account form, rendered inside a column.
 *
 * Owns no screen-level scaffold — just the form fields themselves.
 */
@Composable
fun ColumnScope.achForm(
    ach: BankAccountForm
) {
    // Read once here and passed to every field, so each can turn its input's error into display
    // text through getErrorMessage.
    val context = LocalContext.current
    // One focus manager is shared by all three fields, so moveFocusOnTab moves focus through them
    // in the order they are laid out.
    val focusManager = LocalFocusManager.current
    accountTypeSelector(ach.accountType)
    Spacer(Modifier.height(24.dp))
    textField(
        context,
        ach.accountHolderName,
        Modifier.padding(bottom = 16.dp).moveFocusOnTab(focusManager)
    )
    numberField(
        context,
        ach.routingNumber,
        Modifier.padding(bottom = 16.dp).moveFocusOnTab(focusManager)
    )
    // This is the last field, so it gets less bottom padding, and its keyboard shows Done instead
    // of Next.
    digitsField(
        context,
        ach.accountNumber,
        Modifier.padding(bottom = 8.dp).moveFocusOnTab(focusManager)
    )
}
/**
 * Name field with no filtering, whose keyboard capitalizes each word.
 */
@Composable
private fun textField(context: Context, input: NameInput, modifier: Modifier = Modifier) {
    // The field shows input.text, so an edit appears on screen only once setText has stored it.
    TextFieldWithLabel(
        text = input.text,
        onTextChanged = {
            input.setText(it)
            input.shouldShowError()
        },
        modifier = modifier.onFocusChanged { input.onFocusStateChanged(it) },
        label = { Text("Name on account") },
        isError = input.shouldShowError(),
        contentType = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next
        ),
        errorContent = {
            val message = input.getErrorMessage(context)
            message?.let { Text(it) }
        }
    )
}
@Composable
private fun digitsField(
    context: Context,
    input: AccountNumberInput,
    modifier: Modifier = Modifier
) {
    // Strips every non-digit but sets no length cap, unlike the routing number field; for example,
    // "12-34 5" is stored as "12345".
    TextFieldWithLabel(
        text = input.text,
        onTextChanged = {
            val filtered = it.filter { ch -> ch.isDigit() }
            input.setText(filtered)
            input.shouldShowError()
        },
        modifier = modifier.onFocusChanged { input.onFocusStateChanged(it) },
        label = { Text("Account number") },
        isError = input.shouldShowError(),
        contentType = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        errorContent = {
            val message = input.getErrorMessage(context)
            message?.let { Text(it) }
        }
    )
}

// ── Account type radio group ──────────────────────────────────────────

@Composable
private fun accountTypeSelector(
    accountType: MutableState<BankAccountForm.AccountType>
) {
    val labelStyle = AppTheme.typography.label
    Text(
        text = stringResource(ResourceIds.f1),
        modifier = Modifier.padding(bottom = 16.dp),
        style = labelStyle
    )
    // The list and the selected flags are rebuilt from accountType.value on every recomposition,
    // so exactly one button is marked as long as the state holds Checking or Savings.
    RadioGroup(
        radioButtonStates = mutableListOf(
            RadioButtonState(
                BankAccountForm.AccountType.Checking.name,
                stringResource(ResourceIds.v1),
                selected = accountType.value == BankAccountForm.AccountType.Checking
            ),
            RadioButtonState(
                BankAccountForm.AccountType.Savings.name,
                stringResource(ResourceIds.d2),
                selected = accountType.value == BankAccountForm.AccountType.Savings,
            ),
        )
    ) {
        // Each button's key is its enum constant's name, so valueOf maps the key back to the
        // constant; a key matching no constant would throw IllegalArgumentException.
        accountType.value = BankAccountForm.AccountType.valueOf(it.key)
    }
}

// ── Numeric-only routing number field ────────────────────────────────

@Composable
private fun numberField(
    context: Context,
    input: RoutingNumberInput,
    modifier: Modifier = Modifier
) {
    // For example, a pasted "12-3456789012" filters to "123456789012", and take(9) keeps
    // "123456789".
    TextFieldWithLabel(
        text = input.text,
        onTextChanged = {
            // Digits only, capped at nine characters
            val numeric = it.filter { ch -> ch.isDigit() }.take(9)
            input.setText(numeric)
            input.shouldShowError()
        },
        modifier = modifier.onFocusChanged { input.onFocusStateChanged(it) },
        label = { Text("Routing number") },
        isError = input.shouldShowError(),
        contentType = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        errorContent = {
            val message = input.getErrorMessage(context)
            message?.let { Text(it) }
        }
    )
}
