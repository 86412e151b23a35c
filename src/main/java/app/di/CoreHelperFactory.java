package app.di;

import app.core.CoreHelper;
import com.ralmetia.core.data.SNDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CoreHelperFactory implements a_2<CoreHelper> {
    private final DatabaseModule module;

    private final a_2<SNDatabase> provider;

    public CoreHelperFactory(DatabaseModule module, a_2<SNDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CoreHelperFactory create(DatabaseModule module, a_2<SNDatabase> provider) {
        return new CoreHelperFactory(module, provider);
    }

    // Static form for callers that already hold the SNDatabase.
    public static CoreHelper provideCoreHelper(DatabaseModule module, SNDatabase database) {
        return b_2.c(module.provideSnTertiaryDao(database));
    }

    @Override
    public CoreHelper get() {
        // Asks the SNDatabase provider again on every call.
        return provideCoreHelper(module, provider.get());
    }
}
