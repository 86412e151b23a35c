/*
 * Holds one static setter that stores a LoanAppManager in a LoanAppHistoryActivity's repo field,
 * replacing any value already there.
 */
package app.loans.injection;

import app.data.loans.LoanAppManager;
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity;
import dagger.MembersInjector;

public abstract class LoanAppHistoryActivityInjector implements MembersInjector {
    public static void injectController(LoanAppHistoryActivity loanAppHistoryActivity, LoanAppManager loanAppManager) {
        loanAppHistoryActivity.repo = loanAppManager;
    }
}
