package app.di;

import app.rss.RssDao;
import com.ralmetia.rss.data.RssDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RssRepositoryFactory implements a_2<RssDao> {
    private final DatabaseModule module;

    private final a_2<RssDatabase> provider;

    public RssRepositoryFactory(DatabaseModule module, a_2<RssDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RssRepositoryFactory create(DatabaseModule module, a_2<RssDatabase> provider) {
        return new RssRepositoryFactory(module, provider);
    }

    // Static form for callers that already hold the RssDatabase.
    public static RssDao provideRssRepository(DatabaseModule module, RssDatabase database) {
        return b_2.c(module.provideRssDao(database));
    }

    @Override
    public RssDao get() {
        // Resolves the database provider afresh on every call and keeps nothing.
        return provideRssRepository(module, provider.get());
    }
}
