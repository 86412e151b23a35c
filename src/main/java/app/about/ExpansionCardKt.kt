/*
 * Renders a dashboard expansion card as one elevated, fully clickable Card stacking an optional
 * heading, a typed item list and an optional secondary button, with both the card and the button
 * calling the same click callback. Items are dispatched by type to their own composables, and any
 * other type draws nothing. Consecutive "half" tidbits are merged into two-column rows through a
 * marker carried across loop iterations. Progress entries become milestones numbered by their
 * position among Progress items out of the Progress count, active only when flagged last and not
 * completed, with a connector whenever any item of any type follows.
 */
@file:JvmName("ExpansionCardKt")

package app.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.format.cardClickable
import app.dashboard.state.BorrowerDashboardItem
import app.dashboard.state.DashboardItem

@Composable
fun ExpansionCard(
    expansionCard: BorrowerDashboardItem.ExpansionCard,
    click: () -> Unit
) {
    // Elevation comes from the theme's Dimens, so every card shares one value.
    val elevation = Dimens.current.cardElevation
    // The whole card is the tap target, and it invokes the same callback as the action button
    // below.
    Card(
        modifier = Modifier.fillMaxWidth().cardClickable(true) { click() },
        elevation = elevation
    ) {
        Column {
            // The card heading gets its own top and start inset, while headings inside the item
            // list are drawn unpadded.
            if (expansionCard.heading != null) {
                HeadingItem(
                    expansionCard.heading,
                    Modifier.padding(start = 16.dp, top = 16.dp)
                )
            }
            // Skipping the inner column for an empty list also drops its 8dp top gap.
            if (expansionCard.items.isNotEmpty()) {
                Column(Modifier.padding(top = 8.dp)) {
                    val items = expansionCard.items
                    // Tidbit already drawn as the right half of the previous row
                    var pairedTidbit: BorrowerDashboardItem.Tidbit? = null
                    // Example with halves A, B, D: A pairs with B and marks B, B is then skipped,
                    // and D has no half after it so it draws alone at full width.
                    items.forEachIndexed { index, item ->
                        val nextIndex = index + 1
                        when (item) {
                            is BorrowerDashboardItem.LineItem -> {
                                // The flag is true only when the card has no action button below
                                // the list.
                                LineItemRow(item, expansionCard.action == null)
                            }
                            is BorrowerDashboardItem.Tidbit -> {
                                // Matching uses equality, so only the tidbit just drawn as a right
                                // half is skipped here.
                                if (pairedTidbit != item) {
                                    // Two consecutive "half" tidbits share one row
                                    val nextHalf = if (item.size == "half" &&
                                        nextIndex < items.size &&
                                        items[nextIndex] is BorrowerDashboardItem.Tidbit
                                    ) {
                                        // The cast holds because the is-check above already
                                        // confirmed the next item is a Tidbit.
                                        if ((items[nextIndex] as BorrowerDashboardItem.Tidbit).size == "half") {
                                            items[nextIndex] as BorrowerDashboardItem.Tidbit
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                    // A null also clears the marker, so a skip applies only to the
                                    // item right after a pair.
                                    pairedTidbit = nextHalf
                                    if (nextHalf != null) {
                                        Row {
                                            TidbitItem(
                                                item,
                                                Modifier.weight(1f).padding(start = 16.dp)
                                            )
                                            TidbitItem(nextHalf, Modifier.weight(1f))
                                        }
                                    } else {
                                        TidbitItem(item, Modifier.padding(start = 16.dp))
                                    }
                                }
                            }
                            is BorrowerDashboardItem.Heading -> {
                                HeadingItem(item)
                            }
                            is BorrowerDashboardItem.Divider -> {
                                DividerItem(Modifier.padding(horizontal = 16.dp))
                            }
                            is BorrowerDashboardItem.Banner -> {
                                BannerItem(item)
                            }
                            is BorrowerDashboardItem.Progress -> {
                                // A step is the current one when the step before it is complete
                                // and it is not.
                                MilestoneCard(
                                    DashboardItem.Milestone(
                                        name = item.label,
                                        description = item.value,
                                        isActive = item.isLast && !item.isCompleted,
                                        isComplete = item.isCompleted,
                                        current = items.filterIsInstance<BorrowerDashboardItem.Progress>().indexOf(item) + 1,
                                        target = items.count { it is BorrowerDashboardItem.Progress },
                                    ),
                                    Modifier.padding(horizontal = 16.dp),
                                    hasConnector = nextIndex < items.size,
                                )
                            }
                            is BorrowerDashboardItem.Space -> {
                                // The height is a minimum, so the space may grow but never shrinks
                                // below the item's value.
                                Spacer(Modifier.heightIn(min = item.height.dp))
                            }
                            else -> {}
                        }
                    }
                    // The whole list's last item is checked, so a trailing 8dp gap also follows a
                    // tidbit drawn as a paired right half.
                    if (expansionCard.items.lastOrNull() is BorrowerDashboardItem.Tidbit) {
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
            if (expansionCard.action != null) {
                // The button takes the card's actionText and a fixed secondary, enabled style.
                ButtonItem(
                    BorrowerDashboardItem.Button(
                        expansionCard.actionText,
                        null,
                        enabled = true,
                        style = "secondary"
                    )
                ) { click() }
            }
        }
    }
}
