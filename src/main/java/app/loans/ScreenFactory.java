package app.loans;

import app.prefs.AppPreferences;

/**
 * Produces a fresh LoanFilterStore on each get(), backed by the AppPreferences the provider
 * returns then.
 */
public final class ScreenFactory implements javax.inject.Provider {
    private final javax.inject.Provider prefsProvider;

    public ScreenFactory(javax.inject.Provider prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public static ScreenFactory create(javax.inject.Provider prefsProvider) {
        return new ScreenFactory(prefsProvider);
    }

    public static LoanFilterStore newInstance(AppPreferences prefs) {
        return new LoanFilterStore(prefs);
    }

    @Override
    public LoanFilterStore get() {
        return newInstance((AppPreferences) prefsProvider.get());
    }
}
