package creditviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

// The range credit scores are given in
private const val MIN_SCORE = 300
private const val MAX_SCORE = 850

/**
 * A credit score as a number above a bar of thickness [size], filled in [color] by where the score
 * lies between 300 and 850. Scores outside the range fill the bar empty or full.
 */
@Composable
fun ScoreIndicator(
    color: Color,
    size: Dp,
    score: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = score.toString(), style = AppTheme.typography.headline, color = color)
        LinearProgressIndicator(
            progress = ((score - MIN_SCORE).toFloat() / (MAX_SCORE - MIN_SCORE)).coerceIn(0f, 1f),
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(size),
            color = color,
        )
    }
}

/**
 * The bureau scores of a report: [values] for the borrower, [comparisonValues] to compare with (the
 * co-borrower), each keyed by bureau name.
 */
@Composable
fun bureauSection(
    modifier: Modifier = Modifier,
    values: Map<String, String>?,
    comparisonValues: Map<String, String>?,
) = borrower.ui.bureauSection(modifier = modifier, values = values, comparisonValues = comparisonValues)
