package app.di.providers;

import com.ralmetia.GlobalApplication;
import dl.a_2;

/**
 * Creates a new StatsRepository from the application on every get(); this class does not cache the
 * result.
 */
public final class HelperFactory implements a_2 {
    private final a_2 applicationProvider;

    public HelperFactory(a_2 provider) {
        this.applicationProvider = provider;
    }

    public static HelperFactory create(a_2 provider) {
        return new HelperFactory(provider);
    }

    public static StatsRepository provide(GlobalApplication globalApplication) {
        return new StatsRepository(globalApplication);
    }

    @Override // dl.a_2
    public StatsRepository get() {
        return provide((GlobalApplication) this.applicationProvider.get());
    }
}
