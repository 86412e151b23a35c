/*
 * Shows a bottom sheet offering two kinds of letter to generate for a loan, each as a full-width
 * icon-and-text row. Picking a row builds an Intent for LetterGenerationMainActivity carrying the
 * letter type and the loan key, closes the sheet, and starts the activity through a result
 * launcher. When that activity finishes with RESULT_OK, the caller's reloadLetters runs so the new
 * letter can appear. Any other result leaves the list as it is.
 */
package app.loan.letter

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import app.emptystate.AppIcon
import app.ui.container.SheetContainer
import app.loan.LoanKey
import resources.StringResource
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

@Composable
fun loanLetterSheet(
  loanID: LoanKey,
  reloadLetters: () -> Unit,
  closeBottomSheet: () -> Unit,
) {
  val context = LocalContext.current
  // Both buttons launch through this one remembered launcher, so a single result callback handles
  // whichever letter type was started.
  val launcher = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.StartActivityForResult(),
  ) {
    // Only RESULT_OK triggers a reload, and a cancelled or failed generation skips it.
    if (it.resultCode == Activity.RESULT_OK) {
      reloadLetters()
    }
  }
  SheetContainer(
    content = {
      Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
      ) {
        letterButton(
          text = stringResource(id = StringResource.prequal_letter),
          onClick = {
            val intent = Intent(context, LetterGenerationMainActivity::class.java).apply {
              // The two buttons build the same intent except for the letter_type value, which is
              // prequal here and pre_approval in the second button.
              putExtra("letter_type", "prequal")
              putExtra("abstract_loan_id", loanID)
            }
            closeBottomSheet()
            launcher.launch(intent)
          }
        )
        Divider(
          modifier = Modifier.height(1.dp),
          color = AppColors.divider(),
        )
        letterButton(
          text = stringResource(id = StringResource.pre_approval_letter),
          onClick = {
            val intent = Intent(context, LetterGenerationMainActivity::class.java).apply {
              putExtra("letter_type", "pre_approval")
              putExtra("abstract_loan_id", loanID)
            }
            closeBottomSheet()
            launcher.launch(intent)
          }
        )
      }
    }
  )
}

@Composable
fun letterButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
  // The whole row is clickable and at least 56dp tall, so each option has a full-width touch
  // target.
  Row(
    modifier = modifier
      .defaultMinSize(minHeight = 56.dp)
      .fillMaxWidth()
      .clickable { onClick() },
      verticalAlignment = Alignment.CenterVertically
  ) {
      AppIcon(AppTheme.icons.newLetter)
      Text(
        text = text,
        modifier = Modifier.padding(
          start = 8.dp,
        ),
        style = AppTheme.typography.body1
      )
  }
}
