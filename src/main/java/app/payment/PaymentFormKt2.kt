/*
 * Renders a credit card entry form into the caller's Column. It shows the card number, then expiry
 * date and security code side by side, then name and postal code, and optionally a partial-payment
 * switch with an amount field. Every field follows the same loop: it reads `text` from its state
 * object from `PaymentFormState`, cleans the edit and writes it back with `setText`, and forwards
 * focus changes to `onFocusStateChanged`. Each field also shows `getErrorMessage` as supporting
 * text and flags itself with `shouldShowError`. All fields share one `FocusManager`, attached
 * through `withFocusManager`.
 */
package app.payment

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.R
import app.format.withFocusManager
import app.format2.formatCardNumber
import app.format2.formatExpiryDate
import app.avatar.CurrencyFields
import app.ui.components.FormTextField
import app.avatar.SwitchRow
import app.ui.theme.AppTheme
import payment.BillingAddressState
import payment.CardNumberState
import payment.ExpirationDateState
import payment.PartialCardNumberState
import payment.PartialPaymentAmountState
import payment.PaymentFormState
import payment.ZipCodeState

/**
 * As a `ColumnScope` extension, the fields emitted here stack vertically inside whatever Column
 * calls it. Each field keeps a 16dp bottom gap through padding instead of Column spacing.
 */
@Composable
fun ColumnScope.CreditCardForm(
    creditCard : PaymentFormState,
    showSaveCardToggle : Boolean
) {
    // The context is read once and handed to every field so that each state's `getErrorMessage`
    // can build its message from it.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    CardNumberField(
        context,
        creditCard.number,
        Modifier.padding(bottom = 16.dp).withFocusManager(focusManager)
    )

    Row(
        modifier = Modifier.padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Inside the Row, the weights split the width left after the 16dp gap 60/40 between expiry
        // and security code. This works because both widths come from `Row`'s `weight`, not from
        // fixed sizes.
        ExpiryDateField(context, creditCard.expirationDate, Modifier.weight(0.6f).withFocusManager(focusManager))

        SecurityCodeField(context, creditCard.securityCode, Modifier.weight(0.4f).withFocusManager(focusManager))
    }

    NameField(context, creditCard.billingAddress, Modifier.padding(bottom = 16.dp).withFocusManager(focusManager))

    PostalCodeField(context, creditCard.zipCode, Modifier.padding(bottom = 16.dp).withFocusManager(focusManager))

    // When the toggle is hidden, `partialPayment` and `partialPaymentAmount` are never shown or
    // edited here, but they still keep whatever values they already hold.
    if (showSaveCardToggle) {
        SaveCardToggle(context, focusManager, creditCard.partialPayment, creditCard.partialPaymentAmount)
    }
}

/**
 * Keeps only digits and cuts them to five, so an edit like "12a34-567" is stored as "12345".
 * `ImeAction.Done` is used because this is the last field in the form's keyboard chain.
 */
