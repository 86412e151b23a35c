/*
 * Supplies the SNDatabase by handing the GlobalApplication from its provider to
 * DatabaseModule.provideSnDatabase. ContactDaoFactory, CoreHelperFactory, CustomFormDaoFactory and
 * LoanDaoFactory each take a Provider<SNDatabase> as their input.
 */
package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.core.data.SNDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CoreDatabaseFactory implements Provider<SNDatabase> {
    private final DatabaseModule module;

    private final Provider<GlobalApplication> provider;

    public CoreDatabaseFactory(DatabaseModule module, Provider<GlobalApplication> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CoreDatabaseFactory create(DatabaseModule module,
            Provider<GlobalApplication> provider) {
        return new CoreDatabaseFactory(module, provider);
    }

    public static SNDatabase provideCoreDatabase(DatabaseModule module, GlobalApplication application) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideSnDatabase(application));
    }

    @Override
    public SNDatabase get() {
        return provideCoreDatabase(module, provider.get());
    }
}
