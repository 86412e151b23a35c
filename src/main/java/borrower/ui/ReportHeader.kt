/*
 * Shows a centered report header that stacks the borrower names, the report type and the
 * last-updated date in one column. The type is capitalized, and the date string is parsed and then
 * reformatted. Each of these two values is placed into its own resource format string before it is
 * shown.
 */
package borrower.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import app.graphql.ResourceIds
import app.ui.util.StringUtils
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/**
 * lastUpdatedDate must be in a form DateParser.parse accepts, because it is parsed each time this
 * composable runs before DateFormatter.format renders it.
 */
@Composable
fun ReportHeader(
    modifier: Modifier = Modifier,
    borrowerNames: String,
    reportType: String,
    lastUpdatedDate: String
) {
    // Only the report type line has top padding (8.dp), so the date line sits directly beneath it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Borrower names
        Text(
            text = borrowerNames,
            style = TextStyles.typography.titleMedium
        )
        // Report type
        Text(
            text = stringResource(
                ResourceIds.reportTypeLabel,
                StringUtils.capitalize(reportType)
            ),
            style = TextStyles.typography.labelMedium,
            modifier = Modifier.padding(top = 8.dp)
        )
        // Date
        Text(
            text = stringResource(ResourceIds.lastUpdatedLabel, DateFormatter.format(DateParser.parse(lastUpdatedDate))),
            style = TextStyles.typography.bodyMedium,
            color = AppColors.secondaryText()
        )
    }
}
