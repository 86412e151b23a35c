/*
 * Builds a Compose payment-details form with a title, a merchant dropdown, an optional choice
 * between requesting payment from the borrower or paying for them, and an email-on-completion
 * switch. Every visible choice is read from and written back to the shared PaymentDetails object
 * (merchant, merchantError, payForBorrower, paymentType, emailOnCompletion), so the form
 * recomposes whenever those values change. MerchantPicker keeps only its own open/closed flag and
 * shows MerchantList in a sheet. Picking a row there closes the sheet and then hands the merchant
 * to paymentDetails.selectMerchant.
 */
package app.payment

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.avatar.DropdownField
import app.avatar.SnuiRadioButtonState
import app.avatar.SnuiRadioGroup
import app.avatar.SwitchRow
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.theme.DividerColor
import payment.BorrowerPaymentMerchant
import payment.PaymentDetails
import payment.PaymentMethod

/**
 * borrowerName is used only in the two radio labels. enabled is passed only to the merchant
 * picker, and showDetails is passed straight through to PayForBorrowerDetails.
 */
@Composable
fun PaymentDetails(
    borrowerName: String,
    showOptions: Boolean,
    showDetails: Boolean,
    enabled: Boolean,
    paymentDetails: PaymentDetails,
    merchants: List<BorrowerPaymentMerchant>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Text(text = stringResource(ResourceIds.payment_details_title), style = AppTheme.typography.titleMedium)
        // The picker's borrowerName argument gets the selected merchant's nickname, or an empty
        // string when no merchant is set, and MerchantPicker then passes no label.
        MerchantPicker(
            borrowerName = paymentDetails.merchant.value?.nickname.orEmpty(),
            enabled = enabled,
            helper = when {
                // The helper is the error message only while merchantError is true. The empty
                // string in the other case also means MerchantPicker sets showError to false.
                paymentDetails.merchantError.value -> stringResource(ResourceIds.merchant_required)
                else -> ""
            },
            merchants = merchants,
            onSelect = { merchant -> paymentDetails.selectMerchant(merchant) }
        )
        // When showOptions is false, the radios are hidden, but payForBorrower is still read by
        // the email switch below.
        if (showOptions) {
            Column {
                // Both selected flags come from payForBorrower, so exactly one radio is on.
                // onSelect maps the "pay_for" key to true and any other key, including "request",
                // to false.
                SnuiRadioGroup(
                    radios = listOf(
                        SnuiRadioButtonState(
                            key = "request",
                            label = stringResource(ResourceIds.request_payment, borrowerName),
                            selected = !paymentDetails.payForBorrower.value
                        ),
                        SnuiRadioButtonState(
                            key = "pay_for",
                            label = stringResource(ResourceIds.pay_for_borrower, borrowerName),
                            selected = paymentDetails.payForBorrower.value
                        )
                    ),
                    onSelect = { state ->
                        val selectedPayForBorrower = state.key == "pay_for"
                        paymentDetails.updatePayForBorrower(selectedPayForBorrower)
                    },
                )
                // The pay-for details slide in only while payForBorrower is true, with 24dp of
                // space above them.
                AnimatedVisibility(visible = paymentDetails.payForBorrower.value) {
                    PayForBorrowerDetails(
                        showDetails,
                        paymentDetails,
                        Modifier.padding(top = 24.dp)
                    )
                }
            }
        }
        // The email switch shows whenever payment is requested from the borrower, and when paying
        // for the borrower only if ACH is the payment type; otherwise it animates out.
        AnimatedVisibility(visible = !paymentDetails.payForBorrower.value || paymentDetails.paymentType.value == PaymentMethod.ACH) {
            Column {
                Divider(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.divider, thickness = 1.dp)
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier
                        .clickable {
                            // Tapping anywhere on the row flips emailOnCompletion. The switch's
                            // own callback sets the value it reports, so both paths write the same
                            // state.
                            paymentDetails.emailOnCompletion.value = !paymentDetails.emailOnCompletion.value
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SwitchRow(
                        enabled = paymentDetails.emailOnCompletion.value,
                        modifier = Modifier.padding(end = 8.dp),
                        onCheckChanged = { paymentDetails.emailOnCompletion.value = it }
                    )
                    Text(text = stringResource(ResourceIds.email_on_completion), style = AppTheme.typography.bodyMedium)
                }
            }
        }
    }
}

/**
 * Shows the merchants in a column capped at 72% of the screen height. For example, an 800dp screen
 * gives a 576dp limit, and longer lists scroll inside the LazyColumn.
 */
@Composable
private fun MerchantList(
    merchants: List<BorrowerPaymentMerchant>,
    onSelect: (BorrowerPaymentMerchant) -> Unit
) {
    Column(
        modifier = Modifier
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp * 0.72f)
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(text = stringResource(ResourceIds.select_merchant), style = AppTheme.typography.titleMedium)
        LazyColumn {
            itemsIndexed(merchants) { position, merchant ->
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable { onSelect(merchant) }
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A weight with fill = false lets the nickname take at most the row's free
                    // width without stretching it, so a long name is cut to one ellipsized line.
                    Text(
                        modifier = Modifier.weight(1f, fill = false),
                        text = merchant.nickname,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.bodyLarge
                    )
                }
                // Dividers go only between rows: with three merchants, they follow positions 0 and
                // 1. An empty list renders no rows and no dividers.
                if (position != merchants.size - 1) {
                    Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = DividerColor)
                }
            }
        }
    }
}

/**
 * Wraps DropdownField around a locally remembered expanded flag. onToggle opens it, while
 * onDismiss or a selection closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MerchantPicker(
    borrowerName: String,
    enabled: Boolean,
    helper: String,
    merchants: List<BorrowerPaymentMerchant>,
    modifier: Modifier = Modifier,
    onSelect: (BorrowerPaymentMerchant) -> Unit
) {
    // The flag survives recomposition but starts as closed again whenever the picker re-enters
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true makes the bottom sheet open fully, with no half-height stop.
    // leadingIcon and caret are given empty content.
    DropdownField(
        modifier = modifier,
        expanded = expanded,
        enabled = enabled,
        label = if (borrowerName.isNotEmpty()) {
            { Text(text = borrowerName) }
        } else {
            // With no nickname, no label composable is passed.
            null
        },
        supportingText = { Text(text = helper) },
        dropdown = {
            MerchantList(
                merchants = merchants,
                onSelect = { merchant ->
                    expanded = false
                    onSelect(merchant)
                }
            )
        },
        leadingIcon = {},
        caret = {},
        showError = helper.isNotEmpty(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        onToggle = { expanded = true },
        onDismiss = { expanded = false }
    )
}
