/*
 * Static setters that fill a CrashLogTree's prefs field with AppPreferences and its component
 * field with SessionStorage; the two write separate fields, so they can run in either order.
 */
package app.di.providers;

import app.auth2.SessionStorage;
import app.prefs.AppPreferences;
import dagger.MembersInjector;

public abstract class WelcomeViewInjector implements MembersInjector {
    public static void injectRepository(CrashLogTree welcomeViewContract, AppPreferences repository) {
        welcomeViewContract.prefs = repository;
    }

    public static void injectSession(CrashLogTree welcomeViewContract, SessionStorage component) {
        welcomeViewContract.component = component;
    }
}
