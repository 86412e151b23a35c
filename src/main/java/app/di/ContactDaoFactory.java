/*
 * Supplies a ContactDao drawn from an SNDatabase: get() takes the database from its provider and
 * passes it to DatabaseModule.provideContactDao.
 */
package app.di;

import app.contacts2.ContactDao;
import com.ralmetia.core.data.SNDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ContactDaoFactory implements Provider<ContactDao> {
    private final DatabaseModule module;

    private final Provider<SNDatabase> provider;

    public ContactDaoFactory(DatabaseModule module, Provider<SNDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ContactDaoFactory create(DatabaseModule module,
            Provider<SNDatabase> provider) {
        return new ContactDaoFactory(module, provider);
    }

    public static ContactDao provideContactDao(DatabaseModule module, SNDatabase database) {
        // Null results are rejected with NullPointerException, so get() never returns null.
        return Preconditions.checkNotNullFromProvides(module.provideContactDao(database));
    }

    @Override
    public ContactDao get() {
        // The database is fetched on every call, and this class keeps no copy of it.
        return provideContactDao(module, provider.get());
    }
}
