package app.contacts2;

import app.prefs.AppPreferences;

/**
 * Builds a new ContactMetaStore on every get(), using whatever AppPreferences the provider returns
 * at that moment.
 */
public final class ScreenPresenterFactory implements dl.a_2 {
  private final dl.a_2 prefsProvider;

  public ScreenPresenterFactory(dl.a_2 prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static ScreenPresenterFactory create(dl.a_2 prefsProvider) {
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
