/*
 * Supplies a new LoanFilterStore wrapping the AppPreferences that prefsProvider returns at call
 * time; LoanFilterRepositoryFactory takes this same type through its loanFilterStoreProvider.
 */
package app.loans;

import app.prefs.AppPreferences;

public final class LoanFilterStoreFactory implements javax.inject.Provider {
    private final javax.inject.Provider prefsProvider;

    public LoanFilterStoreFactory(javax.inject.Provider prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public static LoanFilterStoreFactory create(javax.inject.Provider prefsProvider) {
        return new LoanFilterStoreFactory(prefsProvider);
    }

    public static LoanFilterStore newInstance(AppPreferences prefs) {
        return new LoanFilterStore(prefs);
    }

    @Override
    public LoanFilterStore get() {
        return newInstance((AppPreferences) prefsProvider.get());
    }
}
