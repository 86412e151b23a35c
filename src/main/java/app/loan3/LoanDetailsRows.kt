package app.loan3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.avatar.SlotCard
import app.format.shimmer
import app.loan2.Borrower
import app.loan2.LoanAppOverview
import app.loan2.LoanMilestone
import app.loan2.Partner
import app.loan2.SylaVio
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import sylavio.LoanDetailsSheetState
import java.text.NumberFormat
import java.util.Locale

/*
 * The rows of the loan details screen: each is a card that opens the matching screen on a tap.
 */

/** A card with a title over an optional line of detail. */
@Composable
private fun DetailsCard(
    title: String,
    detail: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SlotCard(shadow = true, padded = true, fullWidth = true, onClick = onClick, modifier = modifier) {
        Column {
            Text(text = title, color = AppColors.primaryText, style = AppTheme.typography.label)
            if (!detail.isNullOrBlank()) {
                Text(text = detail, color = AppColors.secondaryText, style = AppTheme.typography.body)
            }
        }
    }
}

/** Grey placeholder cards shown while the loan loads. */
@Composable
fun LoanDetailsLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        repeat(4) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .shimmer(visible = true, shape = AppTheme.shapes.small),
            )
        }
    }
}

/** Shown when no loan could be loaded; a tap loads it again. */
@Composable
fun LoanAppSlotCards(modifier: Modifier = Modifier, onClick: () -> Unit) {
    DetailsCard(
        title = stringResource(R.string.loan_details_load_failed),
        detail = stringResource(R.string.loan_details_tap_to_retry),
        onClick = onClick,
        modifier = modifier,
    )
}

/** The loan amount, its name and the property's address. */
@Composable
fun LoanDetailsSummaryHeader(
    loanAmount: Double,
    name: String,
    streetAddress: String,
    cityStateZip: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SlotCard(shadow = true, padded = true, fullWidth = true, onClick = onClick, modifier = modifier.padding(horizontal = 16.dp)) {
        Column {
            Text(
                text = NumberFormat.getCurrencyInstance(Locale.US).format(loanAmount),
                color = AppColors.primaryText,
                style = AppTheme.typography.title,
            )
            Text(text = name, color = AppColors.primaryText, style = AppTheme.typography.label)
            Text(text = streetAddress, color = AppColors.secondaryText, style = AppTheme.typography.body)
            Text(text = cityStateZip, color = AppColors.secondaryText, style = AppTheme.typography.body)
        }
    }
}

/** One borrower of the loan. */
@Composable
fun BorrowerRow(borrower: Borrower, onClick: () -> Unit, modifier: Modifier = Modifier) {
    BorrowerCard(modifier = modifier.padding(horizontal = 16.dp), onClick = onClick, borrower = borrower)
}

/** The loan's application. */
@Composable
fun LoanAppRow(loanApp: LoanAppOverview, onClick: () -> Unit, modifier: Modifier = Modifier) {
    LoanAppSlotCard(modifier = modifier.padding(horizontal = 16.dp), onClick = onClick, loanApp = loanApp)
}

/** The loan's related contacts (partners and agents), by name. */
@Composable
fun PartnersRow(partners: List<Any>, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val names = partners.filterIsInstance<Partner>()
        .map { listOfNotNull(it.firstName, it.lastName).joinToString(" ").trim() }
        .filter { it.isNotEmpty() }
    DetailsCard(
        title = stringResource(R.string.loan_details_related_contacts),
        detail = if (names.isEmpty()) stringResource(R.string.loan_details_no_related_contacts) else names.joinToString(", "),
        onClick = onClick,
        modifier = modifier.padding(horizontal = 16.dp),
    )
}

/** The loan's services that are turned on: AUS, pricing, VOIE and VOA. */
@Composable
fun SlotCardButtons(sheetState: LoanDetailsSheetState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val services = listOfNotNull(
        stringResource(R.string.loan_details_service_aus).takeIf { sheetState.showAus },
        stringResource(R.string.loan_details_service_pricing).takeIf { sheetState.showPricing },
        stringResource(R.string.loan_details_service_voie).takeIf { sheetState.showVoie },
        stringResource(R.string.loan_details_service_voa).takeIf { sheetState.showVoa },
    )
    DetailsCard(
        title = stringResource(R.string.loan_services_title),
        detail = services.joinToString(", "),
        onClick = onClick,
        modifier = modifier.padding(horizontal = 16.dp),
    )
}

/** Opens the loan's activity log. */
@Composable
fun LoanDetailsActivity(onClick: () -> Unit, modifier: Modifier = Modifier) {
    DetailsCard(
        title = stringResource(R.string.loan_details_activity_log),
        detail = null,
        onClick = onClick,
        modifier = modifier.padding(horizontal = 16.dp),
    )
}

/** The loan's milestones, in the order the server gives them; the status strip shows the current one. */
val SylaVio.statuses: List<LoanMilestone>
    get() = loanMilestones.filterIsInstance<LoanMilestone>()
