package report

import androidx.compose.runtime.Composable
import app.letters.ui.BorrowerReport
import model.Applicant

/**
 * The report screen of one earlier credit report: the borrowers' names, the report of [applicant]
 * and a button that passes [applicant] to [viewFullReport].
 */
@Composable
fun renderBorrowerReport(
    borrowers: String,
    applicant: Applicant?,
    viewFullReport: (Applicant?) -> Unit,
) = BorrowerReport(borrowerNames = borrowers, applicant = applicant, viewFullReport = viewFullReport)
