/*
 * Lays out a light-gray table with one row per credit bureau, pairing each bureau label with its
 * value and, when comparison values are given, adding a third column. bureauSection builds the
 * layout and passes each cell to the two private text helpers. The helpers differ in text style
 * and in whether the text goes through a resource format string.
 */
package borrower.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/**
 * Inserts the raw bureau name into the bureauLabel format string, so the shown wording comes from
 * resources while map lookups still use the plain name.
 */
@Composable
private fun formattedTextImpl(text: String, modifier: Modifier = Modifier) {
    val labelText = stringResource(ResourceIds.bureauLabel, text)

    Text(
        text = labelText,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = TextStyles.typography.bodyMedium
    )
}

/**
 * A null values map or a missing key shows an empty cell; a non-null comparisonValues switches the
 * layout from two columns to three.
 */
@Composable
fun bureauSection(
    modifier: Modifier = Modifier,
    values: Map<String, String>?,
    comparisonValues: Map<String, String>?
) {
    // These names serve as exact map keys and as label arguments, so a key spelled differently in
    // either map leaves that cell empty.
    val bureaus = listOf("Transunion", "Equifax", "Experian")
    Column(
        modifier = modifier
            .background(Color.LightGray)
    ) {
        // In three-column mode the header row's middle Spacer has the same weight as the label
        // column, so the headers sit over the value and comparison columns.
        if (comparisonValues != null) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(ResourceIds.valuesColumnHeader),
                    style = TextStyles.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(ResourceIds.comparisonColumnHeader),
                    style = TextStyles.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f)
                )
            }
        }
        // The first row gets a 0.dp top spacer so the table starts flush. Later rows get 16.dp,
        // which puts 16.dp on each side of every divider.
        bureaus.forEachIndexed { index, bureau ->
            Spacer(modifier = Modifier.height(if (index == 0) 0.dp else 16.dp))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The value cell moves left of the label, so each label sits between its value and
                // its comparison.
                if (comparisonValues != null) {
                    captionTextImpl(
                        values?.getOrDefault(bureau, "") ?: "",
                        modifier = Modifier.weight(1f)
                    )
                    formattedTextImpl(bureau, modifier = Modifier.weight(1f))
                    captionTextImpl(
                        comparisonValues.getOrDefault(bureau, "").toString(),
                        modifier = Modifier.weight(1f)
                    )
                } else {
                    formattedTextImpl(bureau, modifier = Modifier.weight(1f))
                    captionTextImpl(
                        values?.getOrDefault(bureau, "") ?: "",
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            // Every row ends with a divider, including the last.
            Spacer(modifier = Modifier.height(16.dp))
            Divider(color = AppColors.divider(), thickness = 1.dp)
        }
    }
}

@Composable
private fun captionTextImpl(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = TextStyles.typography.bodySmall
    )
}
