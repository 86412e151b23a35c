package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.core.data.SNDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CoreDatabaseFactory implements a_2<SNDatabase> {
    private final DatabaseModule module;

    private final a_2<GlobalApplication> provider;

    public CoreDatabaseFactory(DatabaseModule module, a_2<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CoreDatabaseFactory create(DatabaseModule module,
            a_2<GlobalApplication> provider) {
        return new CoreDatabaseFactory(module, provider);
    }

    // Static form so a caller holding the application can skip the provider.
    public static SNDatabase provideCoreDatabase(DatabaseModule module, GlobalApplication application) {
        return b_2.c(module.provideSnDatabase(application));
    }

    @Override
    public SNDatabase get() {
        // Resolves the application provider and calls the module on every call.
        return provideCoreDatabase(module, provider.get());
    }
}
