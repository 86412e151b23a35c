/*
 * Renders one milestone of a dashboard progress list as a Compose row: a step circle with a
 * vertical connector line on the left, and a status label, title and body on the right.
 * MilestoneCard reads progress, total, title, body and the completed and active flags from
 * DashboardItem.Milestone. It passes the two flags down to MilestoneStep, MilestoneConnector and
 * MilestoneLabel, which choose colors, shapes and segments from them. The clickable flag goes to
 * the step and label and also shapes the title and body, swapping drawn content for
 * loadingPlaceholder boxes. The private extension getters at the end supply the theme values these
 * composables read.
 */
package app.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.format.loadingPlaceholder
import app.format.testTag
import app.ui.icons.AppIcon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppColorScheme
import app.ui.theme.AppColors
import app.ui.theme.AppIcons
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.SnuiIcon
import app.ui.theme.AppTheme
import app.dashboard.state.DashboardItem

/**
 * Draws the step column and the text column side by side. The connector is shown based on progress
 * versus total, while hasConnector only sets the gap under the body text.
 */
@Composable
fun MilestoneCard(
  milestone: DashboardItem.Milestone,
  modifier: Modifier = Modifier,
  hasConnector: Boolean = true,
  clickable: Boolean = false
) {
  // BoxWithConstraints exposes the incoming maximum height so the connector line can be capped by
  // it.
  androidx.compose.foundation.layout.BoxWithConstraints(
    modifier = modifier
  ) {
    // Captured outside the Row so the connector's heightIn can use it as its upper bound.
    val maxH = this.maxHeight
    // Step indicator with its connector on the left, status and texts on the right
    Row(
      modifier = Modifier.height(
        IntrinsicSize.Max
      )
    ) {
      Column(
        modifier = Modifier
          .padding(
            end = 16.dp
          ),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // The step label is the raw progress number, for example "2" when progress is 2 of 5.
        MilestoneStep(
          label = milestone.getProgress().toString(),
          isCompleted = milestone.isCompleted(),
          isActive = milestone.isActive(),
          modifier = Modifier
            .padding(
              bottom = 4.dp
            ),
          clickable = clickable
        )
        // The connector is left out only when progress equals total, for example 5 of 5.
        // Otherwise, for example 2 of 5, the connector is drawn below the step.
        if (milestone.getProgress()
        != milestone.getTotal()) {
          // The connector stays at least 18dp tall and is never taller than the card's maximum
          // height.
          MilestoneConnector(
            isCompleted = milestone.isCompleted(),
            isActive = milestone.isActive(),
            modifier = Modifier
              .heightIn(
                min = 18.dp,
                max = maxH
              )
              .testTag(
                "${milestone.getTitle()} Milestone Progress: ${milestone.getProgress()}/${milestone.getTotal()}"
              )
          )
        }
      }
      Column(
        modifier = Modifier.height(
          IntrinsicSize.Max
        )
      ) {
        MilestoneLabel(
          isCompleted = milestone.isCompleted(),
          isActive = milestone.isActive(),
          statusLabel = milestone.statusLabel(),
          modifier = Modifier
            .testTag(
              "${milestone.getTitle()} Milestone Status"
            ),
          clickable = clickable
        )
        // A null title becomes an empty string so Text always gets a value.
        val title = milestone.getTitle()
        ?: ""
        // The title uses the primary color when the milestone is completed or active, and is muted
        // only when it is neither.
        val titleColor = if (milestone.isCompleted() || milestone.isActive()) AppTheme.getColors().getPrimary() else AppColors.getMuted()
        // While loading, the texts are covered by placeholders
        val titleModifier = if (clickable) {
          Modifier
            .padding(
              bottom = 4.dp
            )
            .size(
              width = 80.dp,
              height = 24.dp
            )
            .loadingPlaceholder(true)
        } else {
          Modifier
        }
        Text(
          text = title,
          modifier = Modifier
            .then(titleModifier)
            .testTag(
              "${milestone.getTitle()} Title"
            ),
          color = titleColor,
          style = AppTheme.getTypography().getTitle()
        )
        // Completed milestones show only the status label and title, with no body text.
        if (milestone.isCompleted().not()) {
          val body = milestone.getBody()
          ?: ""
          val bodyColor = if (milestone.isActive()) AppTheme.getColors().getPrimary() else AppColors.getMuted()
          // The bottom gap depends on hasConnector and the active state. With hasConnector true it
          // is 24dp when the milestone is inactive and 16dp when it is active. With hasConnector
          // false it is 0dp in both cases. When clickable is true, the body becomes a full-width,
          // 54dp-tall placeholder.
          Text(
            text = body,
            modifier = Modifier
              .testTag(
                "${milestone.getTitle()} Body"
              )
              .padding(
                bottom = if (hasConnector && !milestone.isActive()) 24.dp else if (hasConnector) 16.dp else 0.dp
              )
              .then(
                if (clickable) Modifier.height(54.dp).fillMaxWidth().loadingPlaceholder(true) else Modifier
              ),
            color = bodyColor,
            style = AppTheme.getTypography().getBody()
          )
        }
      }
    }
  }
}
/**
 * Draws a 32dp filled circle centred in a 40dp box, then overlays the icon and label unless
 * clickable is true.
 */
