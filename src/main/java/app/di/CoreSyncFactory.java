package app.di;

import app.data.loans.LoanDao;
import com.ralmetia.core.data.SNDatabase;
import dl.a_2;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CoreSyncFactory implements a_2<LoanDao> {
    private final DatabaseModule module;

    private final a_2<SNDatabase> provider;

    public CoreSyncFactory(DatabaseModule module, a_2<SNDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CoreSyncFactory create(DatabaseModule module, a_2<SNDatabase> provider) {
        return new CoreSyncFactory(module, provider);
    }

    // Static form for callers that already hold the SNDatabase.
    public static LoanDao provideCoreSync(DatabaseModule module, SNDatabase database) {
        return b_2.c(module.provideSnQuaternaryDao(database));
    }

    @Override
    public LoanDao get() {
        // Asks the SNDatabase provider again on every call.
        return provideCoreSync(module, provider.get());
    }
}
