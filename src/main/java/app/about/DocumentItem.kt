/*
 * Renders one dashboard document as a clickable card whose second line and color follow the
 * document's observed submission status. The status LiveData is read as Compose state, so each new
 * status value recomposes the card. Until a value arrives the status is null, and the card shows
 * the document's own subtitle and color. A ConstraintLayout stacks the title over the status text
 * and pins an optional icon to the right edge. It adds a bottom progress bar while submitting, or
 * a colored bottom rule once submitted, and clicks hand the document back to the caller only while
 * it is enabled.
 */
package app.about

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider as MaterialDivider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.dashboard.state.DashboardItem
import app.dashboard.state.DashboardItem.DocumentEntry.DocumentStatus
import app.format.iconDescription
import app.format.iconResource
import app.format.parseColor
import app.format.tagged
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.TextStyles
import app.ui.theme.ThemedContainer

@Composable
fun DocumentItem(
    document: DashboardItem.DocumentEntry, click: (DashboardItem.DocumentEntry) -> Unit
) {
    // observeAsState is given no initial value, so this is null until the LiveData first emits;
    // the when below and the two bottom-element checks all read this same value.
    val status by document.status.observeAsState()


    // These defaults are overwritten by the status branches below; a missing subtitle shows as an
    // empty line rather than failing.
    var statusText: String = document.subtitle ?: ""

    val context = LocalContext.current

    // The document's own color string is the status color only when no status is known.
    val baseColor: Color = Color(parseColor(document.color))
    var statusColor: Color = baseColor

    // Example: SUBMITTING swaps the subtitle for the submitting string and the submitting color,
    // while null keeps the subtitle and the document color.
    when (status) {
        DocumentStatus.SUBMITTED -> {
            statusText = context.getString(ResourceIds.statusSubmitted)
            statusColor = AppColors.submitted()
        }

        DocumentStatus.FAILED -> {
            statusText = context.getString(ResourceIds.statusFailed)
            statusColor = AppColors.failed()
        }

        DocumentStatus.SUBMITTING -> {
            statusText = context.getString(ResourceIds.statusSubmitting)
            statusColor = AppColors.submitting()
        }

        null -> {}
    }



    ThemedContainer() {
        // With enabled set to false, the card ignores taps entirely.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = document.enabled
                ) {
                    // The same entry is passed back so the caller knows which card was tapped.
                    click(document)
                },
            elevation = AppTheme.dimensions.cardElevation
        ) {
            ConstraintLayout {
                // progressRef, dividerRef and iconRef get constraints only when their views are
                // actually shown.
                val (titleRef, statusRef, progressRef, dividerRef, iconRef) = createRefs()

                Text(
                    text = document.title ?: "",
                    modifier = Modifier
                        .constrainAs(titleRef) {
                            // This 18 dp top margin is matched by the 18 dp bottom padding on the
                            // status text.
                            top.linkTo(parent.top, margin = 18.dp)
                            // Leave room for the icon when the document has one
                            linkTo(
                                start = parent.start,
                                end = if (document.icon != null) iconRef.start else parent.end,
                                startMargin = 16.dp,
                                endMargin = 16.dp,
                                bias = 0f
                            )
                            // fillToConstraints sizes the title to the gap between its linked
                            // edges, so a long title ellipsizes before the icon instead of running
                            // under it; bias 0 keeps it left-aligned.
                            width = Dimension.fillToConstraints
                        }
                        .tagged("Document Title"),
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.card().title
                )

                Text(
                    text = statusText,
                    modifier = Modifier
                        .padding(bottom = 18.dp)
                        .constrainAs(statusRef) {
                            // The same horizontal anchors as the title give both lines one left
                            // edge and one width.
                            linkTo(
                                start = parent.start,
                                end = if (document.icon != null) iconRef.start else parent.end,
                                startMargin = 16.dp,
                                endMargin = 16.dp,
                                bias = 0f
                            )
                            width = Dimension.fillToConstraints
                            // Because the padding sits on the status text, its 18 dp adds to the
                            // text's laid-out height and sets the card's bottom spacing.
                            top.linkTo(titleRef.bottom, margin = 4.dp)
                        }
                        .tagged("Document Status"),
                    color = statusColor,
                    style = TextStyles.card().status
                )

                // The text constraints above test the same condition, so they link to iconRef only
                // when this icon is placed.
                if (document.icon != null) {
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            iconResource(document.icon, LocalContext.current)
                        ),
                        contentDescription = iconDescription(document.icon),
                        modifier = Modifier.constrainAs(iconRef) {
                            // Linking both top and bottom to the parent centers the icon
                            // vertically in the card.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end, margin = 18.dp)
                        },
                        tint = if (document.enabled) AppTheme.colors.accent else AppColors.disabled()
                    )
                }

                // The 4 dp bar is pinned to the card bottom and spans the full width, sitting in
                // the space left by the status text's bottom padding.
                if (status == DocumentStatus.SUBMITTING) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .height(4.dp)
                            .constrainAs(progressRef) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.fillToConstraints
                            },
                        color = AppColors.submitting(),
                        backgroundColor = AppColors.progressTrack()
                    )
                }

                // SUBMITTING and SUBMITTED are distinct values, so at most one of the progress bar
                // and this 2 dp rule is ever drawn.
                if (status == DocumentStatus.SUBMITTED) {
                    MaterialDivider(
                        modifier = Modifier
                            .height(2.dp)
                            .constrainAs(dividerRef) {
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            },
                        color = AppColors.submitted()
                    )
                }
            }
        }

    }
}
