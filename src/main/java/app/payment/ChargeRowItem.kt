package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppTheme

/**
 * One charge of the add-charges list: its name field above its amount field, each outlined in the
 * error colour while its error flag is set.
 */
@Composable
fun ChargeRowItem(
    nameModifier: Modifier = Modifier,
    amountModifier: Modifier = Modifier,
    name: String,
    amount: String,
    nameError: Boolean,
    amountError: Boolean,
    nameKeyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    amountKeyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onNameChange: (String) -> Unit,
    onAmountChange: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(
            value = name,
            onValueChange = onNameChange,
            modifier = nameModifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.name)) },
            isError = nameError,
            singleLine = true,
            keyboardOptions = nameKeyboardOptions,
            textStyle = AppTheme.typography.body,
        )
        OutlinedTextField(
            value = amount,
            onValueChange = onAmountChange,
            modifier = amountModifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.amount)) },
            prefix = { Text("$") },
            isError = amountError,
            singleLine = true,
            keyboardOptions = amountKeyboardOptions,
            textStyle = AppTheme.typography.body,
        )
    }
}

/**
 * The fields of one charge on the edit screen: each field can be locked by the template, in
 * which case it shows the value without accepting input.
 */
@Composable
fun ChargeFields(
    nameModifier: Modifier = Modifier,
    amountModifier: Modifier = Modifier,
    name: String,
    amount: String,
    nameError: Boolean,
    amountError: Boolean,
    nameEditable: Boolean = true,
    amountEditable: Boolean = true,
    nameKeyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    amountKeyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onNameChange: (String) -> Unit,
    onAmountChange: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(
            value = name,
            onValueChange = onNameChange,
            modifier = nameModifier.fillMaxWidth(),
            enabled = nameEditable,
            placeholder = { Text(stringResource(R.string.name)) },
            isError = nameError,
            singleLine = true,
            keyboardOptions = nameKeyboardOptions,
            textStyle = AppTheme.typography.body,
        )
        OutlinedTextField(
            value = amount,
            onValueChange = onAmountChange,
            modifier = amountModifier.fillMaxWidth(),
            enabled = amountEditable,
            placeholder = { Text(stringResource(R.string.amount)) },
            prefix = { Text("$") },
            isError = amountError,
            singleLine = true,
            keyboardOptions = amountKeyboardOptions,
            textStyle = AppTheme.typography.body,
        )
    }
}
