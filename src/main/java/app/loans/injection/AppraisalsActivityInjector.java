/*
 * Static setters that place a LoanManager in an AppraisalsActivity's loanUtils field and
 * AppPreferences in its dataProvider field; each overwrites any earlier value.
 */
package app.loans.injection;

import app.loans.LoanManager;
import app.prefs.AppPreferences;
import com.ralmetia.loans.client.activities.AppraisalsActivity;
import dagger.MembersInjector;

public abstract class AppraisalsActivityInjector implements MembersInjector {
    public static void injectListAdapter(AppraisalsActivity appraisalsActivity, LoanManager loanManager) {
        appraisalsActivity.loanUtils = loanManager;
    }

    public static void injectRepository(AppraisalsActivity appraisalsActivity, AppPreferences appPreferences) {
        appraisalsActivity.dataProvider = appPreferences;
    }
}
