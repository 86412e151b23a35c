/*
 * Supplies a new LinkRouter on each get call by pulling one value from each of six stored
 * suppliers, casting each to the type its position expects, and passing them through newInstance
 * to the LinkRouter constructor. create and the constructor only store the suppliers, so nothing
 * is resolved until get runs, and a failing supplier surfaces only then. newInstance also lets
 * callers build a LinkRouter directly from ready values.
 */
package app.auth2;

import com.ralmetia.GlobalApplication;

import api.ApiClients;
import app.di.providers.AnalyticsTracker;
import app.prefs.AppPreferences;

public final class ChatControllerFactory implements javax.inject.Provider
{
    private final javax.inject.Provider sessionProvider;

    private final javax.inject.Provider userRepositoryProvider;

    private final javax.inject.Provider chatRepositoryProvider;

    private final javax.inject.Provider dataSourceProvider;

    private final javax.inject.Provider chatSettingsProvider;

    private final javax.inject.Provider applicationProvider;

    /**
     * Stores the six suppliers without calling or checking them, so a null supplier fails only
     * when get dereferences it.
     */
    public ChatControllerFactory(final javax.inject.Provider sessionProvider, final javax.inject.Provider userRepositoryProvider,
            final javax.inject.Provider chatRepositoryProvider, final javax.inject.Provider dataSourceProvider,
            final javax.inject.Provider chatSettingsProvider, final javax.inject.Provider applicationProvider)
    {
        this.sessionProvider       = sessionProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.dataSourceProvider    = dataSourceProvider;
        this.chatSettingsProvider = chatSettingsProvider;
        this.applicationProvider   = applicationProvider;
    }

    public static ChatControllerFactory create(final javax.inject.Provider sessionProvider, final javax.inject.Provider userRepositoryProvider,
            final javax.inject.Provider chatRepositoryProvider, final javax.inject.Provider dataSourceProvider,
            final javax.inject.Provider chatSettingsProvider, final javax.inject.Provider applicationProvider)
    {
        return new ChatControllerFactory(sessionProvider, userRepositoryProvider, chatRepositoryProvider,
                dataSourceProvider, chatSettingsProvider, applicationProvider);
    }

    public static LinkRouter newInstance(final AnalyticsTracker analytics, final SessionStorage sessionStorage,
            final UserPermissions chatRepository, final AppPreferences appPreferences, final ApiClients apiClients,
            final GlobalApplication globalApplication)
    {
        return new LinkRouter(analytics, sessionStorage, chatRepository, appPreferences, apiClients, globalApplication);
    }

    @Override
    public LinkRouter get()
    {
        // Each supplier is cast by position: sessionProvider to AnalyticsTracker,
        // userRepositoryProvider to SessionStorage, chatRepositoryProvider to UserPermissions,
        // dataSourceProvider to AppPreferences and chatSettingsProvider to ApiClients. A supplier
        // of another type throws ClassCastException here, not at construction.
        return newInstance((AnalyticsTracker)sessionProvider.get(), (SessionStorage)userRepositoryProvider.get(),
                (UserPermissions)chatRepositoryProvider.get(), (AppPreferences)dataSourceProvider.get(),
                (ApiClients)chatSettingsProvider.get(), (GlobalApplication)applicationProvider.get());
    }
}
