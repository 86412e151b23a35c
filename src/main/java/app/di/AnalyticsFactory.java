package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralmetia.GlobalApplication;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AnalyticsFactory implements a_2<FirebaseAnalytics> {
    private final AnalyticsProvider module;

    private final a_2<GlobalApplication> provider;

    public AnalyticsFactory(AnalyticsProvider module, a_2<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AnalyticsFactory create(AnalyticsProvider module,
            a_2<GlobalApplication> provider) {
        return new AnalyticsFactory(module, provider);
    }

    // Static form so a caller holding the application can skip the provider.
    public static FirebaseAnalytics provideAnalytics(AnalyticsProvider module,
            GlobalApplication application) {
        return b_2.c(module.provideAnalytics(application));
    }

    @Override
    public FirebaseAnalytics get() {
        // Asks the provider and the module again on every call; this factory holds nothing.
        return provideAnalytics(module, provider.get());
    }
}
