/*
 * Shows the screen for editing one charge, identified by its position in the payment's charge
 * list, and returns to the request-payment route when done. Field edits go to
 * editChargeScreenState as whole copies of its charge. The submit button only asks that state to
 * retry. A LaunchedEffect watches the errors map, and when the map is null it passes the edited
 * charge and index to paymentDetails and navigates back. The back icon and the secondary button
 * also navigate to the same route: the back icon writes nothing, and the secondary button first
 * passes the stored charge at index to onItemSelected.
 */
package app.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import com.ralmetia.snui.widget.SnuiToolbar
import app.avatar.button
import app.avatar.iconButton
import app.about.textButton
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.format.clearFocusOnTap
import app.ui.theme.AppTheme
import app.ui.util.StringUtils
import payment.BorrowerPaymentScreenState

@Composable
fun chargeScreen(state: BorrowerPaymentScreenState, navController: NavController, index: Int) {
    val focusManager = LocalFocusManager.current
    // imePadding insets the scaffold by the on-screen keyboard's height, so the fields and buttons
    // stay above it.
    SnuiScaffold(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .imePadding()
            .clearFocusOnTap(focusManager),
        state = rememberSnuiScaffoldState(),
        topBar = {
            SnuiToolbar(
                showDivider = true,
                navigationIcon = { _ ->
                    iconButton(onClick = {
                        navController.navigate(
                            ChargeRoute.RequestPaymentRoute.routeName
                        )
                    })
                },
                title = { Text(text = stringResource(R.string.edit_charge_title)) }
            )
        }
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // Error flags look up keys in the errors map, and '== true' turns a null map or a
            // missing key into no error. Each change callback copies the current charge with one
            // field replaced and hands the whole charge to onChargeChanged.
            ChargeFields(
                // Reformat the amount to two decimals once its field loses focus
                amountModifier = Modifier.Companion.onFocusChanged {
                    // Only loss of focus triggers this. The current charge is copied with its
                    // amount replaced by the formatted text and passed through onChargeChanged
                    // like any other edit.
                    if (!it.isFocused) {
                        state.editChargeScreenState.onChargeChanged(
                            state.editChargeScreenState.charge.copy(
                                amount = StringUtils.formatDecimals(
                                    state.editChargeScreenState.charge.amount,
                                    2
                                )
                            )
                        )
                    }
                },
                name = state.editChargeScreenState.charge.name,
                amount = state.editChargeScreenState.charge.amount,
                nameError = state.editChargeScreenState.errors?.containsKey("charge_name") == true,
                amountError = state.editChargeScreenState.errors?.containsKey("charge_amount") == true,
                nameEditable = state.editChargeScreenState.charge.isNameEditable,
                amountEditable = state.editChargeScreenState.charge.isAmountEditable,
                nameKeyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next
                ),
                amountKeyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                onNameChange = {
                    state.editChargeScreenState.onChargeChanged(
                        state.editChargeScreenState.charge.copy(
                            name = it
                        )
                    )
                },
                onAmountChange = {
                    state.editChargeScreenState.onChargeChanged(
                        state.editChargeScreenState.charge.copy(
                            amount = it
                        )
                    )
                }
            )
            // weight(1f) gives this spacer the column's leftover height, pushing the buttons below
            // it toward the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // Once validation reports no errors, store the charge and go back
            LaunchedEffect(state.editChargeScreenState.errors) {
                // The effect runs when the screen enters composition and again whenever the errors
                // value changes. Only a null value passes the charge and index on and leaves the
                // screen, so a non-null map, even an empty one, keeps the user here.
                if (state.editChargeScreenState.errors == null) {
                    state.paymentDetails.onChargeIndexChanged(
                        index,
                        state.editChargeScreenState.charge
                    )
                    navController.navigate(
                        ChargeRoute.RequestPaymentRoute.routeName
                    )
                }
            }

            // Submit does not save by itself. It calls onRetry, and saving happens only through
            // the effect above once errors becomes null.
            button(
                onClick = { state.editChargeScreenState.onRetry() },
                text = stringResource(R.string.charge_submit),
                modifier = Modifier.fillMaxWidth()
            )

            if (state.editChargeScreenState.charge.isNameEditable && state.editChargeScreenState.charge.isAmountEditable) {
                // Its click hands the charge stored at index in paymentDetails.charges, not the
                // edited copy, to onItemSelected, then navigates back. An index outside that list
                // makes the lookup throw.
                textButton(
                    text = stringResource(R.string.edit_charge_secondary_button),
                    color = AppTheme.extendedColors.actionText,
                    modifier = Modifier.fillMaxWidth(),
                    isLoading = false,
                    onClick = {
                        state.paymentDetails.onItemSelected(state.paymentDetails.charges[index])
                        navController.navigate(
                            ChargeRoute.RequestPaymentRoute.routeName
                        )
                    }
                )
            }
        }
    }
}
