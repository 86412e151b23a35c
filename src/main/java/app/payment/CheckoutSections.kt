package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.ui.theme.AppTheme
import app.ui.util.formatAmount
import payment.BorrowerPaymentScreenState
import payment.Charge
import payment.PaymentDetails

/** The chosen template's payment details and charges, editable as the template allows. */
@Composable
fun TemplateDetails(state: BorrowerPaymentScreenState, modifier: Modifier = Modifier, navController: NavController) =
    EditChargesScreen(state, modifier, navController)

/**
 * The payer's payment method when paying on the borrower's behalf; shown only with
 * [showDetails]. Cards are not saved for a payment made for someone else.
 */
@Composable
fun PayForBorrowerDetails(showDetails: Boolean, details: PaymentDetails, modifier: Modifier = Modifier) {
    if (showDetails) {
        paymentDetails(allowSaveCard = false, paymentDetails = details, modifier = modifier)
    }
}

/**
 * What the borrower is asked to pay: their name, one row per charge and the total. A custom
 * payment ([isCustom], no template id) also asks how it is paid when paying on the borrower's
 * behalf. The template's [disclaimer] closes the section.
 */
@Composable
fun ChargeAmountSection(
    borrowerName: String,
    lineItems: List<Charge>,
    totals: String,
    isCustom: Boolean,
    paymentDetails: PaymentDetails,
    disclaimer: String?,
    modifier: Modifier = Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(borrowerName, style = AppTheme.typography.title)
        lineItems.forEach { charge ->
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(charge.name, Modifier.weight(1f), style = AppTheme.typography.body)
                Text(formatAmount(charge.amount), style = AppTheme.typography.body)
            }
        }
        Divider(color = AppTheme.colors.divider)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.payment_total_label), Modifier.weight(1f), style = AppTheme.typography.label)
            Text(totals, style = AppTheme.typography.amount)
        }
        if (isCustom) {
            PayForBorrowerDetails(paymentDetails.payForBorrower.value, paymentDetails)
        }
        if (!disclaimer.isNullOrBlank()) {
            Text(disclaimer, style = AppTheme.typography.description)
        }
    }
}
