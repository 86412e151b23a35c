/*
 * Renders a tappable card holding a fixed title and a secondary line for the loan documents' date.
 * That line shows the date formatted by DateFormatter inside the loanDocsDate string, or the
 * loanDocsNoDate label when the date is null.
 */
package app.loan3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.SlotCard
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.util.DateFormatter
import java.util.Date

@Composable
fun LoanDocs(
    modifier: Modifier = Modifier,
    loanDocs: List<UploadDoc.File?>,
    date: Date?,
    onClick: () -> Unit,
) {
    // SlotCard gets the caller's modifier and onClick, while the inner Column builds its own
    // Modifier, so caller sizing applies to the card and not to the text.
    SlotCard(
        filled = true,
        loaded = true,
        loading = true,
        onClick = onClick,
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = stringResource(ResourceIds.loanDocsTitle),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )
            // Falls back to a generic label when no date is known
            val dateText = (if (date == null) {
                null
            } else {
                // The formatted date is passed as the format argument of the loanDocsDate string
                // resource.
                stringResource(ResourceIds.loanDocsDate, DateFormatter.formatDate(date))
            }) ?: stringResource(ResourceIds.loanDocsNoDate)
            Text(
                text = dateText,
                color = AppColors.secondaryText(),
                style = AppTheme.typography.body
            )
        }
    }
}
