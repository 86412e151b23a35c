package app.dashboard

import app.bridge.BorrowerHomeViewModel
import com.ralmetia.core.controllers.SNAppCompatActivity
import loans.Loan

/**
 * Switches the home drawer's header to the picked [loan]; [onComplete] runs when its entry is
 * tapped (the dashboard closes its menu then).
 */
fun BorrowerHomeViewModel.handleLoanSelection(
    activity: SNAppCompatActivity,
    loan: Loan,
    onComplete: () -> Unit,
) = updateBorrowerContext(activity, loan.toBorrowerContext(), onComplete)
