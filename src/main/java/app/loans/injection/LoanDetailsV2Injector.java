/*
 * Static setters that wire a LoanDetailsV2 with its GlobalApplication, EnvironmentManager and
 * ApiClients, each in its own field, so they can be called in any order.
 */
package app.loans.injection;

import api.ApiClients;
import app.auth2.EnvironmentManager;
import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.activities.LoanDetailsV2;
import dagger.MembersInjector;

public abstract class LoanDetailsV2Injector implements MembersInjector {
    public static void injectApplication(LoanDetailsV2 loanDetailsV2, GlobalApplication globalApplication) {
        loanDetailsV2.app = globalApplication;
    }

    /**
     * Named injectPreferences, but it takes the EnvironmentManager and stores it as envCache.
     */
    public static void injectPreferences(LoanDetailsV2 loanDetailsV2, EnvironmentManager environmentManager) {
        loanDetailsV2.envCache = environmentManager;
    }

    public static void injectSessionTracker(LoanDetailsV2 loanDetailsV2, ApiClients serviceProvider) {
        loanDetailsV2.snServiceProvider = serviceProvider;
    }
}
