/*
 * Supplies a new SessionRepository on each get call, reading its suppliers in field order and
 * casting each to the type of its position. create and the constructor only store the suppliers,
 * so nothing is resolved until get, and a failing or mistyped supplier surfaces there. Two
 * positions expect ApiClients, so their order is held only by the field and argument lists, not by
 * the compiler.
 */
package app.auth2;

import com.ralmetia.GlobalApplication;

import api.ApiClients;
import app.contacts2.ProfileCache;
import app.di.providers.AnalyticsTracker;
import app.prefs.AppPreferences;

/**
 * Builds a new SessionRepository on every get call from eight suppliers.
 */
public final class ProfileViewModelFactory implements javax.inject.Provider {
    private final javax.inject.Provider applicationProvider;

    /**
     * get casts its value to AnalyticsTracker, the second argument.
     */
    private final javax.inject.Provider sessionProvider;

    private final javax.inject.Provider userRepositoryProvider;

    private final javax.inject.Provider dataSourceProvider;

    /**
     * Cast to ConfigManager and passed as the fifth argument.
     */
    private final javax.inject.Provider configManagerProvider;

    /**
     * Cast to ApiClients in get and passed sixth, as apiClients.
     */
    private final javax.inject.Provider chatSettingsProvider;

    /**
     * get casts its value to ProfileCache, the seventh argument, and any other type throws
     * ClassCastException.
     */
    private final javax.inject.Provider preferencesProvider;

    /**
     * The second ApiClients source, passed last as secondaryApiClients. Exchanging it with
     * chatSettingsProvider compiles and raises no error in this class.
     */
    private final javax.inject.Provider secondaryChatSettingsProvider;

    /**
     * All eight parameters are raw Providers, so any reordering compiles. The constructor calls
     * none of them.
     */
    public ProfileViewModelFactory(final javax.inject.Provider applicationProvider,
                                   final javax.inject.Provider sessionProvider,
                                   final javax.inject.Provider userRepositoryProvider,
                                   final javax.inject.Provider dataSourceProvider,
                                   final javax.inject.Provider configManagerProvider,
                                   final javax.inject.Provider chatSettingsProvider,
                                   final javax.inject.Provider preferencesProvider,
                                   final javax.inject.Provider secondaryChatSettingsProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.configManagerProvider = configManagerProvider;
        this.chatSettingsProvider = chatSettingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.secondaryChatSettingsProvider = secondaryChatSettingsProvider;
    }

    /**
     * Takes arguments in the same order as the constructor, and each call makes an independent
     * factory.
     */
    public static ProfileViewModelFactory
    create(final javax.inject.Provider applicationProvider,
           final javax.inject.Provider sessionProvider,
           final javax.inject.Provider userRepositoryProvider,
           final javax.inject.Provider dataSourceProvider,
           final javax.inject.Provider configManagerProvider,
           final javax.inject.Provider chatSettingsProvider,
           final javax.inject.Provider preferencesProvider,
           final javax.inject.Provider secondaryChatSettingsProvider) {
        return new ProfileViewModelFactory(applicationProvider, sessionProvider, userRepositoryProvider,
                dataSourceProvider, configManagerProvider, chatSettingsProvider, preferencesProvider,
                secondaryChatSettingsProvider);
    }

    /**
     * apiClients and secondaryApiClients share one type, so swapping them compiles without error.
     * Keep this order aligned with the SessionRepository constructor.
     */
    public static SessionRepository newInstance(final GlobalApplication globalApplication,
                                               final AnalyticsTracker analytics,
                                               final SessionStorage userRepo,
                                               final AppPreferences appPreferences,
                                               final ConfigManager configManager,
                                               final ApiClients apiClients,
                                               final ProfileCache profileCache,
                                               final ApiClients secondaryApiClients) {
        return new SessionRepository(globalApplication, analytics, userRepo, appPreferences, configManager,
                apiClients, profileCache, secondaryApiClients);
    }

    @Override
    public SessionRepository get() {
        // Suppliers are called left to right; if an earlier one throws, the later ones are not
        // called and no SessionRepository is created. Each call produces its own
        // SessionRepository, so this factory shares no state between calls.
        return newInstance((GlobalApplication) applicationProvider.get(),
                (AnalyticsTracker) sessionProvider.get(),
                (SessionStorage) userRepositoryProvider.get(),
                (AppPreferences) dataSourceProvider.get(),
                (ConfigManager) configManagerProvider.get(),
                (ApiClients) chatSettingsProvider.get(),
                (ProfileCache) preferencesProvider.get(),
                (ApiClients) secondaryChatSettingsProvider.get());
    }
}
