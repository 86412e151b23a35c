package app.di;

import app.data.forms.CustomFormDao;
import com.ralmetia.core.data.SNDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CoreServiceFactory implements a_2<CustomFormDao> {
    private final DatabaseModule module;

    private final a_2<SNDatabase> provider;

    public CoreServiceFactory(DatabaseModule module, a_2<SNDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CoreServiceFactory create(DatabaseModule module, a_2<SNDatabase> provider) {
        return new CoreServiceFactory(module, provider);
    }

    // Static form for callers that already hold the SNDatabase.
    public static CustomFormDao provideCoreService(DatabaseModule module, SNDatabase database) {
        return b_2.c(module.provideSnSecondaryDao(database));
    }

    @Override
    public CustomFormDao get() {
        // Asks the SNDatabase provider again on every call.
        return provideCoreService(module, provider.get());
    }
}
