package app.balances

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.R
import app.model.BalanceGroup
import app.payroll.ActionOption
import app.schedule.model.BalanceEntry
import app.schedule.model.LoanSummary
import app.schedule.model.OwnerDetails
import app.schedule.model.ScheduleState
import app.schedule.model.ScoreSummary
import app.ui.theme.ScreenBackground
import zd.PayStatement
import zd.PayStatementLine

/** The two tabs of the pay screen, under the name the pay screen's header uses. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SegmentedControl(pagerState: PagerState) = TabbedPager(pagerState)

/**
 * The first tab: the net pay of the period, a line per loan over the totals. The placeholder
 * stands in until the net pay is loaded.
 */
@Composable
fun FirstTabContent(details: OwnerDetails?) {
    if (details == null) {
        BalancesPlaceholder()
    } else {
        PayItemList(details.toStatement())
    }
}

/**
 * The second tab: a card for the draws and one for the held balance, each with its total. A tap
 * on a card opens its own screen with the entries.
 */
@Composable
fun SecondTabContent(screenState: ScheduleState, navController: NavHostController) {
    val draws = screenState.contactDetails
    val held = screenState.loanSummary
    if (draws == null || held == null) {
        BalancesPlaceholder()
        return
    }
    Column(
        modifier = Modifier
            .background(ScreenBackground)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        BalanceCard(
            BalanceGroup(null, draws.totalAmount, emptyList()),
            stringResource(draws.name),
            Modifier.clickable { navController.navigate("compensafeDraw") },
        )
        BalanceCard(
            BalanceGroup(null, held.open, emptyList()),
            stringResource(held.name),
            Modifier.clickable { navController.navigate("compensafeHeld") },
        )
    }
}

/**
 * The draws of the period on a screen of their own: the total, the previous balance and a line
 * per category, under the heading [type]. The placeholder stands in until they are loaded.
 */
@Composable
fun BalanceCard(summary: ScoreSummary?, type: String, modifier: Modifier = Modifier) {
    if (summary == null) {
        BalancesPlaceholder(modifier)
        return
    }
    val previous = BalanceEntry(stringResource(R.string.compensafe_previous_balance), summary.availableAmount)
    val entries = listOf(previous) + summary.categories.map { BalanceEntry(it.name, it.amount) }
    DetailPage(BalanceGroup(type, summary.totalAmount, entries), type, modifier)
}

/**
 * The held balance of the period on a screen of its own: the current balance, the previous one
 * and a line per fee, under the heading [type]. The placeholder stands in until it is loaded.
 */
@Composable
fun BalanceCard(summary: LoanSummary?, type: String, modifier: Modifier = Modifier) {
    if (summary == null) {
        BalancesPlaceholder(modifier)
        return
    }
    val previous = BalanceEntry(stringResource(R.string.compensafe_previous_balance), summary.working)
    DetailPage(BalanceGroup(type, summary.open, listOf(previous) + summary.fees), type, modifier)
}

@Composable
private fun DetailPage(group: BalanceGroup, type: String, modifier: Modifier) {
    Column(
        modifier = modifier
            .background(ScreenBackground)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 28.dp),
    ) {
        BalanceCard(group, type)
    }
}

/**
 * The net pay as a pay statement: a line per loan, titled with the borrower and named with the
 * product, carrying the pay and the loan amount; the totals are the pay and the loan amounts.
 */
private fun OwnerDetails.toStatement(): PayStatement = PayStatement(
    items = offers.map { offer ->
        PayStatementLine(
            title = offer.borrower,
            name = offer.product,
            details = offer.transactionRef.ifBlank { offer.loanRef },
            amount = offer.commission,
            secondaryAmount = offer.amount,
        )
    },
    summary = ActionOption(
        netPay = totals.openAmount,
        grossPay = totals.feeAmount,
    ),
)
