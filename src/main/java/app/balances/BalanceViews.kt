/*
 * Renders a balance report as a scrolling list of rounded cards, or falls back to
 * BalancesPlaceholder when there is no report. BalanceList walks the report's groups, picks each
 * card's heading from the group's type or the caller's default, and passes each group to
 * BalanceCard. BalanceCard stacks a heading row for the group's amount above one row per entry.
 * AmountRow puts a label at the start and a formatted amount at the end of the same full-width
 * box.
 */
package app.balances

import android.icu.text.NumberFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.model.BalanceGroup
import app.model.BalanceReport
import app.ui.theme.AppTheme
import app.ui.theme.ScreenBackground
import java.math.BigDecimal

@Composable
fun BalanceList(report: BalanceReport?, defaultBalanceType: String) {
    // A null report skips building the list entirely.
    if (report == null) {
        BalancesPlaceholder()
    } else with(report) {
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 28.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .background(ScreenBackground)
                .fillMaxHeight()
        ) {
            items(groups) { group ->
                val type = group.type ?: defaultBalanceType
                BalanceCard(group, type)
            }
        }
    }
}

@Composable
fun BalanceCard(group: BalanceGroup, type: String, modifier: Modifier = Modifier) {
    with(group) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface, RoundedCornerShape(8.dp))
                .padding(16.dp)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // The heading row passes subtitle1 explicitly, while entry rows fall back to
                // AmountRow's body1 default; this keeps the heading visually distinct.
                AmountRow(type, amount, AppTheme.typography.subtitle1)
                entries.forEach { entry ->
                    AmountRow(entry.name, entry.amount)
                }
            }
        }
    }
}

@Composable
private fun AmountRow(
    text: String,
    amount: BigDecimal,
    style: TextStyle = AppTheme.typography.body1
) {
    // The label keeps the Box's default top-start position, while the amount is pinned to
    // CenterEnd of the same width.
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(text = text, color = AppTheme.colors.onSurface, style = style)
        // ACCOUNTINGCURRENCYSTYLE formats with the default locale's accounting currency pattern,
        // and a new formatter is fetched each time this row composes.
        Text(
            text = NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE).format(amount),
            modifier = Modifier.align(Alignment.CenterEnd),
            color = AppTheme.colors.onSurface,
            style = style
        )
    }
}
