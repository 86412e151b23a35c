package app.contacts2;

import app.prefs.AppPreferences;

import com.ralmetia.GlobalApplication;

/**
 * Each get() asks both providers again and builds a new ProfileCache. If a provider yields another
 * type, its cast fails with ClassCastException.
 */
public final class ActionPresenterFactory implements dl.a_2 {
  private final dl.a_2 applicationProvider;

  private final dl.a_2 prefsProvider;

  public ActionPresenterFactory(dl.a_2 applicationProvider, dl.a_2 prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
  }

  public static ActionPresenterFactory create(dl.a_2 applicationProvider,
      dl.a_2 prefsProvider) {
    return new ActionPresenterFactory(applicationProvider, prefsProvider);
  }

  public static ProfileCache newInstance(GlobalApplication application, AppPreferences prefs) {
    return new ProfileCache(application, prefs);
  }

  @Override
  public ProfileCache get() {
    return newInstance((GlobalApplication) applicationProvider.get(), (AppPreferences) prefsProvider.get());
  }
}
