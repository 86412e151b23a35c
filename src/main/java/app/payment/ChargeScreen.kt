/*
 * Shows an editable list of charge rows for a borrower payment, reading rows and per-row errors
 * from addChargesScreenState and sending every edit back by row index through onNameChange and
 * onAmountChange. Done clears focus and calls onDone, and validation is expected to update the
 * errors map. When the composed errors value is empty, the rows are submitted through
 * paymentDetails.onSubmit and the screen navigates to RequestPaymentRoute. Effects keyed on the
 * row count and on the errors value handle scrolling and focus. The back button submits an empty
 * list and navigates to the same route.
 */
package app.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.payment.ChargeRoute
import app.ui.components.AppToolbar
import app.ui.components.BackIconButton
import app.ui.components.PrimaryButton
import app.ui.components.TextActionButton
import app.format.clearFocusOnTap
import app.ui.scaffold.AppScaffold
import app.ui.scaffold.rememberAppScaffoldState
import app.ui.theme.AppTheme
import app.ui.util.formatDecimal
import payment.BorrowerPaymentScreenState

/**
 * Screen for adding custom charges to the borrower's payment.
 *
 * Composition: charges are rendered in a [LazyColumn] under an [AppScaffold]. An add button is
 * appended while there are fewer than 10 charges in total; the name field of the last row
 * receives focus whenever a charge is added.
 *
 * Done dismisses the keyboard and hands the charges over for validation; once there are no
 * errors, the charges are committed to [BorrowerPaymentScreenState.paymentDetails] and the
 * screen navigates away.
 */
@Composable
fun Content(
    state: BorrowerPaymentScreenState,
    navController: NavController,
) {
    // One focus manager is shared by the tap-outside modifier, the back button and Done, so each
    // of these clears focus before doing anything else.
    val focusManager = LocalFocusManager.current

    // Whether the list is scrolling; passed on to the toolbar
    val lazyListState = rememberLazyListState()
    // derivedStateOf means the toolbar only recomposes when the boolean flips, not on every scroll
    // frame; the back icon is hidden while scrolling.
    val isScrolling by remember { derivedStateOf { lazyListState.isScrollInProgress } }

    AppScaffold(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .imePadding()
            .clearFocusOnTap(focusManager),
        scaffoldState = rememberAppScaffoldState(),
        topBar = {
            AppToolbar(
                hasNavIcon = !isScrolling,
                navigationIcon = { tint ->
                    BackIconButton(tint) {
                        focusManager.clearFocus()
                        // An empty list is submitted here rather than the edited rows, so edits
                        // made on this screen are not handed over when leaving by back.
                        state.paymentDetails.onSubmit(emptyList())
                        navController.navigate(ChargeRoute.RequestPaymentRoute.routeName)
                    }
                },
                title = { Text(stringResource(R.string.add_charges)) },
            )
        },
    ) {
        Column {
            // A single requester serves all rows, but only the last row's name field attaches it,
            // so requestFocus always targets the newest row.
            val focusRequester = remember { FocusRequester() }

            // Scroll to the newest charge and focus it whenever the number of charges changes
            LaunchedEffect(state.addChargesScreenState.charges.size) {
                // The effect is keyed on the count, so it also runs on first composition and after
                // any change in length. For example, going from 3 to 4 rows scrolls to index 3.
                lazyListState.animateScrollToItem(state.addChargesScreenState.charges.lastIndex)
                focusRequester.requestFocus()
            }

            // Without errors the charges are committed and the screen is left
            if (state.addChargesScreenState.errors.isEmpty()) {
                // This effect only stays in composition while errors is empty, and it is keyed on
                // the errors value. Assigning a new empty errors value restarts it and submits
                // again.
                LaunchedEffect(state.addChargesScreenState.errors) {
                    state.paymentDetails.onSubmit(state.addChargesScreenState.charges)
                    navController.navigate(ChargeRoute.RequestPaymentRoute.routeName)
                }
            }

            // The derived state is rebuilt whenever either list changes length. The limit counts
            // both lists together: 6 rows here plus 3 already committed gives 9 < 10, so the
            // button shows; one more row hides it.
            val canAddCharge by remember(
                state.addChargesScreenState.charges.size,
                state.paymentDetails.charges.size,
            ) {
                derivedStateOf {
                    state.addChargesScreenState.charges.size + state.paymentDetails.charges.size < 10
                }
            }

            // Scroll to the first row with an error
            LaunchedEffect(state.addChargesScreenState.errors) {
                // errors maps a field key to a set of row indices, and name errors take precedence
                // over amount errors. For example, with charge_name {4} and charge_amount {1}, the
                // list scrolls to 4. With neither key present, it scrolls to 0.
                val index = state.addChargesScreenState.errors["charge_name"]?.minOrNull()
                    ?: state.addChargesScreenState.errors["charge_amount"]?.minOrNull()
                    ?: 0
                lazyListState.animateScrollToItem(index)
            }

            LazyColumn(
                modifier = Modifier.weight(1f),
                state = lazyListState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(36.dp),
            ) {
                // index is the row's position, and it is used for error lookup and every callback,
                // so rows are addressed by position, not identity.
                itemsIndexed(state.addChargesScreenState.charges) { index, rowCharge ->
                    val isLastCharge by remember(state.addChargesScreenState.charges.size) {
                        // Rekeying on size moves the focus requester from the old last row to the
                        // new one when a row is added.
                        derivedStateOf { index == state.addChargesScreenState.charges.size - 1 }
                    }

                    ChargeRowItem(
                        nameModifier = Modifier.then(
                            if (isLastCharge) Modifier.focusRequester(focusRequester) else Modifier
                        ),
                        amountModifier = Modifier.onFocusChanged { focusState ->
                            if (!focusState.isFocused) {
                                // On focus loss, the current stored amount, read by index rather
                                // than from the captured rowCharge, is passed through
                                // formatDecimal with 2 and written back.
                                state.addChargesScreenState.onAmountChange(
                                    index,
                                    formatDecimal(state.addChargesScreenState.charges[index].amount, 2),
                                )
                            }
                        },
                        name = rowCharge.name,
                        amount = rowCharge.amount,
                        nameError = state.addChargesScreenState.errors["charge_name"]?.contains(index) ?: false,
                        amountError = state.addChargesScreenState.errors["charge_amount"]?.contains(index) ?: false,
                        nameKeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                        amountKeyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Next,
                        ),
                        onNameChange = { newName ->
                            state.addChargesScreenState.onNameChange(index, newName)
                        },
                        onAmountChange = { newAmount -> state.addChargesScreenState.onAmountChange(index, newAmount) },
                    )
                }

                // The add button is a list item placed after the rows, so it scrolls with them and
                // disappears once the combined limit is reached.
                if (canAddCharge) {
                    item {
                        TextActionButton(
                            stringResource(R.string.add_charge),
                            AppTheme.palette.primary,
                        ) { state.addChargesScreenState.onAddCharge() }
                    }
                }

                item {
                    // This item keeps at least 120dp of empty space below the last item.
                    Spacer(Modifier.heightIn(min = 120.dp))
                }
            }

            // Done sits outside the LazyColumn, which takes the remaining height through
            // weight(1f). Clearing focus first triggers the focused amount field's reformatting
            // before onDone runs.
            PrimaryButton(
                onClick = {
                    focusManager.clearFocus()
                    state.addChargesScreenState.onDone()
                },
                text = stringResource(R.string.done),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            )
        }
    }
}
