/*
 * Draws the loan selection menu as a full-size column with three parts: a header with the selected
 * entry's name and a close button, a scrolling list of the entries, and an optional new-loan
 * button at the bottom. The sheet keeps no state of its own. The marked entry is whatever
 * selectedLoan the caller passes, and taps only report back through onLoanSelected, onClose and
 * onNewLoan.
 */
package navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.avatar.CloseButton
import app.ui.theme.AppTheme
import loans.Loan

/**
 * The loan selection menu: the borrower's loans and loan applications, the selected one marked,
 * a tap on another one switching to it. With [canStartNewLoan] a button at the end starts a new
 * loan application, labelled [newLoanText].
 */
@Composable
fun LoanSelectionSheet(
    modifier: Modifier = Modifier,
    newLoanText: String?,
    canStartNewLoan: Boolean,
    loans: List<Loan>,
    selectedLoan: Loan?,
    onNewLoan: () -> Unit,
    onClose: () -> Unit,
    onLoanSelected: (Loan) -> Unit,
) {
    Column(
        modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title is empty when no entry is selected or it has no name; weight(1f) gives it
            // the row's free width so the close button stays at the end.
            Text(
                text = selectedLoan?.name.orEmpty(),
                style = AppTheme.typography.title,
                color = AppTheme.colors.text,
                modifier = Modifier.weight(1f),
            )
            CloseButton { onClose() }
        }
        // weight(1f) makes the list take the space left between the header and the button, so the
        // button stays visible below a long list.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // An entry counts as selected only when both id and type match, so a loan and a loan
            // application with the same id are told apart; with no selectedLoan nothing is marked.
            // The selected entry is highlighted, bold and not clickable, so tapping it reports
            // nothing.
            items(loans) { loan ->
                val isSelected = loan.id == selectedLoan?.id && loan.type == selectedLoan.type
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !isSelected) { onLoanSelected(loan) }
                        .background(if (isSelected) AppTheme.colors.infoBackground else AppTheme.colors.surface)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // Inactive loans stay selectable; only their name is drawn in the disabled
                    // text colour.
                    Text(
                        text = loan.name.orEmpty(),
                        style = AppTheme.typography.body.copy(
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                        ),
                        color = if (loan.isActive) AppTheme.colors.text else AppTheme.colors.textDisabled,
                    )
                }
                Divider(color = AppTheme.colors.divider)
            }
        }
        // The button appears only when starting a loan is allowed and the label is not blank;
        // isNullOrBlank also lets newLoanText be used as non-null in the Text below.
        if (canStartNewLoan && !newLoanText.isNullOrBlank()) {
            TextButton(
                onClick = onNewLoan,
                modifier = Modifier.fillMaxWidth().padding(8.dp),
            ) {
                Text(text = newLoanText, color = AppTheme.colors.accent, style = AppTheme.typography.button)
            }
        }
    }
}
