/*
 * Supplies an RssDao by fetching an RssDatabase from its provider and passing it to
 * DatabaseModule.provideRssDao, then checking that the result is not null.
 */
package app.di;

import app.rss.RssDao;
import com.ralmetia.rss.data.RssDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RssRepositoryFactory implements Provider<RssDao> {
    private final DatabaseModule module;

    private final Provider<RssDatabase> provider;

    public RssRepositoryFactory(DatabaseModule module, Provider<RssDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RssRepositoryFactory create(DatabaseModule module, Provider<RssDatabase> provider) {
        return new RssRepositoryFactory(module, provider);
    }

    public static RssDao provideRssRepository(DatabaseModule module, RssDatabase database) {
        // Throws NullPointerException if provideRssDao returns null.
        return Preconditions.checkNotNullFromProvides(module.provideRssDao(database));
    }

    @Override
    public RssDao get() {
        // The database is fetched on every call, and nothing is cached here.
        return provideRssRepository(module, provider.get());
    }
}
