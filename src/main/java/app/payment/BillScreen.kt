/*
 * Renders the payment-details form for a BorrowerPaymentScreenState: a name field, an amount field
 * beside an itemized-charges toggle, a charge list that animates in, and a description field. Each
 * edit calls state.paymentDetails.updateBasicPaymentDetails with a copy of paymentDetails that
 * changes one or two fields. The form reads every value back from that state. A templateContext
 * with a non-blank name or description disables that field, and template amountDetails disables
 * both the amount field and the itemized toggle. In itemized mode, ItemList shows the charges,
 * opens an edit route by index, and offers an add button while fewer than ten charges exist.
 */
package app.payment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.ui.theme.AppTheme
import app.ui.theme.DividerGray
import app.avatar.CurrencyFields
import app.avatar.SwitchRow
import app.avatar.TextFieldWithLabel
import app.avatar.iconButton
import app.ui.components.ThemedIcon
import app.ui.util.formatAmount
import app.ui.util.roundAmount
import payment.BorrowerPaymentScreenState

@Composable
fun EditChargesScreen(state: BorrowerPaymentScreenState, modifier: Modifier = Modifier, navController: NavController) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(R.string.payment_details),
            style = AppTheme.typography.title
        )

        // The errors map holds a string resource id under "name", and the label shows an empty
        // string when there is none. The field stays enabled when templateContext is null or its
        // name is blank, because isNullOrBlank is true for null.
        TextFieldWithLabel(
            value = state.paymentDetails.name,
            onValueChange = { newName ->
                state.paymentDetails.updateBasicPaymentDetails(
                    state.paymentDetails.copy(name = newName)
                )
            },
            placeholder = { Text(stringResource(R.string.name)) },
            label = {
                val message = state.paymentDetails.errors["name"] as Int?
                Text(text = message?.let { stringResource(id = it) } ?: "")
            },
            enabled = state.templateContext?.name.isNullOrBlank(),
            isError = state.paymentDetails.errors["name"] != null
        )

        Row(horizontalArrangement = Arrangement.spacedBy(36.dp)) {
            // The amount can be typed only when the template gives no amount details and itemized
            // mode is off. While itemized, the amount is the charge total set by the toggle.
            CurrencyFields(
                value = state.paymentDetails.amount,
                isError = state.paymentDetails.errors["amount"] != null,
                isEnabled = state.templateContext?.amountDetails == null && !state.paymentDetails.itemized,
                onValueChange = {
                    state.paymentDetails.updateBasicPaymentDetails(
                        state.paymentDetails.copy(amount = it)
                    )
                },
                modifier = Modifier.weight(1f),
                textFieldModifier = Modifier.onFocusChanged {
                    // Round the entered amount once the field loses focus
                    if (!it.isFocused) {
                        // When focus leaves the field, the current amount is replaced with
                        // roundAmount at two places and written back through the same update path
                        // as typing.
                        state.paymentDetails.updateBasicPaymentDetails(
                            state.paymentDetails.copy(amount = roundAmount(state.paymentDetails.amount, 2))
                        )
                    }
                },
                placeholder = { Text(stringResource(R.string.amount)) },
                label = {
                    val message = state.paymentDetails.errors["amount"] as Int?
                    Text(text = message?.let { stringResource(id = it) } ?: "")
                },
                prefix = ""
            )

            // Tapping anywhere on this row flips itemized mode, like the switch does. The row is
            // disabled under the same template condition. Here the old itemized value decides the
            // branch: it is true when the tap turns the mode off.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 48.dp)
                    .clickable(enabled = state.templateContext?.amountDetails == null) {
                        // Tapping the row flips itemized mode, as the switch does. Turning it on
                        // makes the amount the sum of the charge amounts to two decimals; turning
                        // it off keeps the current amount.
                        val amount =
                            if (state.paymentDetails.itemized) state.paymentDetails.amount
                            else "%.2f".format(state.paymentDetails.charges.sumOf {
                                // A blank or non-numeric charge amount counts as 0.0. For example,
                                // charges "10", "abc" and "2.5" sum to 12.5 and format as "12.50".
                                it.amount.toDoubleOrNull() ?: 0.0
                            })
                        // Amount and itemized flag change in one copy, so a single update carries
                        // both.
                        state.paymentDetails.updateBasicPaymentDetails(
                            state.paymentDetails.copy(
                                amount = amount,
                                itemized = !state.paymentDetails.itemized
                            )
                        )
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The switch callback receives the new value, so the test is on !checked rather
                // than on the old flag. Turning it off keeps the current amount, and turning it on
                // replaces it with the formatted charge sum.
                SwitchRow(
                    checked = state.paymentDetails.itemized,
                    modifier = Modifier.padding(end = 10.dp),
                    enabled = state.templateContext?.amountDetails == null
                ) { checked: Boolean ->
                    val amount =
                        if (!checked) state.paymentDetails.amount
                        else "%.2f".format(state.paymentDetails.charges.sumOf {
                            it.amount.toDoubleOrNull() ?: 0.0
                        })
                    state.paymentDetails.updateBasicPaymentDetails(
                        state.paymentDetails.copy(
                            amount = amount,
                            itemized = checked
                        )
                    )
                }

                Text(stringResource(R.string.charges), style = AppTheme.typography.label)
            }
        }

        // The charge list appears only in itemized mode.
        AnimatedVisibility(visible = state.paymentDetails.itemized) {
            ItemList(
                paymentDetailsState = state,
                navController = navController
            )
        }

        // The description field is disabled only when the template supplies a non-blank
        // description. Unlimited maxLines plus a 100dp minimum height let it grow with its text.
        TextFieldWithLabel(
            value = state.paymentDetails.description,
            onValueChange = { newDescription ->
                state.paymentDetails.updateBasicPaymentDetails(
                    state.paymentDetails.copy(description = newDescription)
                )
            },
            modifier = Modifier.heightIn(min = 100.dp),
            placeholder = { Text(stringResource(R.string.description)) },
            enabled = state.templateContext?.description.isNullOrBlank(),
            maxLines = Int.MAX_VALUE
        )


    }
}

