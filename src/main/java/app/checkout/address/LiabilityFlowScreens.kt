/*
 * Holds three screens of the liability and address flows, all built on one private scaffold with a
 * centred title and a back button that pops the navigation stack. The details screen reads the
 * credit report view model's current liability, shows one labelled row per field, and navigates to
 * the edit route. The type and state pickers list every choice as a radio row. A tap writes the
 * choice to the view model and pops back, and the previous screen then sees the choice through the
 * state flow it collects.
 */
package app.checkout.address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.address.AddressViewModel
import app.address.CreditReportViewModel
import app.avatar.AppTopBar
import app.avatar.BackButton
import app.avatar.button
import app.domain.LiabilityType
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.util.StateCodes
import app.ui.util.formatCurrency
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute
import com.ralmetia.loans.liabilities.data.AddressFormatter
import java.math.BigDecimal

/**
 * The chosen liability as the credit report has it, with a button that opens it for editing.
 */
@Composable
fun LiabilityDetailsScreen(navController: NavController, vm: CreditReportViewModel) {
    // Collecting the state flow recomposes the screen whenever the view model publishes a new
    // state.
    val state by vm.state.collectAsState()
    val liability = state.liability
    // A liability without a name gets an empty title instead of a null one.
    FlowScaffold(title = liability.name ?: "", onBack = { navController.popBackStack() }) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // The type is shown through the string resource that the enum value carries in
            // labelRes.
            DetailRow(stringResource(R.string.liability_detail_type), stringResource(liability.liabilityType.labelRes))
            // The status and address rows appear only when those fields are set, while the four
            // amount rows below always appear.
            liability.accountStatus?.let {
                DetailRow(stringResource(R.string.liability_detail_status), stringResource(it.value))
            }
            // A missing amount is shown as a formatted zero by the amount helper at the end of
            // this file.
            DetailRow(stringResource(R.string.liability_detail_balance), amount(liability.unpaidBalanceAmount))
            DetailRow(stringResource(R.string.liability_detail_high_credit), amount(liability.highCreditAmount))
            DetailRow(stringResource(R.string.liability_detail_monthly), amount(liability.monthlyPaymentAmount))
            DetailRow(stringResource(R.string.liability_detail_past_due), amount(liability.pastDueAmount))
            liability.property?.let {
                DetailRow(stringResource(R.string.liability_detail_address), AddressFormatter.format(it))
            }
            // This screen shows state.liability, whereas the type picker below reads and writes
            // state.changedLiability.
            button(
                onClick = { navController.navigate(LiabilitiesRoute.EditScreenRoute.routeName) },
                text = stringResource(R.string.liabilities_edit),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
            )
        }
    }
}

/**
 * Lists the liability types; picking one sets it on the liability being edited and goes back.
 */
@Composable
fun LiabilityTypeScreen(navController: NavController, vm: CreditReportViewModel) {
    val state by vm.state.collectAsState()
    FlowScaffold(title = stringResource(R.string.liability_detail_type), onBack = { navController.popBackStack() }) {
        LazyColumn {
            // Every LiabilityType value gets a row, and the row matching changedLiability's type
            // is marked as selected.
            items(LiabilityType.values().toList()) { type ->
                ChoiceRow(
                    text = stringResource(type.labelRes),
                    selected = state.changedLiability.liabilityType == type,
                ) {
                    // Copies the changed liability with only its type replaced, so that other
                    // pending edits are kept, and then pops back.
                    vm.setPendingLiability(state.changedLiability.copy(liabilityType = type))
                    navController.popBackStack()
                }
            }
        }
    }
}

/**
 * Lists the states; picking one sets it on the address being entered and goes back.
 */
@Composable
fun ConfirmScreen(navigationActions: NavController, addressViewModel: AddressViewModel) {
    val state by addressViewModel.stateFlow.collectAsState()
    FlowScaffold(title = stringResource(R.string.address_select_state), onBack = { navigationActions.popBackStack() }) {
        LazyColumn {
            // Rows follow the order in which StateCodes.stateCodes returns the codes; a code with
            // no known name shows the code itself.
            items(StateCodes.stateCodes()) { code ->
                ChoiceRow(
                    text = StateCodes.stateName(code) ?: code,
                    selected = state.selectedState == code,
                ) {
                    // The tapped code is stored before popping back, so the address form shows it
                    // when it resumes.
                    addressViewModel.setState(code)
                    navigationActions.popBackStack()
                }
            }
        }
    }
}

/**
 * Shared frame of the three screens; the scaffold's inner padding is applied to the content
 * column, so the content does not sit under the top bar.
 */
@Composable
private fun FlowScaffold(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    Scaffold(
        topBar = {
            AppTopBar(
                centerTitle = true,
                navigationIcon = { tint -> BackButton(tint, onClick = onBack) },
                title = { Text(text = title) },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) { content() }
    }
}

/**
 * A caption label above its value, followed by a divider, so that rows shown one after another are
 * separated by lines.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(text = label, color = AppColors.secondaryText, style = AppTheme.typography.caption)
        Text(text = value, color = AppTheme.colors.text, style = AppTheme.typography.body)
    }
    // The divider is a sibling of the column, so it is placed in the caller's layout after the
    // column.
    Divider()
}

/**
 * Both the row and its radio button run the same onClick, so tapping the text or the button makes
 * the same choice.
 */
@Composable
private fun ChoiceRow(text: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text = text, modifier = Modifier.padding(start = 12.dp), style = AppTheme.typography.body)
    }
}

/**
 * Treats null as zero, so a null past-due amount is shown exactly like BigDecimal.ZERO passed
 * through formatCurrency.
 */
private fun amount(value: BigDecimal?): String = (value ?: BigDecimal.ZERO).formatCurrency()
