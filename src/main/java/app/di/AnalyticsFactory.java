/*
 * Supplies a FirebaseAnalytics instance by taking the GlobalApplication from a provider and
 * handing it to the module's provideAnalytics method, with a null check on the result. The static
 * create and provideAnalytics methods let callers build the factory, or run the same lookup
 * without an instance when they already hold both arguments.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralmetia.GlobalApplication;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AnalyticsFactory implements Provider<FirebaseAnalytics> {
    private final AnalyticsProvider module;

    private final Provider<GlobalApplication> provider;

    public AnalyticsFactory(AnalyticsProvider module, Provider<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AnalyticsFactory create(AnalyticsProvider module,
            Provider<GlobalApplication> provider) {
        return new AnalyticsFactory(module, provider);
    }

    public static FirebaseAnalytics provideAnalytics(AnalyticsProvider module,
            GlobalApplication application) {
        // Throws NullPointerException if the module returns null, so callers of get() never
        // receive null.
        return Preconditions.checkNotNullFromProvides(module.provideAnalytics(application));
    }

    @Override
    public FirebaseAnalytics get() {
        return provideAnalytics(module, provider.get());
    }
}
