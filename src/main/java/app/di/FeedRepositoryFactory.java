package app.di;

import app.auth2.SessionStorage;
import app.contacts2.ProfileCache;
import app.prefs.AppPreferences;
import app.profile.ProfileRepository;
import api.ApiClients;
import com.ralmetia.GlobalApplication;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class FeedRepositoryFactory implements a_2<ProfileRepository> {
    private final RepositoryProvider module;

    private final a_2<GlobalApplication> application;

    private final a_2<AppPreferences> dataSource;

    private final a_2<SessionStorage> analytics;

    private final a_2<ApiClients> helper;

    private final a_2<ProfileCache> settings;

    public FeedRepositoryFactory(RepositoryProvider module, a_2<GlobalApplication> application,
            a_2<AppPreferences> dataSource, a_2<SessionStorage> analytics,
            a_2<ApiClients> helper, a_2<ProfileCache> settings) {
        this.module = module;
        this.application = application;
        this.dataSource = dataSource;
        this.analytics = analytics;
        this.helper = helper;
        this.settings = settings;
    }

    public static FeedRepositoryFactory create(RepositoryProvider module,
            a_2<GlobalApplication> application, a_2<AppPreferences> dataSource,
            a_2<SessionStorage> analytics, a_2<ApiClients> helper,
            a_2<ProfileCache> settings) {
        return new FeedRepositoryFactory(module, application, dataSource, analytics, helper, settings);
    }

    // The arguments are passed to provideRepository in this exact order: application,
    // AppPreferences, SessionStorage, ApiClients, ProfileCache. Reordering here changes which
    // value each parameter of provideRepository receives.
    public static ProfileRepository provideFeedRepository(RepositoryProvider module,
            GlobalApplication application, AppPreferences dataSource, SessionStorage analytics,
            ApiClients helper, ProfileCache settings) {
        return b_2.c(module.provideRepository(application, dataSource, analytics, helper, settings));
    }

    @Override
    public ProfileRepository get() {
        // Java evaluates the arguments left to right, so the providers are asked in that order,
        // starting with the application. All five are asked on every call.
        return provideFeedRepository(module, application.get(), dataSource.get(), analytics.get(), helper.get(), settings.get());
    }
}
