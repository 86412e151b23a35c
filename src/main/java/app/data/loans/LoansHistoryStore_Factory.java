/*
 * Supplies LoansHistoryStore objects: get() fetches AppPreferences from its single provider and
 * builds a new store around it on every call, and newInstance does the same for a preferences
 * object already in hand.
 */
package app.data.loans;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoansHistoryStore_Factory implements Provider<LoansHistoryStore> {
  private final Provider<app.prefs.AppPreferences> prefsProvider;

  public LoansHistoryStore_Factory(Provider<app.prefs.AppPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LoansHistoryStore get() {
    return newInstance(prefsProvider.get());
  }

  public static LoansHistoryStore_Factory create(Provider<app.prefs.AppPreferences> prefsProvider) {
    return new LoansHistoryStore_Factory(prefsProvider);
  }

  public static LoansHistoryStore newInstance(app.prefs.AppPreferences prefs) {
    return new LoansHistoryStore(prefs);
  }
}
