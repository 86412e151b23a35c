/*
 * Shows net pay and gross pay on an elevated surface, placed at the top-left and top-right corners
 * of a padded, full-width box. Both amounts use the default-locale currency formatter, and gross
 * pay is shown without fractional digits. A missing amount is passed on as null.
 * SummaryColumnContent then shows empty text under a loading placeholder until the value arrives.
 */
package app.balances

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.loadingPlaceholder
import app.graphql.ResourceIds
import app.payroll.ActionOption
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import java.text.NumberFormat

@Composable
fun NetPaySummary(netPaySummary: ActionOption, modifier: Modifier = Modifier) {
    Surface(
        elevation = AppBarDefaults.TopAppBarElevation
    ) {
        Box(
            modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Uses the locale's default number of fraction digits, so in a US locale 1234.5
            // becomes "$1,234.50".
            val formatNetPay = NumberFormat.getCurrencyInstance()
            SummaryColumnContent(
                label = stringResource(ResourceIds.I3),
                value = netPaySummary.netPay?.let { formatNetPay.format(it) },
                modifier = modifier.align(Alignment.TopStart)
            )
            // With maximumFractionDigits set to 0 the amount is rounded to whole units, so
            // 52000.75 becomes "$52,001" in a US locale.
            val formatGrossPay = NumberFormat.getCurrencyInstance().also { it.maximumFractionDigits = 0 }
            SummaryColumnContent(
                label = stringResource(ResourceIds.H3),
                value = netPaySummary.grossPay?.let { formatGrossPay.format(it) },
                modifier = modifier.align(Alignment.TopEnd)
            )
        }
    }

}

/**
 * Stacks a gray label above a larger amount, centered horizontally within the column.
 */
@Composable
private fun SummaryColumnContent(
    label: String,
    value: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = label,
            style = TextStyles.typography.label,
            color = AppColors.prettyGray60,
        )
        NumberFormat.getCurrencyInstance().maximumFractionDigits = 0
        // A null value shows empty text with the loading placeholder. The 60dp minimum width keeps
        // the placeholder visible while the text is empty.
        Text(
            text = value.orEmpty(),
            style = TextStyles.typography.amount,
            color = AppColors.prettyGray100,
            modifier = Modifier
                .loadingPlaceholder(value == null)
                .widthIn(min = 60.dp),
        )
    }
}
