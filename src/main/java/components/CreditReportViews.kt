package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * The head of a credit report: the borrowers' names, the report type and when it was last
 * updated, centred one under the other.
 */
@Composable
fun reportHeader(
    modifier: Modifier = Modifier,
    borrowerNames: String,
    reportType: String,
    lastUpdatedDate: String,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = borrowerNames, style = AppTheme.typography.title)
        Text(text = reportType, modifier = Modifier.padding(top = 4.dp), style = AppTheme.typography.subtitle1)
        Text(text = lastUpdatedDate, modifier = Modifier.padding(top = 4.dp), style = AppTheme.typography.caption)
    }
}

/**
 * The report's count (its qualifying score) as a large number on a rounded background.
 */
@Composable
fun reportCountIndicator(
    backgroundColor: Color,
    cornerRadius: Dp,
    reportCount: Int,
    modifier: Modifier = Modifier,
) {
    Text(
        text = reportCount.toString(),
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(cornerRadius))
            .padding(horizontal = 24.dp, vertical = 12.dp),
        style = AppTheme.typography.h2,
    )
}

/**
 * The bureau scores of a report: [bureauReports] for the borrower, [bureauSummaries] to compare
 * with, each keyed by bureau name.
 */
@Composable
fun bureauSection(
    modifier: Modifier = Modifier,
    bureauReports: Map<String, String>?,
    bureauSummaries: Map<String, String>?,
) = borrower.ui.bureauSection(modifier = modifier, values = bureauReports, comparisonValues = bureauSummaries)
