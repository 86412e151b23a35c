/*
 * Renders one letter as a tappable card row. A round icon badge sits on the left, and beside it a
 * column shows the letter amount formatted as currency above a secondary line with its creation
 * date. Taps are passed up through onClick with the letter's guid.
 */
package app.loan.letter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.SNUISlotCardButton
import app.emptystate.AppIcon
import app.loan.letter.LetterDates as DateFormatter
import letter.Letter
import resources.StringResource
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.util.StringUtils

@Composable
fun letterCard(
  letter: Letter,
  onClick: (String) -> Unit
) {
  // The click handler calls onClick only when letter.guid is non-null, so a letter without a guid
  // still renders but its tap does nothing.
  SNUISlotCardButton(
    true,
    true,
    true,
    onClick = {
      letter.guid?.let(onClick)
    },
    slot = {
      Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
          .size(40.dp)
          .background(AppColors.iconBackground(), CircleShape)
      ) {
          AppIcon(
            AppTheme.icons.letter,
            tint = AppColors.iconTint(),
          )
      }
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(
          start = 8.dp,
        )
      ) {
        Text(
          text = StringUtils.formatCurrency(letter.letterAmount),
          style = AppTheme.typography.title,
        )
        // The formatted creation date fills the placeholder of the letter_created string resource,
        // and the three false flags go straight to the formatter.
        Text(
          text = stringResource(id = StringResource.letter_created, DateFormatter.formatDate(letter.createdAt, false, false, false)),
          color = AppTheme.colors.textSecondary,
          style = AppTheme.typography.body2,
        )
      }
    }
  )
}
