package app.auth2;

import com.ralmetia.GlobalApplication;

import api.ApiClients;
import app.di.providers.AnalyticsTracker;
import app.prefs.AppPreferences;

/**
 * Builds a new LinkRouter on every get call from six suppliers. Nothing is cached in this class.
 */
public final class ChatControllerFactory implements dl.a_2
{
    private final dl.a_2 sessionProvider;

    private final dl.a_2 userRepositoryProvider;

    private final dl.a_2 chatRepositoryProvider;

    private final dl.a_2 dataSourceProvider;

    private final dl.a_2 chatSettingsProvider;

    private final dl.a_2 applicationProvider;

    public ChatControllerFactory(final dl.a_2 sessionProvider, final dl.a_2 userRepositoryProvider,
            final dl.a_2 chatRepositoryProvider, final dl.a_2 dataSourceProvider,
            final dl.a_2 chatSettingsProvider, final dl.a_2 applicationProvider)
    {
        this.sessionProvider       = sessionProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.dataSourceProvider    = dataSourceProvider;
        this.chatSettingsProvider = chatSettingsProvider;
        this.applicationProvider   = applicationProvider;
    }

    public static ChatControllerFactory create(final dl.a_2 sessionProvider, final dl.a_2 userRepositoryProvider,
            final dl.a_2 chatRepositoryProvider, final dl.a_2 dataSourceProvider,
            final dl.a_2 chatSettingsProvider, final dl.a_2 applicationProvider)
    {
        return new ChatControllerFactory(sessionProvider, userRepositoryProvider, chatRepositoryProvider,
                dataSourceProvider, chatSettingsProvider, applicationProvider);
    }

    /**
     * Argument order must match the LinkRouter constructor. The parameter named chatRepository is
     * a UserPermissions.
     */
    public static LinkRouter newInstance(final AnalyticsTracker analytics, final SessionStorage sessionStorage,
            final UserPermissions chatRepository, final AppPreferences appPreferences, final ApiClients apiClients,
            final GlobalApplication globalApplication)
    {
        return new LinkRouter(analytics, sessionStorage, chatRepository, appPreferences, apiClients, globalApplication);
    }

    @Override
    public LinkRouter get()
    {
        // Field names do not match what the fields yield. sessionProvider gives the
        // AnalyticsTracker, userRepositoryProvider the SessionStorage, chatRepositoryProvider the
        // UserPermissions, dataSourceProvider the AppPreferences and chatSettingsProvider the
        // ApiClients. Miswiring throws ClassCastException here.
        return newInstance((AnalyticsTracker)sessionProvider.get(), (SessionStorage)userRepositoryProvider.get(),
                (UserPermissions)chatRepositoryProvider.get(), (AppPreferences)dataSourceProvider.get(),
                (ApiClients)chatSettingsProvider.get(), (GlobalApplication)applicationProvider.get());
    }
}
