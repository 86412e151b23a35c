/*
 * Static setters that give a LoanProgressActivity a LoanManager in loanUtils and an ApiClients
 * instance in eventTracker; the fields are separate, so either setter can run first.
 */
package app.loans.injection;

import api.ApiClients;
import app.loans.LoanManager;
import com.ralmetia.loans.client.activities.LoanProgressActivity;
import dagger.MembersInjector;

public abstract class LoanProgressActivityInjector implements MembersInjector {
    public static void injectListAdapter(LoanProgressActivity loanProgressActivity, LoanManager loanManager) {
        loanProgressActivity.loanUtils = loanManager;
    }

    public static void injectSessionTracker(LoanProgressActivity loanProgressActivity, ApiClients eventTracker) {
        loanProgressActivity.eventTracker = eventTracker;
    }
}
