/*
 * Supplies a CoreHelper built from an SNDatabase: get() fetches the database from its provider and
 * passes it to DatabaseModule.provideCoreHelper, then checks the result for null.
 */
package app.di;

import app.core.CoreHelper;
import com.ralmetia.core.data.SNDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CoreHelperFactory implements Provider<CoreHelper> {
    private final DatabaseModule module;

    private final Provider<SNDatabase> provider;

    public CoreHelperFactory(DatabaseModule module, Provider<SNDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CoreHelperFactory create(DatabaseModule module, Provider<SNDatabase> provider) {
        return new CoreHelperFactory(module, provider);
    }

    public static CoreHelper provideCoreHelper(DatabaseModule module, SNDatabase database) {
        // A null CoreHelper raises NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.provideCoreHelper(database));
    }

    @Override
    public CoreHelper get() {
        // The database provider is asked again on each call, and no helper is kept here.
        return provideCoreHelper(module, provider.get());
    }
}
