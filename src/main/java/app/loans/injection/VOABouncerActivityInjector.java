/*
 * Five static setters each write one field of a VOABouncerActivity and share no state, so they can
 * run in any order; most target fields are named for roles other than the injected type.
 */
package app.loans.injection;

import api.ApiClients;
import app.auth2.SessionStorage;
import app.data.loans.LoanAppManager;
import app.loans.LoanManager;
import app.prefs.AppPreferences;
import com.ralmetia.loans.client.activities.VOABouncerActivity;
import dagger.MembersInjector;

public abstract class VOABouncerActivityInjector implements MembersInjector {
    public static void injectController(VOABouncerActivity vOABouncerActivity, LoanAppManager loanAppManager) {
        // The LoanAppManager is kept as analytics.
        vOABouncerActivity.analytics = loanAppManager;
    }

    public static void injectListAdapter(VOABouncerActivity vOABouncerActivity, LoanManager loanManager) {
        // The LoanManager is kept as fileStore.
        vOABouncerActivity.fileStore = loanManager;
    }

    public static void injectRepository(VOABouncerActivity vOABouncerActivity, AppPreferences appPreferences) {
        // AppPreferences is kept as dialogFactory.
        vOABouncerActivity.dialogFactory = appPreferences;
    }

    public static void injectSession(VOABouncerActivity vOABouncerActivity, SessionStorage sessionStorage) {
        // SessionStorage is kept as networkMonitor.
        vOABouncerActivity.networkMonitor = sessionStorage;
    }

    public static void injectSessionTracker(VOABouncerActivity vOABouncerActivity, ApiClients serviceProvider) {
        vOABouncerActivity.snServiceProvider = serviceProvider;
    }
}