@Composable
private fun MilestoneStep(
  label: String,
  isCompleted: Boolean,
  isActive: Boolean,
  modifier: Modifier = Modifier,
  clickable: Boolean = false
) {
  // The neutral colors are used only when the step is neither completed nor active. Any completed
  // or active step gets the primary pair.
  val (circleColor, iconTint) = if (!isCompleted && !isActive) {
    AppColors.getNeutralContainer() to AppColors.getSurface()
  } else {
    AppColors.getPrimaryContainer() to AppColors.getPrimary()
  }
  Box(
    modifier = modifier
      .size(
        40.dp
      ),
    contentAlignment = Alignment.Center
  ) {
    Box(
      modifier = Modifier
        .size(
          32.dp
        )
        .background(
          color = circleColor,
          shape = CircleShape
        )
        .loadingPlaceholder(clickable)
    )
    // With clickable true, only the placeholder circle is drawn, with no icon or number.
    if (!clickable) {
      AppIcon(
        (if (isCompleted) AppTheme.getIcons().getCompleted() else AppTheme.getIcons().getIncomplete()).getResId(),
        (if (isCompleted) AppTheme.getIcons().getCompleted() else AppTheme.getIcons().getIncomplete()).name,
        tint = iconTint,
        size = 40.dp
      )
      // The number is drawn over the incomplete icon. A completed step shows the completed icon
      // alone.
      if (!isCompleted) {
        Text(
          text = label,
          color = if (isActive) iconTint else AppColors.getNeutralText(),
          style = AppTheme.getTypography().getTitle()
        )
      }
    }
  }
}
/**
 * Splits a 2dp vertical line by column weights inside a 40dp-wide column, which matches the step
 * box width.
 */
@Composable
private fun MilestoneConnector(
  isCompleted: Boolean,
  isActive: Boolean,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier
      .width(
        40.dp
      ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // A reached segment is drawn for active or completed milestones. When completed, it is the
    // only weighted child and takes the full height. When active, it takes 40% of the height, for
    // example 40dp of a 100dp connector.
    if (isActive || isCompleted) {
      Box(
        modifier = Modifier
          .width(
            2.dp
          )
          .then(
            if (isCompleted) {
              Modifier.background(
                color = AppColors.getPrimary()
              )
            } else {
              // Fades out towards the part of the line that is not reached yet
              Modifier.background(
                brush = Brush.verticalGradient(
                  listOf(
                    AppColors.getPrimary(),
                    AppColors.getPrimary(),
                    AppColors.getPrimary().copy(alpha = 0.15f)
                  )
                )
              )
            }
          )
          .weight(
            0.4f
          )
      )
    }
    // The unreached surface-colored segment takes the remaining 60% when active, or the full
    // height when neither completed nor active.
    if (!isCompleted) {
      Box(
        modifier = Modifier
          .width(
            2.dp
          )
          .background(
            color = AppColors.getSurface()
          )
          .weight(
            0.6f
          )
      )
    }
  }
}
/**
 * Chooses among three forms in a fixed order. The clickable placeholder wins first, then the
 * active pill, then plain status text.
 */
@Composable
private fun MilestoneLabel(
  isCompleted: Boolean,
  isActive: Boolean,
  statusLabel: Boolean,
  modifier: Modifier = Modifier,
  clickable: Boolean = false
) {
  // The placeholder box is 100 by 32dp and clipped to the theme's medium shape.
  if (clickable) {
    Box(
      modifier = Modifier
        .padding(
          bottom = 4.dp
        )
        .size(
          width = 100.dp,
          height = 32.dp
        )
        .clip(
          AppTheme.getShapes().getMedium()
        )
        .loadingPlaceholder(true)
    )
  } else if (isActive) {
    // An active milestone shows the active-status string inside a padded pill with the small
    // shape, on the primary container color.
    Box(
      modifier = modifier
        .padding(
          bottom = 8.dp
        )
        .background(
          color = AppColors.getPrimaryContainer(),
          shape = AppTheme.getShapes().getSmall()
        )
    ) {
      Text(
        text = stringResource(
          R.string.milestone_status_active
        ),
        modifier = Modifier
          .padding(
            horizontal = 16.dp,
            vertical = 8.dp
          ),
        color = AppTheme.getColors().getPrimary(),
        style = AppTheme.getTypography().getBody()
      )
    }
  } else {
    // For plain text, completed wins over statusLabel. When not completed, statusLabel true picks
    // the labeled string and false picks the default string.
    Text(
      text = stringResource(
        if (isCompleted) R.string.milestone_status_completed else if (statusLabel) R.string.milestone_status_labeled else R.string.milestone_status_default
      ),
      modifier = modifier
        .then(
          if (isCompleted) {
            // Completed text gets tighter padding, 0dp on top and 2dp below, compared with 6dp and
            // 4dp for the other states.
            Modifier.padding(
              top = 0.dp,
              bottom = 2.dp
            )
          } else {
            Modifier.padding(
              top = 6.dp,
              bottom = 4.dp
            )
          }
        ),
      color = if (isCompleted) AppTheme.getColors().getPrimary() else AppColors.getMuted(),
      style = AppTheme.getTypography().getBody()
    )
  }
}

// The theme's roles in the getter form the milestone composables read them by
@Composable
private fun AppTheme.getColors(): AppColorScheme = colors

/**
 * Used for the title and body text styles.
 */
private fun AppTheme.getTypography(): AppTypography = typography

private fun AppTheme.getIcons(): AppIcons = icons

private fun AppTheme.getShapes(): AppShapes = shapes

private fun AppColorScheme.getPrimary(): Color = primary

private fun AppTypography.getTitle(): TextStyle = title

private fun AppTypography.getBody(): TextStyle = body

private fun AppShapes.getSmall(): Shape = small

private fun AppShapes.getMedium(): Shape = medium

/**
 * Completed and incomplete are the two icons MilestoneStep switches between.
 */
private fun AppIcons.getCompleted(): SnuiIcon = completed

private fun AppIcons.getIncomplete(): SnuiIcon = incomplete

/**
 * This id is passed to AppIcon as its first argument, together with the icon's name.
 */
private fun SnuiIcon.getResId(): Int = resId
