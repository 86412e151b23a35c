package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.rss.data.RssDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RssDatabaseFactory implements a_2<RssDatabase> {
    private final DatabaseModule module;

    private final a_2<GlobalApplication> provider;

    public RssDatabaseFactory(DatabaseModule module, a_2<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RssDatabaseFactory create(DatabaseModule module,
            a_2<GlobalApplication> provider) {
        return new RssDatabaseFactory(module, provider);
    }

    // Static form so a caller holding the application can skip the provider.
    public static RssDatabase provideRssDatabase(DatabaseModule module, GlobalApplication application) {
        return b_2.c(module.provideRssDatabase(application));
    }

    @Override
    public RssDatabase get() {
        // Each call asks the provider and the module again; this factory caches nothing.
        return provideRssDatabase(module, provider.get());
    }
}
