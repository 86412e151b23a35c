/*
 * Lays out a vertically scrollable borrower summary: the names, a credit-pull label, a score
 * indicator and two bureau sections, then a button. A null applicant still renders: the label is
 * empty, the score is 0 and both sections receive null. The button hands the same applicant, null
 * included, back to the caller, and its loading flag is always false.
 */
package app.letters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import model.Applicant
import app.avatar.button
import creditviews.ScoreIndicator
import creditviews.bureauSection
import lending.CreditType
import resources.R
import app.ui.theme.accentColor
import app.ui.theme.AppTheme.textStyles

/**
 * Shows the borrower names, the credit pull type and the score of [applicant], with a button that
 * passes [applicant] to [viewFullReport].
 */
@Composable
fun BorrowerReport(
    borrowerNames: String,
    applicant: Applicant?,
    viewFullReport: (Applicant?) -> Unit,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = borrowerNames,
            modifier = Modifier.padding(top = 8.dp),
            style = textStyles.title,
        )
        // Only SOFT and HARD map to a label; a null applicant, a null credit type or any other
        // type gives an empty string, so the subtitle Text still takes its top padding but shows
        // nothing.
        val details = when (applicant?.creditType) {
            CreditType.SOFT -> stringResource(R.string.credit_pull_soft)
            CreditType.HARD -> stringResource(R.string.credit_pull_hard)
            else -> ""
        }
        Text(
            text = details,
            modifier = Modifier.padding(top = 8.dp),
            style = textStyles.subtitle,
        )

        Spacer(modifier = Modifier.height(16.dp))
        // A missing applicant or missing score falls back to 0, so with applicant null the
        // indicator gets score = 0.
        ScoreIndicator(color = accentColor, size = 10.dp, score = applicant?.score ?: 0)
        // sectionOne is passed as the values and sectionTwo as the values they are compared
        // against; both are null when there is no applicant.
        bureauSection(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            values = applicant?.sectionOne,
            comparisonValues = applicant?.sectionTwo,
        )

        Spacer(modifier = Modifier.weight(1f))
        // The click lambda captures the applicant of the current composition, so the caller
        // receives the applicant that is on screen.
        button(
            onClick = { viewFullReport(applicant) },
            buttonText = stringResource(R.string.view_full_report),
            modifier = Modifier.fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp).height(56.dp),
            loading = false,
        )
    }
}
