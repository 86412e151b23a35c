package app.avatar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A chip in the theme's colours: tinted with the primary colour while selected, a small spinner in
 * place of its content while loading (and not clickable then).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SNUIChip(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    border: BorderStroke? = null,
    content: @Composable RowScope.() -> Unit,
) {
    Chip(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !loading,
        border = border,
        colors = ChipDefaults.chipColors(
            backgroundColor = if (selected) AppTheme.colors.primary.copy(alpha = 0.12f) else AppTheme.colors.surface,
        ),
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(16.dp), color = AppTheme.colors.primary, strokeWidth = 2.dp)
        } else {
            content()
        }
    }
}
