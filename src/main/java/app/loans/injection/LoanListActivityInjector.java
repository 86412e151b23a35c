/*
 * Five static setters fill a LoanListActivity with a HomeMenuViewModel, LoanAppManager,
 * LoanManager, AppPreferences and ProfileRepository, one field each. No setter reads a field
 * another one writes, so they can run in any order.
 */
package app.loans.injection;

import app.bridge.HomeMenuViewModel;
import app.data.loans.LoanAppManager;
import app.loans.LoanManager;
import app.prefs.AppPreferences;
import app.profile.ProfileRepository;
import com.ralmetia.loans.client.activities.LoanListActivity;
import dagger.MembersInjector;

public abstract class LoanListActivityInjector implements MembersInjector {
    /**
     * The HomeMenuViewModel is stored as bottomNavListBuilder.
     */
    public static void injectLoanStore(LoanListActivity loanListActivity, HomeMenuViewModel homeMenuViewModel) {
        loanListActivity.bottomNavListBuilder = homeMenuViewModel;
    }

    public static void injectController(LoanListActivity loanListActivity, LoanAppManager loanAppManager) {
        loanListActivity.loanAppsRepo = loanAppManager;
    }

    public static void injectListAdapter(LoanListActivity loanListActivity, LoanManager loanManager) {
        loanListActivity.loanUtils = loanManager;
    }

    /**
     * AppPreferences lands in the field named sessionManager.
     */
    public static void injectRepository(LoanListActivity loanListActivity, AppPreferences appPreferences) {
        loanListActivity.sessionManager = appPreferences;
    }

    /**
     * The ProfileRepository lands in the field named appNavigator.
     */
    public static void injectAdapter(LoanListActivity loanListActivity, ProfileRepository profileRepository) {
        loanListActivity.appNavigator = profileRepository;
    }
}
