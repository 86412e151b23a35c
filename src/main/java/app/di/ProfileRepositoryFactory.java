/*
 * Supplies a ProfileRepository built from five dependencies: the GlobalApplication,
 * AppPreferences, SessionStorage, ApiClients and ProfileCache. Each comes from its own provider
 * and is passed in that order to RepositoryProvider.provideRepository. get() resolves all five
 * providers on every call before the module is invoked, and the result is checked for null before
 * it is returned.
 */
package app.di;

import app.auth2.SessionStorage;
import app.contacts2.ProfileCache;
import app.prefs.AppPreferences;
import app.profile.ProfileRepository;
import api.ApiClients;
import com.ralmetia.GlobalApplication;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ProfileRepositoryFactory implements Provider<ProfileRepository> {
    private final RepositoryProvider module;

    private final Provider<GlobalApplication> application;

    // Yields the AppPreferences, passed second to provideRepository.
    private final Provider<AppPreferences> dataSource;

    // Yields the SessionStorage, passed third.
    private final Provider<SessionStorage> analytics;

    // Yields the ApiClients, passed fourth.
    private final Provider<ApiClients> helper;

    // Yields the ProfileCache, passed fifth and last.
    private final Provider<ProfileCache> settings;

    public ProfileRepositoryFactory(RepositoryProvider module, Provider<GlobalApplication> application,
            Provider<AppPreferences> dataSource, Provider<SessionStorage> analytics,
            Provider<ApiClients> helper, Provider<ProfileCache> settings) {
        this.module = module;
        this.application = application;
        this.dataSource = dataSource;
        this.analytics = analytics;
        this.helper = helper;
        this.settings = settings;
    }

    public static ProfileRepositoryFactory create(RepositoryProvider module,
            Provider<GlobalApplication> application, Provider<AppPreferences> dataSource,
            Provider<SessionStorage> analytics, Provider<ApiClients> helper,
            Provider<ProfileCache> settings) {
        return new ProfileRepositoryFactory(module, application, dataSource, analytics, helper, settings);
    }

    public static ProfileRepository provideProfileRepository(RepositoryProvider module,
            GlobalApplication application, AppPreferences dataSource, SessionStorage analytics,
            ApiClients helper, ProfileCache settings) {
        // Arguments must stay in the order of provideRepository's parameters: application,
        // preferences, session storage, API clients, profile cache. A null repository from the
        // module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideRepository(application, dataSource, analytics, helper, settings));
    }

    @Override
    public ProfileRepository get() {
        // Java evaluates these provider calls left to right, so if one of them throws, the later
        // providers are never asked and no repository is built.
        return provideProfileRepository(module, application.get(), dataSource.get(), analytics.get(), helper.get(), settings.get());
    }
}
