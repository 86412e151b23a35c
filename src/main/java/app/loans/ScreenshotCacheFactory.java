package app.loans;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

import app.prefs.AppPreferences;

/**
 * Supplies a new ScreenshotCache on every get(). The application provider must yield a
 * GlobalApplication and the prefs provider an AppPreferences, or the casts throw.
 */
public final class ScreenshotCacheFactory implements Provider {
  private final Provider applicationProvider;

  private final Provider prefsProvider;

  public ScreenshotCacheFactory(Provider applicationProvider,
      Provider prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ScreenshotCache get() {
    return newInstance((GlobalApplication) applicationProvider.get(), (AppPreferences) prefsProvider.get());
  }

  public static ScreenshotCacheFactory create(
      Provider applicationProvider,
      Provider prefsProvider) {
    return new ScreenshotCacheFactory(applicationProvider, prefsProvider);
  }

  public static ScreenshotCache newInstance(GlobalApplication application,
      AppPreferences prefs) {
    return new ScreenshotCache(application, prefs);
  }
}
