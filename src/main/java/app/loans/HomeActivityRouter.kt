/*
 * Chooses which activity the launcher opens from the user's role and permissions, deciding it each
 * time activityClass is read.
 */
package app.loans

import app.auth2.UserPermissions
import app.bridge.ActivityLauncher
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity

class HomeActivityRouter(
    private val permissions: UserPermissions
): ActivityLauncher() {

    override val activityClass: Class<*>?
        get() {
        // Borrowers with borrower_dashboard get the dashboard, other borrowers get
        // NewMyLoanActivity, and everyone else gets the loan list.
        return if(permissions.isBorrower() && permissions.hasPermission("borrower_dashboard")) {
            BorrowerDashboardActivity::class.java
        } else if (permissions.isBorrower()) {
            NewMyLoanActivity::class.java
        } else {
            LoanListActivity::class.java
        }
    }

}
