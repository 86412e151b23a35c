/*
 * Draws a question over a row with a Yes and a No radio option. An option is selected when its
 * value equals answer, so null shows neither. The caller holds the answer and must pass the new
 * value back after onAnswer, or the selection will not change.
 */
package app.credit2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import resources.R

/**
 * A question with a Yes and a No option. [answer] null selects neither; choosing an option passes
 * true (Yes) or false (No) to [onAnswer].
 */
@Composable
fun YesNoQuestion(
    question: String,
    answer: Boolean?,
    onAnswer: (Boolean?) -> Unit,
) {
    Column(Modifier.padding(top = 16.dp)) {
        Text(text = question, style = AppTheme.typography.body)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Yes comes first, then No. Both the option row and its RadioButton call onAnswer with
            // the same value, so tapping the label or the button gives the same answer.
            listOf(true to R.string.yes, false to R.string.no).forEach { (value, label) ->
                Row(
                    modifier = Modifier
                        .selectable(selected = answer == value, onClick = { onAnswer(value) })
                        .padding(end = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = answer == value, onClick = { onAnswer(value) })
                    Text(text = stringResource(label))
                }
            }
        }
    }
}
