package app.loan3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * The card the loan screens put their rows in: full width, the theme's small corners, and
 * [content] laid out in a padded row.
 */
@Composable
fun CardWrapper(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {},
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.small,
        backgroundColor = AppTheme.colors.surface,
    ) {
        Row(modifier = Modifier.padding(16.dp), content = content)
    }
}
