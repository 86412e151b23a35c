package app.avatar

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import zd.PayPeriod

/**
 * An arrow that steps the pay period by one. It only reacts while selected (enabled); a tap
 * reports a step of 1.
 */
@Composable
fun PeriodSelector(
    resource: Int,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelectionUpdate: (Int) -> Unit = {},
) {
    IconButton(onClick = { onSelectionUpdate(1) }, modifier = modifier, enabled = selected) {
        Icon(
            imageVector = ImageVector.vectorResource(resource),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (selected) AppTheme.colors.icon else AppTheme.colors.iconDisabled
        )
    }
}

/**
 * The pay period's date, between the two selectors.
 */
@Composable
fun PeriodDate(day: String, modifier: Modifier = Modifier) {
    Text(text = day, modifier = modifier, style = AppTheme.typography.titleMedium, color = AppTheme.colors.text)
}

/**
 * The period row under the name the pay screen uses: previous and next steps map to the start
 * and end selectors.
 */
@Composable
fun PayPeriodSection(
    payPeriod: PayPeriod,
    previousEnabled: Boolean,
    nextEnabled: Boolean,
    modifier: Modifier = Modifier,
    onPreviousClick: (Int) -> Unit = {},
    onNextClick: (Int) -> Unit = {},
) {
    renderPayPeriod(payPeriod, previousEnabled, nextEnabled, modifier, onPreviousClick, onNextClick)
}
