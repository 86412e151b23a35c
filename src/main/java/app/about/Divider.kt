/*
 * Wraps the Material divider as a full-width, 1 dp line in the app's divider color, applying any
 * caller modifier before those sizes.
 */
package app.about

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider as MaterialDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun Divider(modifier: Modifier = Modifier) {
    MaterialDivider(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth(), color = AppColors.divider()
    )
}
