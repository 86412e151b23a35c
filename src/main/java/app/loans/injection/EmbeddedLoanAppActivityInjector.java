/*
 * Six static setters, each writing one dependency into its own field of an
 * EmbeddedLoanAppActivity. They share no state and touch distinct fields, so any subset can run in
 * any order. The method names describe a role rather than the parameter type, so match each setter
 * by the type it takes.
 */
package app.loans.injection;

import api.ApiClients;
import app.auth2.SessionStorage;
import app.data.loans.LoanAppManager;
import app.loans.HomeActivityRouter;
import app.prefs.AppPreferences;
import app.profile.ProfileRepository;
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity;
import dagger.MembersInjector;

public abstract class EmbeddedLoanAppActivityInjector implements MembersInjector {
    /**
     * The ProfileRepository is stored in the field named loProfileProvider.
     */
    public static void injectAdapter(EmbeddedLoanAppActivity embeddedLoanAppActivity, ProfileRepository loProfileProvider) {
        embeddedLoanAppActivity.loProfileProvider = loProfileProvider;
    }

    public static void injectController(EmbeddedLoanAppActivity embeddedLoanAppActivity, LoanAppManager loanAppManager) {
        embeddedLoanAppActivity.loanAppsRepo = loanAppManager;
    }

    /**
     * The capitalised parameter name is an ordinary local; the router is stored as
     * myLoanActivityResolver.
     */
    public static void injectBouncerState(EmbeddedLoanAppActivity embeddedLoanAppActivity, HomeActivityRouter MyLoanActivityResolver) {
        embeddedLoanAppActivity.myLoanActivityResolver = MyLoanActivityResolver;
    }

    public static void injectRepository(EmbeddedLoanAppActivity embeddedLoanAppActivity, AppPreferences appPreferences) {
        embeddedLoanAppActivity.prefs = appPreferences;
    }

    public static void injectSession(EmbeddedLoanAppActivity embeddedLoanAppActivity, SessionStorage sessionStorage) {
        embeddedLoanAppActivity.sessionStorage = sessionStorage;
    }

    /**
     * The ApiClients instance lands in snServiceProvider, even though the method is called
     * injectSessionTracker.
     */
    public static void injectSessionTracker(EmbeddedLoanAppActivity embeddedLoanAppActivity, ApiClients snServiceProvider) {
        embeddedLoanAppActivity.snServiceProvider = snServiceProvider;
    }
}