/**
 * Lists the charges as numbered rows separated by dividers and, under a count limit, shows a
 * button that opens the add-charge route.
 */
@Composable
private fun ItemList(
    paymentDetailsState: BorrowerPaymentScreenState,
    navController: NavController
) {

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The loop runs by index because i gives both the 1-based row number and the argument for
        // the edit route.
        for (i in paymentDetailsState.paymentDetails.charges.indices) {

            val charge = paymentDetailsState.paymentDetails.charges[i]
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = AppTheme.colors.divider
            )
            // A row is clickable only if its name or amount is editable. The charge is stored in
            // editChargeScreenState before navigating, so the edit screen already holds it when
            // its route opens.
            Row(
                modifier = Modifier.then(
                    Modifier.clickable(
                        enabled = charge.nameEditable || charge.amountEditable,
                        onClick = {
                            paymentDetailsState.editChargeScreenState.setCharge(charge)
                            navController.navigate(ChargeRoute.EditChargeScreen.pathFor(i))
                        }
                    )
                ),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text((i + 1).toString(), style = AppTheme.typography.body)
                Text(
                    text = charge.name,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.body
                )
                // A charge with a blank amount shows a warning icon instead of a formatted amount.
                if (charge.amount.isBlank()) {
                    ThemedIcon(AppTheme.icons.alert, tint = AppTheme.colors.warning)
                } else {
                    Text(text = formatAmount(charge.amount), style = AppTheme.typography.body)
                }
                // The chevron appears under the same condition that makes the row clickable.
                if (charge.nameEditable || charge.amountEditable) {
                    ThemedIcon(AppTheme.icons.chevronRight)
                }
            }
            // The closing divider is drawn after the last row only, in DividerGray rather than the
            // theme divider colour. An empty list draws no dividers.
            if (i == paymentDetailsState.paymentDetails.charges.size - 1) {
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = DividerGray
                )
            }
        }

        // The remember key is the charges list, so the derived value is rebuilt when a different
        // list instance is set. The add button shows when the template defines no charges and
        // fewer than 10 exist: nine charges show it, ten hide it.
        val showAddCharges by remember(paymentDetailsState.paymentDetails.charges) {
            derivedStateOf {
                paymentDetailsState.templateContext?.charges.isNullOrEmpty()
                        && paymentDetailsState.paymentDetails.charges.size < 10
            }
        }
        if (showAddCharges) {
            // Adding a charge navigates by route name alone, with no index, unlike editing.
            iconButton(
                text = stringResource(id = R.string.add_charge),
                icon = AppTheme.icons.add,
                onClick = {
                    navController.navigate(ChargeRoute.AddChargeRoute.routeName)
                }
            )
        }
    }
}
