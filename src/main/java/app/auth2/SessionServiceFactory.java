/*
 * Supplies a new EnvironmentManager on each get call from three suppliers, which are stored
 * untouched and resolved only inside get.
 */
package app.auth2;

import com.ralmetia.GlobalApplication;

import api.ApiClients;
import app.prefs.AppPreferences;

public final class SessionServiceFactory implements javax.inject.Provider
{
    private final javax.inject.Provider applicationProvider;

    private final javax.inject.Provider dataSourceProvider;

    private final javax.inject.Provider chatSettingsProvider;

    /**
     * The three raw Provider parameters can be swapped without a compile error, and get would then
     * fail with ClassCastException.
     */
    public SessionServiceFactory(final javax.inject.Provider applicationProvider, final javax.inject.Provider dataSourceProvider,
            final javax.inject.Provider chatSettingsProvider)
    {
        this.applicationProvider   = applicationProvider;
        this.dataSourceProvider    = dataSourceProvider;
        this.chatSettingsProvider = chatSettingsProvider;
    }

    public static SessionServiceFactory create(final javax.inject.Provider applicationProvider, final javax.inject.Provider dataSourceProvider,
            final javax.inject.Provider chatSettingsProvider)
    {
        return new SessionServiceFactory(applicationProvider, dataSourceProvider, chatSettingsProvider);
    }

    /**
     * The parameter types are distinct, so unlike the constructor this method rejects a misordered
     * call at compile time.
     */
    public static EnvironmentManager newInstance(final GlobalApplication globalApplication,
            final AppPreferences appPreferences, final ApiClients apiClients)
    {
        return new EnvironmentManager(globalApplication, appPreferences, apiClients);
    }

    @Override
    public EnvironmentManager get()
    {
        // The suppliers are called left to right, application then preferences then ApiClients,
        // and a throw stops the later calls.
        return newInstance((GlobalApplication)applicationProvider.get(), (AppPreferences)dataSourceProvider.get(),
                (ApiClients)chatSettingsProvider.get());
    }
}
