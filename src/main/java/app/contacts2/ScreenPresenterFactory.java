/*
 * Supplies a ContactMetaStore rather than a presenter: each get() takes the current AppPreferences
 * from prefsProvider, casts it, and builds a new store through newInstance.
 */
package app.contacts2;

import app.prefs.AppPreferences;

public final class ScreenPresenterFactory implements javax.inject.Provider {
  private final javax.inject.Provider prefsProvider;

  public ScreenPresenterFactory(javax.inject.Provider prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static ScreenPresenterFactory create(javax.inject.Provider prefsProvider) {
    return new ScreenPresenterFactory(prefsProvider);
  }

  public static ContactMetaStore newInstance(AppPreferences prefs) {
    return new ContactMetaStore(prefs);
  }

  @Override
  public ContactMetaStore get() {
    return newInstance((AppPreferences) prefsProvider.get());
  }
}
