/*
 * Shows a loan application as a card with a fixed title over one status line whose text and color
 * come from the application's status flags. The flags are tested in a fixed order, so the first
 * match decides the line.
 */
package app.loan3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.avatar.SlotCard
import app.loan2.LoanAppOverview
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.util.DateFormatter

@Composable
fun LoanAppSlotCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    loanApp: LoanAppOverview,
) {
    SlotCard(
        shadow = true,
        padded = true,
        fullWidth = true,
        onClick = onClick,
        modifier = modifier,
    ) {
        // Text and color are picked together in one branch. Rejected is tested before submitted
        // and started, so an application with several flags set shows as rejected, in the negative
        // color. Every other case uses the secondary text color.
        val content: Pair<String, androidx.compose.ui.graphics.Color> = when {
            loanApp.status.rejected -> {
                stringResource(R.string.loan_app_rejected) to AppTheme.colors.negative
            }

            loanApp.status.submitted -> {
                // With no submitted date, time stays null and the line falls back to the undated
                // submitted text.
                val time = loanApp.submittedDate?.let { DateFormatter.format(it) }
                val message = time?.let { stringResource(R.string.loan_app_submitted_on, it) }
                    ?: stringResource(R.string.loan_app_submitted)
                message to AppColors.secondaryText
            }

            loanApp.status.started -> {
                // A started application shows its own status message instead of a resource string.
                loanApp.statusMessage to AppColors.secondaryText
            }
            else -> {
                // Reached when none of the three flags is set.
                stringResource(R.string.loan_app_default) to AppColors.secondaryText
            }
        }
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.loan_app_title),
                color = AppColors.labelText,
                style = AppTheme.typography.label,
            )
            Text(
                text = content.first,
                color = content.second,
                style = AppTheme.typography.body,
            )
        }
    }
}
