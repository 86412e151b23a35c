package app.di;

import app.contacts2.ContactService;
import com.ralmetia.core.data.SNDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CoreRepositoryFactory implements a_2<ContactService> {
    private final DatabaseModule module;

    private final a_2<SNDatabase> provider;

    public CoreRepositoryFactory(DatabaseModule module, a_2<SNDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CoreRepositoryFactory create(DatabaseModule module,
            a_2<SNDatabase> provider) {
        return new CoreRepositoryFactory(module, provider);
    }

    // Static form for callers that already hold the SNDatabase.
    public static ContactService provideCoreRepository(DatabaseModule module, SNDatabase database) {
        return b_2.c(module.provideSnPrimaryDao(database));
    }

    @Override
    public ContactService get() {
        // Asks the SNDatabase provider again on every call.
        return provideCoreRepository(module, provider.get());
    }
}
