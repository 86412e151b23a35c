/*
 * Renders a payment card that shows a formatted total, lets the user switch between credit card
 * and ACH when the merchant permits both, and then shows the form for the chosen method. The
 * PaymentDetails object is the shared state: its total feeds the heading text, its paymentType
 * value is read to pick the form and written by the selector, and its ach and creditCard parts go
 * to the matching forms.
 */
package app.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.avatar.SelectionState
import app.avatar.drawSelectionItem
import app.ui.theme.AppTheme
import payment.PaymentDetails
import payment.PaymentMethod

@Composable
fun paymentDetails(
    allowSaveCard: Boolean,
    paymentDetails: PaymentDetails,
    modifier: Modifier = Modifier.Companion
) {
    Column(
        modifier = modifier.fillMaxWidth()
            .background(AppTheme.colors.surface, AppTheme.shapes.medium)
            .padding(24.dp),
        horizontalAlignment = Alignment.Companion.Start
    ) {

        // remember keeps one derived state across recompositions, and derivedStateOf re-runs
        // getFormattedTotal only when snapshot state that it reads changes, so the total is not
        // recomputed on every recomposition.
        val fieldTextState = remember {
            derivedStateOf {
                paymentDetails.getFormattedTotal()
            }
        }
        Text(
            text = stringResource(R.string.payment_total_label),
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleSmall,
        )

        Text(
            text = fieldText(fieldTextState),
            modifier = Modifier.Companion
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.Companion.height(20.dp))

        // The selector appears only when the merchant allows both methods; a null merchant fails
        // both '== true' checks. With only one method allowed, the form follows whatever
        // paymentType already holds.
        if ((paymentDetails.merchant.value?.isAchAllowed == true)
            && (paymentDetails.merchant.value?.isCreditAllowed == true)
        ) {
            val isCreditCard =
                paymentDetails.paymentType.value == PaymentMethod.CreditCard
            val creditMethodName = stringResource(R.string.payment_method_credit_card)
            val achMethodName = stringResource(R.string.payment_method_ach)
            // answer true maps to CreditCard; false or null maps to ACH.
            drawSelectionItem(
                state = SelectionState(
                    yesLabel = creditMethodName,
                    noLabel = achMethodName,
                    answer = isCreditCard,
                ),
                onChange = {
                    paymentDetails.paymentType.value =
                        if (it.answer == true) PaymentMethod.CreditCard else PaymentMethod.ACH
                })

            Spacer(modifier = Modifier.Companion.height(24.dp))
        }

        // Only ACH and CreditCard produce a form; any other paymentType value leaves the area
        // below empty. allowSaveCard reaches only the credit card form.
        when (paymentDetails.paymentType.value) {
            PaymentMethod.ACH -> {
                achForm(
                    ach = paymentDetails.ach
                )
            }

            PaymentMethod.CreditCard -> {
                CreditCardForm(
                    creditCard = paymentDetails.creditCard,
                    showSaveCardToggle = allowSaveCard
                )
            }

            else -> {}
        }
    }
}

/**
 * Reading value here, during composition, subscribes the caller to the derived state, so the text
 * updates when the total changes.
 */
private fun fieldText(fieldTextState: State<String>) =
    fieldTextState.value