@Composable
private fun PostalCodeField(context : Context, postalCode : ZipCodeState, modifier : Modifier = Modifier) {
    FormTextField(
        value = postalCode.text,
        onValueChange = { code -> postalCode.setText(code.filter { it.isDigit() }.take(5)); postalCode.shouldShowError() },
        modifier = modifier.onFocusChanged { postalCode.onFocusStateChanged(it) },
        label = { Text(stringResource(R.string.zip_code_label)) },
        placeholder = { Text(stringResource(R.string.zip_code_placeholder)) },
        supportingText = { postalCode.getErrorMessage(context)?.let {
            Text(it)
        } },
        isError = postalCode.shouldShowError(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
    )
}

/**
 * Both a tap anywhere on the Row and the switch's own callback flip the same `isChecked` state.
 * That state also drives whether the amount field below is visible.
 */
@Composable
private fun SaveCardToggle(context : Context, focusManager : FocusManager, isChecked : MutableState<Boolean>, prepopulatedAmount : PartialPaymentAmountState) {
    Row(
        modifier = Modifier.clickable(onClick = {
            isChecked.value = !isChecked.value
        }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This padding is applied only to the switch, giving it 6dp of space before the label and
        // 8dp above and below.
        val modifier = Modifier.padding(top = 8.dp, end = 6.dp, bottom = 8.dp)
        SwitchRow(
            checked = isChecked.value,
            modifier = modifier
        ) { isChecked.value = !isChecked.value }

        Text(
            stringResource(R.string.partial_payment_label),
            Modifier.padding(vertical = 8.dp),
            style = AppTheme.typography.body
        )
    }

    // The amount field fades in only while `isChecked` is true. When it is hidden it leaves
    // composition, but `prepopulatedAmount` keeps its text, so the value reappears if the switch
    // is turned back on.
    AnimatedVisibility(visible = isChecked.value, enter = fadeIn(), exit = fadeOut()) {
        CurrencyFields(
            amount = prepopulatedAmount.text,
            onAmountChanged = {
                prepopulatedAmount.setText(it)
                prepopulatedAmount.shouldShowError()
            },
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
                .withFocusManager(focusManager)
                .onFocusChanged { prepopulatedAmount.onFocusStateChanged(it) },
            label = { Text(stringResource(R.string.amount_label)) },
            isError = prepopulatedAmount.shouldShowError(),
            supportingText = {
                prepopulatedAmount.getErrorMessage(context)?.let {
                    Text(text = it)
                }
            }
        )
    }
}

/**
 * Stores at most four raw digits, so input "ab1234567" becomes "1234". The separator the user sees
 * comes only from `formatExpiryDate` in the visual transformation; it is never written to
 * `expirationDate.text`.
 */
@Composable
private fun ExpiryDateField(context: Context, expirationDate : ExpirationDateState, modifier : Modifier = Modifier) {
    FormTextField(
        value = expirationDate.text,
        onValueChange = { date -> expirationDate.setText(date.filter { it.isDigit() }.take(4) ); expirationDate.shouldShowError() },
        modifier = modifier.onFocusChanged { expirationDate.onFocusStateChanged(it) },
        label = { Text(stringResource(R.string.expiration_date_label)) },
        placeholder = { Text(stringResource(R.string.expiration_date_placeholder)) },
        supportingText = {
            val dueDate = expirationDate.getErrorMessage(context)
            if (dueDate != null) {
                // When `getErrorMessage` returns null, the supporting slot stays empty instead of
                // showing blank text.
                Text(dueDate)
            }
        },
        isError = expirationDate.shouldShowError(),
        visualTransformation = VisualTransformation { date -> formatExpiryDate(date) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
    )
}

/**
 * The digit limit comes from `securityCode.securityCodeLength`, so changing that value in the
 * state also changes how many digits are kept. Extra digits are cut from the end.
 */
@Composable
private fun SecurityCodeField(context : Context, securityCode : PartialCardNumberState, modifier : Modifier = Modifier) {
    FormTextField(
        value = securityCode.text,
        onValueChange = { code -> securityCode.setText(code.filter { it.isDigit() }.take(securityCode.securityCodeLength)); securityCode.shouldShowError() },
        modifier = modifier.onFocusChanged { securityCode.onFocusStateChanged(it) },
        label = { Text(stringResource(R.string.security_code_label)) },
        placeholder = { Text(stringResource(R.string.security_code_placeholder)) },
        supportingText = { securityCode.getErrorMessage(context)?.let {
            Text(it)
        } },
        isError = securityCode.shouldShowError(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
    )
}

/**
 * Keeps digits only, up to `number.cardNumberLength`. `formatCardNumber` receives those raw digits
 * and changes only how they are displayed. This field sets no placeholder.
 */
@Composable
private fun CardNumberField(context : Context, number : CardNumberState, modifier : Modifier = Modifier) {
    FormTextField(
        value = number.text,
        onValueChange = { number.setText(it.filter { it.isDigit() }.take(number.cardNumberLength)); number.shouldShowError() },
        modifier = modifier.onFocusChanged { number.onFocusStateChanged(it) },
        label = { Text(stringResource(R.string.card_number_label)) },
        supportingText = { number.getErrorMessage(context)?.let {
            Text(it)
        } },
        isError = number.shouldShowError(),
        visualTransformation = VisualTransformation { number -> formatCardNumber(number) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
    )
}

/**
 * Unlike the other fields, the name text is stored exactly as typed with no filtering or length
 * cap. The keyboard type is left at its default, and only word capitalization is requested.
 */
@Composable
private fun NameField(context: Context, name: BillingAddressState, modifier: Modifier = Modifier) {
    FormTextField(
        value = name.text,
        onValueChange = { name.setText(it); name.shouldShowError() },
        modifier = modifier.onFocusChanged { name.onFocusStateChanged(it) },
        label = { Text(stringResource(R.string.name_label)) },
        placeholder = { Text(stringResource(R.string.name_placeholder)) },
        supportingText = { name.getErrorMessage(context)?.let {
            Text(it)
        } },
        isError = name.shouldShowError(),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next
        ),
    )
}
