/*
 * Three static setters fill a LoanAppDetailsActivity with AuthUtils, AppPreferences and a
 * LoanAppManager; each assigns its own field, so they can run in any order.
 */
package app.loans.injection;

import app.auth2.AuthUtils;
import app.data.loans.LoanAppManager;
import app.prefs.AppPreferences;
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity;
import dagger.MembersInjector;

public abstract class LoanAppDetailsActivityInjector implements MembersInjector {
    public static void injectRequestHandler(LoanAppDetailsActivity loanAppDetailsActivity, AuthUtils authUtils) {
        loanAppDetailsActivity.authUtils = authUtils;
    }

    /**
     * Takes AppPreferences, which is stored in the field named tracker.
     */
    public static void injectRepository(LoanAppDetailsActivity loanAppDetailsActivity, AppPreferences tracker) {
        loanAppDetailsActivity.tracker = tracker;
    }

    /**
     * The LoanAppManager is kept in the field named repo.
     */
    public static void injectController(LoanAppDetailsActivity loanAppDetailsActivity, LoanAppManager loanAppManager) {
        loanAppDetailsActivity.repo = loanAppManager;
    }
}
