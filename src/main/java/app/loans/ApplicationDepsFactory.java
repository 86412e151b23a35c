package app.loans;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

import app.prefs.AppPreferences;

/**
 * Supplies a new ScreenshotCache on every get(). The application provider must yield a
 * GlobalApplication and the deps provider an AppPreferences, or the casts throw.
 */
public final class ApplicationDepsFactory implements Provider {
  private final Provider applicationProvider;

  private final Provider depsProvider;

  public ApplicationDepsFactory(Provider applicationProvider,
      Provider depsProvider) {
    this.applicationProvider = applicationProvider;
    this.depsProvider = depsProvider;
  }

  @Override
  public ScreenshotCache get() {
    return newInstance((GlobalApplication) applicationProvider.get(), (AppPreferences) depsProvider.get());
  }

  public static ApplicationDepsFactory create(
      Provider applicationProvider,
      Provider depsProvider) {
    return new ApplicationDepsFactory(applicationProvider, depsProvider);
  }

  public static ScreenshotCache newInstance(GlobalApplication application,
      AppPreferences deps) {
    return new ScreenshotCache(application, deps);
  }
}
