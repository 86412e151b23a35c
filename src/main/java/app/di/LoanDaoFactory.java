/*
 * Supplies a LoanDao by taking an SNDatabase from its provider and passing it to
 * DatabaseModule.provideLoanDao.
 */
package app.di;

import app.data.loans.LoanDao;
import com.ralmetia.core.data.SNDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LoanDaoFactory implements Provider<LoanDao> {
    private final DatabaseModule module;

    private final Provider<SNDatabase> provider;

    public LoanDaoFactory(DatabaseModule module, Provider<SNDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LoanDaoFactory create(DatabaseModule module, Provider<SNDatabase> provider) {
        return new LoanDaoFactory(module, provider);
    }

    public static LoanDao provideLoanDao(DatabaseModule module, SNDatabase database) {
        // A null DAO from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideLoanDao(database));
    }

    @Override
    public LoanDao get() {
        // The database is requested again on every call, and this factory holds no result.
        return provideLoanDao(module, provider.get());
    }
}
