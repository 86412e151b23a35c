package app.loans;

import app.prefs.AppPreferences;

/**
 * Produces a fresh LoanFilterStore on each get(), backed by the AppPreferences the provider
 * returns then.
 */
public final class ScreenFactory implements dl.a_2 {
    private final dl.a_2 prefsProvider;

    public ScreenFactory(dl.a_2 prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public static ScreenFactory create(dl.a_2 prefsProvider) {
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
