/*
 * Renders a full-width, 80dp tall clickable tile that invites the user to add a document, using
 * the icon name and label from an `AddDocPane` item. A canvas draws a dashed rounded outline over
 * the surface background, and a centred row shows the tinted icon followed by the label. Taps
 * anywhere on the tile call `click`, and the test tags on the tile and its text let UI tests find
 * them.
 */
package app.about

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.dashboard.state.DashboardItem
import app.format.drawableResId
import app.format.snIconName
import app.format.testTag
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.ui.theme.ThemedContent

@Composable
fun AddDocumentBox(addDocPane: DashboardItem.AddDocPane, click: () -> Unit) {
    ThemedContent {
        // The click modifier comes first in the chain, so the whole full-width, 80dp area responds
        // to taps, not just the icon or the text.
        Box(
            modifier = Modifier.clickable { click.invoke() }
                .background(AppColors.surface, MaterialTheme.shapes.medium)
                .height(80.dp)
                .fillMaxWidth()
                .testTag("Add Document Box"),
            contentAlignment = Alignment.Center
        ) {
            // Dashed rounded border drawn around the whole box
            Canvas(modifier = Modifier.fillMaxSize().padding(1.dp)) {
                // The dash pattern is 10dp of stroke, then a 10dp gap, starting at phase 0.
                val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10.dp.toPx(), 10.dp.toPx()), 0f)
                // With no size given, the rectangle spans the whole canvas. The stroke is centred
                // on that edge, so the 1dp canvas padding keeps the outer half of the 2dp stroke
                // inside the tile.
                drawRoundRect(
                    color = AppColors.dashedBorder,
                    style = Stroke(
                        width = 2.dp.toPx(),
                        pathEffect = pathEffect
                    ),
                    cornerRadius = CornerRadius(10.dp.toPx(), 10.dp.toPx()),
                )
            }
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon's drawable id is resolved from its name with the current context on
                // each composition. The second argument, built from the same name, is the content
                // description.
                Icon(
                    imageVector = ImageVector.vectorResource(drawableResId(addDocPane.iconName, LocalContext.current)),
                    snIconName(addDocPane.iconName),
                    modifier = Modifier.size(22.dp),
                    tint = AppColors.accent,
                )

                // A null label becomes empty text, so the icon and the 5dp gap still show.
                Text(
                    text = addDocPane.label ?: "",
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .testTag("Add Document Box Text"),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = TextStyles.typography.body,
                )
            }


        }
    }
}
