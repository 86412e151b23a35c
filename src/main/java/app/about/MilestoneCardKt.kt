/*
 * Draws one milestone row as a Compose constraint layout. A fixed-width progress column sits on
 * the left, with a status caption and the milestone name to its right, an optional description
 * body below, and an optional expand/collapse icon. MilestoneItem chooses one color from the
 * milestone's complete and active flags and passes it to ProgressSection, so the ring, the
 * connector lines and the status caption all match. Expansion state lives only inside the
 * composable, starts from isActive, and can be toggled only when expandable is true.
 */
package app.about

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.TextStyles
import app.format.testTag
import app.dashboard.state.DashboardItem
import app.graphql.R

/**
 * A click on any part of the row flips the expanded state, but only when expandable is true. The
 * description is shown only while the row is expanded.
 */
@Composable
fun MilestoneItem(
    milestone: DashboardItem.Milestone,
    expandable: Boolean = false,
) {
    // remember has no keys here, so isActive only sets the starting value on first composition. A
    // later change to milestone.isActive does not reset the state while this item stays in
    // composition.
    val (expanded, setExpanded) = remember { mutableStateOf(milestone.isActive) }

    val progressColor =
        when {
            milestone.isComplete -> AppColors.green()
            milestone.isActive -> AppColors.blue()
            else -> AppColors.grey()
        }

    ConstraintLayout(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable {
                    if (expandable) {
                        setExpanded(!expanded)
                    }
                },
    ) {
        // buttonRef is only given constraints when expandable is true. Otherwise it goes unused.
        val (progressRef, statusRef, nameRef, bodyRef, buttonRef) = createRefs()

        ProgressSection(
            milestone = milestone,
            color = progressColor,
            modifier =
                Modifier
                    .constrainAs(progressRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        // fillToConstraints stretches the progress column from the top of the row
                        // to its bottom. Its fillMaxHeight connector therefore reaches the row's
                        // bottom edge, where the next row's line continues.
                        height = Dimension.fillToConstraints
                    }.testTag("${milestone.name} Milestone Progress: ${milestone.current}/${milestone.target}"),
        )

        // Milestone Content
        Text(
            text =
                LocalContext.current.getString(
                    when {
                        // The priority order matches progressColor, so the caption's wording and
                        // its color always describe the same state.
                        milestone.isComplete -> R.string.snui_manage_metrics_milestone_achieved_title
                        milestone.isActive -> R.string.snui_manage_metrics_milestone_tracking_title
                        else -> R.string.snui_manage_metrics_milestone_upcoming_title
                    },
                ),
            modifier =
                Modifier
                    .constrainAs(statusRef) {
                        top.linkTo(parent.top)
                        start.linkTo(progressRef.end)
                    }.testTag("${milestone.name} Milestone Status"),
            color = progressColor,
            style = TextStyles.styles().caption,
        )
        Text(
            text = milestone.name ?: "",
            modifier =
                Modifier.constrainAs(nameRef) {
                    // The name is chained between the bottom of the status caption and the top of
                    // bodyRef. bodyRef must exist in both branches below, or this link has no
                    // target.
                    top.linkTo(statusRef.bottom)
                    start.linkTo(statusRef.start)
                    bottom.linkTo(bodyRef.top)
                },
            color = MaterialTheme.colors.onSurface,
            style = TextStyles.styles().body,
        )

        if (expanded) {
            AnimatedVisibility(
                visible = expanded,
                modifier =
                    Modifier.constrainAs(bodyRef) {
                        // The body runs from the name's start edge to 8dp before the parent's end,
                        // so long descriptions wrap. The 24dp bottom margin matches the collapsed
                        // spacer, so the row has the same bottom gap in both states.
                        top.linkTo(nameRef.bottom, margin = 8.dp)
                        start.linkTo(nameRef.start)
                        end.linkTo(parent.end, margin = 8.dp)
                        bottom.linkTo(parent.bottom, margin = 24.dp)
                        width = Dimension.fillToConstraints
                    },
            ) {
                Text(
                    text = milestone.description ?: "",
                    modifier = Modifier.testTag("${milestone.name} Body Text"),
                    color = MaterialTheme.colors.onSurface,
                    style = TextStyles.styles().description,
                )
            }
        } else {
            // When collapsed, a 24dp spacer takes the bodyRef slot. This keeps the name's bottom
            // link valid and the row height steady.
            Spacer(
                modifier =
                    Modifier
                        .height(24.dp)
                        .constrainAs(bodyRef) {
                            top.linkTo(nameRef.bottom)
                            start.linkTo(nameRef.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
            )
        }

        // Expand / collapse toggle
        if (expandable) {
            // The icon shows the action a tap will perform: collapse while expanded, expand while
            // collapsed. The content description follows the same rule.
            val icon = if (expanded) AppTheme.icons.collapse else AppTheme.icons.expand
            Icon(
                imageVector = ImageVector.vectorResource(id = icon.resId),
                contentDescription =
                    LocalContext.current.getString(
                        if (expanded) R.string.manage_metrics_milestone_collapse else R.string.manage_metrics_milestone_expand,
                    ),
                modifier =
                    Modifier.constrainAs(buttonRef) {
                        // Linking top to the status caption and bottom to the name centers the
                        // icon vertically across both text lines, 18dp in from the end.
                        top.linkTo(statusRef.top)
                        bottom.linkTo(nameRef.bottom)
                        end.linkTo(parent.end, margin = 18.dp)
                    },
            )
        }
    }
}

/**
 * Draws the left column for one milestone. An incomplete milestone shows a count circle, and a
 * complete one shows a check icon. Green or grey divider lines join the column to neighbouring
 * rows.
 */
@Composable
private fun ProgressSection(
    milestone: DashboardItem.Milestone,
    color: Color,
    modifier: Modifier,
    showTopDivider: Boolean = false,
) {
    Column(
        modifier = modifier.width(56.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Active milestones fill the circle with the active background and use the onActive text
        // color. Upcoming ones are transparent and use the passed color for both border and text.
        // For example, current 2 and target 5 shows "2/5".
        if (!milestone.isComplete) {
            // Circle showing the current progress count
            Box(
                modifier =
                    Modifier
                        .background(
                            if (milestone.isActive) AppColors.activeBackground() else Color.Transparent,
                            CircleShape,
                        ).border(1.dp, SolidColor(color), CircleShape)
                        .size(32.dp),
            ) {
                Text(
                    text = "${milestone.current}/${milestone.target}",
                    modifier = Modifier.align(Alignment.Center),
                    color = if (milestone.isActive) AppColors.onActive() else color,
                    style = TextStyles.styles().caption,
                )
            }
        } else {
            // Completed milestone: check icon between connector lines
            Box(
                modifier =
                    Modifier
                        .height(30.dp)
                        .fillMaxWidth(),
            ) {
                // && binds tighter than ||, so the test reads current != 1 || (target - current !=
                // 1 && showTopDivider). With current 3 the top line is drawn whatever
                // showTopDivider is. With current 1, target 3 and showTopDivider false, it is not
                // drawn.
                if (milestone.current != 1 || milestone.target - milestone.current != 1 && showTopDivider) {
                    Divider(
                        modifier =
                            Modifier
                                .width(1.dp)
                                .height(10.dp)
                                .align(Alignment.TopCenter),
                        color = AppColors.green(),
                    )
                }
                // The check sits 8dp below the top of the 30dp box, so the 10dp top line slightly
                // overlaps it from above.
                Icon(
                    imageVector = ImageVector.vectorResource(id = AppTheme.icons.checkmark.resId),
                    contentDescription = LocalContext.current.getString(R.string.manage_metrics_milestone_achieved_icon),
                    modifier =
                        Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 8.dp),
                    tint = AppColors.green(),
                )
                // A 2dp stub at the bottom of the box meets the column connector below, so the
                // line looks unbroken.
                if (milestone.current != milestone.target) {
                    Divider(
                        modifier =
                            Modifier
                                .width(1.dp)
                                .height(2.dp)
                                .align(Alignment.BottomCenter),
                        color = AppColors.green(),
                    )
                }
            }
        }

        // Connector line down to the next milestone
        if (milestone.current != milestone.target) {
            // This line fills the column's remaining height, which comes from the stretched row.
            // It is green-matched (the passed color) when complete and grey otherwise. When
            // current equals target, no connector is drawn.
            Divider(
                modifier =
                    Modifier
                        .width(1.dp)
                        .fillMaxHeight(),
                color = if (milestone.isComplete) color else AppColors.grey(),
            )
        }
    }
}
