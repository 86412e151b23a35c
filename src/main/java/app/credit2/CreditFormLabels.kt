package app.credit2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

/**
 * The labels of the credit form's currency fields, each drawn as plain text.
 */
object CreditFormLabels {
    val current: @Composable () -> Unit = { Text(stringResource(R.string.credit_form_current)) }
    val highCredit: @Composable () -> Unit = { Text(stringResource(R.string.credit_form_high_credit)) }
    val monthlyPayment: @Composable () -> Unit = { Text(stringResource(R.string.credit_form_monthly_payment)) }
    val pastDue: @Composable () -> Unit = { Text(stringResource(R.string.credit_form_past_due)) }
}
