/*
 * Draws a loading placeholder of two full-width bars stacked vertically, the upper one twice as
 * tall as the lower.
 */
package app.pdfviewer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.snuiPlaceholder

@Composable
fun LoadingSkeleton(
    modifier: Modifier = Modifier
) {
    // Weights split the height left after padding and the 16dp gap: with 300dp inside the padding,
    // 284dp remain, giving bars of about 189dp and 95dp.
    Column(
        modifier = modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .snuiPlaceholder(true)
                .weight(2f)
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .snuiPlaceholder(true)
                .weight(1f)
        )
    }
}
