/*
 * Draws one clickable card for a credit report. A weighted left column shows the borrower names, a
 * soft or hard pull label and the formatted status date, and the score sits to its right. A click
 * anywhere on the card passes the shown Applicant back, so the caller decides what opening it
 * does.
 */
package borrower.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import lending.CreditType
import model.Applicant
import resources.R

/**
 * One credit report in the letters list: the borrower names, the kind of pull and the date it was
 * pulled, with the qualifying score at the end. A tap passes [letter] to [reportClicked].
 */
@Composable
fun LetterCard(
    borrowerNames: String,
    letter: Applicant,
    reportClicked: (Applicant?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { reportClicked(letter) },
        elevation = 2.dp,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives this column all the width the score text leaves, which pushes the
            // score to the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(text = borrowerNames, style = TextStyles.typography.titleMedium)
                // Pull types other than soft and hard leave the line empty.
                val pullType = when (letter.creditType) {
                    CreditType.SOFT -> stringResource(R.string.credit_pull_soft)
                    CreditType.HARD -> stringResource(R.string.credit_pull_hard)
                    else -> ""
                }
                Text(text = pullType, style = TextStyles.typography.bodyMedium)
                // The status date is parsed and reformatted on every composition. What an
                // unparseable date shows depends on DateParser and DateFormatter.
                Text(
                    text = DateFormatter.formatDate(DateParser.parse(letter.statusDate)),
                    style = TextStyles.typography.bodyMedium,
                    color = AppColors.secondaryText(),
                )
            }
            // Uses the same title style as the names, so the score reads at the same weight as the
            // heading.
            Text(text = letter.score.toString(), style = TextStyles.typography.titleMedium)
        }
    }
}
