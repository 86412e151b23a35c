/*
 * Renders a dashboard title in a row, picking its text style from a style key and, when the count
 * is positive, appending the count in parentheses in that same style.
 */
package app.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dashboard.state.DashboardItem
import app.format.parseColor
import app.format.withTestTag
import app.ui.theme.AppTheme

@Composable
fun TitleSection(
    title: DashboardItem.Title,
    modifier: Modifier = Modifier
) {
    // The style key selects the text style; unknown or missing keys use the default title style
    val style = when (title.styleKey) {
        "sn-title-1" -> 
        AppTheme.typography.title1
        "sn-title-2" -> 
        AppTheme.typography.title2
        "sn-title-3" -> 
        AppTheme.typography.title3
        else -> 
        AppTheme.typography.title
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null text shows as empty text, while the test tag embeds the raw text value.
        Text(
            text = if (title.text != null) title.text ?: ""
            else "",
            modifier = Modifier.withTestTag("${title.text} Dashboard Title"),
            color = AppTheme.colors.titleText,
            style = style
        )
        // A count of zero or below hides the suffix; a count of 3 shows " (3)" after the title. A
        // count colour string, when set, is parsed into a Color; otherwise the title colour is
        // reused.
        if (title.count > 0) {
            Text(
                text = " (${title.count})",
                color = if (title.countColor != null) Color(
                    title.countColor.parseColor()
                ) else AppTheme.colors.titleText,
                style = style
            )
        }
    }
}
