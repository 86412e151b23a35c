/*
 * Nine static setters fill a LoanListFragment's dependency fields, one field per setter and with
 * no shared state, so they can run in any order. Many field names differ from the injected types,
 * so map each field back by its type when reading the fragment: for example, loanCache holds the
 * LoanAppManager and loanRepo holds the LoanManager.
 */
package app.loans.injection;

import app.auth2.UserPermissions;
import app.data.loans.LoanAppManager;
import app.data.loans.LoansHistoryStore;
import app.loans.LoanDetailsLoader;
import app.loans.LoanFilterRepository;
import app.loans.LoanFilterStore;
import app.loans.LoanManager;
import app.prefs.AppPreferences;
import app.profile.ProfileRepository;
import com.ralmetia.loans.client.activities.LoanListFragment;
import dagger.MembersInjector;

public abstract class LoanListFragmentInjector implements MembersInjector {

    public static void injectController(LoanListFragment loanListFragment, LoanAppManager loanAppManager) {
        loanListFragment.loanCache = loanAppManager;
    }

    /**
     * The LoanFilterStore goes to loanAppsRepo, while the LoanFilterRepository in the next setter
     * goes to loanFiltersRepo; the two are easy to confuse.
     */
    public static void injectLoanFilter(LoanListFragment loanListFragment, LoanFilterStore loanFilterStore) {
        loanListFragment.loanAppsRepo = loanFilterStore;
    }

    public static void injectSortState(LoanListFragment loanListFragment, LoanFilterRepository loanFilterRepository) {
        loanListFragment.loanFiltersRepo = loanFilterRepository;
    }

    /**
     * The LoanDetailsLoader is kept as loanRequestUtils.
     */
    public static void injectPagingState(LoanListFragment loanListFragment, LoanDetailsLoader loanDetailsLoader) {
        loanListFragment.loanRequestUtils = loanDetailsLoader;
    }

    public static void injectListAdapter(LoanListFragment loanListFragment, LoanManager loanManager) {
        loanListFragment.loanRepo = loanManager;
    }

    /**
     * The LoansHistoryStore is kept as loanDisplay.
     */
    public static void injectListController(LoanListFragment loanListFragment, LoansHistoryStore loansListRepository) {
        loanListFragment.loanDisplay = loansListRepository;
    }

    public static void injectNavigator(LoanListFragment loanListFragment, UserPermissions userPermissions) {
        loanListFragment.permissions = userPermissions;
    }

    /**
     * AppPreferences is kept as navigator.
     */
    public static void injectRepository(LoanListFragment loanListFragment, AppPreferences appPreferences) {
        loanListFragment.navigator = appPreferences;
    }

    /**
     * The ProfileRepository is kept as analyticsTracker.
     */
    public static void injectAdapter(LoanListFragment loanListFragment, ProfileRepository profileRepository) {
        loanListFragment.analyticsTracker = profileRepository;
    }
}
