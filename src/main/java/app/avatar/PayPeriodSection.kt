/*
 * Lays out one pay period as a row: a start selector, the period's date and an end selector,
 * spaced 8dp apart and centred vertically. The two flags decide which selector shows as selected.
 * Each selector reports through its own callback, and both callbacks do nothing by default.
 */
package app.avatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.attrs2.ResourceIdsC
import zd.PayPeriod

@Composable
fun renderPayPeriod(
    payPeriod : PayPeriod,
    startEnabled: Boolean,
    endEnabled: Boolean,
    modifier: Modifier = Modifier,
    onStartIndexChanged: (Int) -> Unit = {},
    onEndIndexChanged: (Int) -> Unit = {}
) {
    Row( modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically, ) {
        // Each child gets a plain Modifier, so the caller's modifier applies only to the Row.
        PeriodSelector(
            resource = ResourceIdsC.periodStart,
            selected = startEnabled,
            modifier = Modifier,
            onSelectionUpdate = onStartIndexChanged
        )
        // The date is read from payPeriod on each composition and passed through unchanged.
        PeriodDate(
            day = payPeriod.date,
            modifier = Modifier
        )
        // The callback is forwarded as it is, so the Int that PeriodSelector reports reaches the
        // caller unchanged.
        PeriodSelector(
            resource = ResourceIdsC.periodEnd,
            selected = endEnabled,
            modifier = Modifier,
            onSelectionUpdate = onEndIndexChanged
        )
    }
}
