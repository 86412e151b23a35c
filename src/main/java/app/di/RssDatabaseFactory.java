/*
 * Supplies an RssDatabase by taking the GlobalApplication from its provider and passing it to
 * DatabaseModule.provideRssDatabase. RssRepositoryFactory takes a Provider<RssDatabase> as its
 * input.
 */
package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.rss.data.RssDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RssDatabaseFactory implements Provider<RssDatabase> {
    private final DatabaseModule module;

    private final Provider<GlobalApplication> provider;

    public RssDatabaseFactory(DatabaseModule module, Provider<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RssDatabaseFactory create(DatabaseModule module,
            Provider<GlobalApplication> provider) {
        return new RssDatabaseFactory(module, provider);
    }

    public static RssDatabase provideRssDatabase(DatabaseModule module, GlobalApplication application) {
        // A null database from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideRssDatabase(application));
    }

    @Override
    public RssDatabase get() {
        return provideRssDatabase(module, provider.get());
    }
}
