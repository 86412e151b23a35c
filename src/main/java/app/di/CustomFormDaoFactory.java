/*
 * Supplies a CustomFormDao by fetching an SNDatabase from its provider and passing it to
 * DatabaseModule.provideCustomFormDao, then checking that the module returned something.
 */
package app.di;

import app.data.forms.CustomFormDao;
import com.ralmetia.core.data.SNDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CustomFormDaoFactory implements Provider<CustomFormDao> {
    private final DatabaseModule module;

    private final Provider<SNDatabase> provider;

    public CustomFormDaoFactory(DatabaseModule module, Provider<SNDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CustomFormDaoFactory create(DatabaseModule module, Provider<SNDatabase> provider) {
        return new CustomFormDaoFactory(module, provider);
    }

    public static CustomFormDao provideCustomFormDao(DatabaseModule module, SNDatabase database) {
        // Throws NullPointerException when the module yields null, so callers can rely on a
        // non-null DAO.
        return Preconditions.checkNotNullFromProvides(module.provideCustomFormDao(database));
    }

    @Override
    public CustomFormDao get() {
        // Each call resolves the database anew and keeps nothing.
        return provideCustomFormDao(module, provider.get());
    }
}
