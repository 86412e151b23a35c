/*
 * Renders letters as a scrolling list grouped under month headers, where each group is a header
 * followed by one card per letter. Groups keep the order in which each month first appears in the
 * input. A null list draws nothing.
 */
package app.letters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.Applicant
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import borrower.ui.LetterCard

@Composable
fun LettersList(
    borrowerNames: String,
    letters: List<Applicant>?,
    reportClicked: (Applicant?) -> Unit
) {
    // Each statusDate is parsed and formatted into a month label, which becomes the group key;
    // letters with the same label share one section.
    val letterGroups = letters?.groupBy {
        DateFormatter.formatMonth(
            DateParser.parse(it.statusDate)
        )
    }

    LazyColumn(
        modifier = Modifier.padding(start = 0.dp, top=16.dp),
        contentPadding = PaddingValues(8.dp, 0.dp, 8.dp, 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        letterGroups?.forEach { (month, letterCards) ->
            item {
                Text(
                    text = month,
                    color = AppColors.headerTextColor(),
                    style = TextStyles.getTypography().headerStyle
                )
            }
            // Cards are addressed by position within their group, with no stable key.
            items(letterCards.size) { index ->
                LetterCard(
                    borrowerNames = borrowerNames,
                    letter = letterCards[index],
                    reportClicked = reportClicked
                )
            }
        }
    }
}
