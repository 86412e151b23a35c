package app.loans.injection;

import api.ApiClients;
import app.auth2.EnvironmentManager;
import app.auth2.SessionStorage;
import com.ralmetia.loans.client.activities.EsignActivity;
import dagger.MembersInjector;

/**
 * Sets sessionStorage, snServiceProvider and envCache; the setters touch different fields, so they
 * may run in any order.
 */
public abstract class EsignActivityInjector implements MembersInjector {
    public static void injectSession(EsignActivity esignActivity, SessionStorage sessionStorage) {
        esignActivity.sessionStorage = sessionStorage;
    }

    public static void injectSessionTracker(EsignActivity esignActivity, ApiClients serviceProvider) {
        esignActivity.snServiceProvider = serviceProvider;
    }

    public static void injectEnvCache(EsignActivity esignActivity, EnvironmentManager envCache) {
        esignActivity.envCache = envCache;
    }
}
