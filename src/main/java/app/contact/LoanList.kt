/*
 * Shows loans as a scrolling list of tappable rows, each with a loan icon and the loan's formatted
 * date. LoanList lays the rows out and reduces a tapped row's Loan to its id guid string for the
 * caller. LoanItem draws one row and reports the whole Loan.
 */
package app.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.emptystate.EmptyStateImage
import app.loan.Loan
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.util.DateFormatter

@Composable
fun LoanList(loans: List<Loan>, clickHandler: (String) -> Unit) {
    // Background comes before padding, so the 16dp inset is drawn in the surface color too.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Clicking a loan hands its id to the click handler
        items(loans) { loan -> LoanItem(loan) { clickHandler(it.id.guid) } }
    }
}

@Composable
private fun LoanItem(loan: Loan, onClick: (Loan) -> Unit) {
    // The whole 56dp-high, full-width row is the tap target, not just the text.
    Row(
        modifier = Modifier
            .clickable { onClick(loan) }
            .height(56.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 12dp end padding separates the 24dp icon from the text.
        EmptyStateImage(AppTheme.icons.loan.resId, "loan image", Modifier.padding(end = 12.dp), size = 24.dp)
        // The date is formatted first, then filled into the loan_date string resource.
        Text(
            color = AppColors.textPrimary,
            text = stringResource(R.string.loan_date, DateFormatter.formatDate(loan.date)),
            style = AppTheme.typography.body1
        )
    }
}
