/*
 * Produces a ProfileCache, not a presenter: get() pulls a GlobalApplication and an AppPreferences
 * from the two stored providers and passes them to newInstance, which constructs a fresh
 * ProfileCache on each call.
 */
package app.contacts2;

import app.prefs.AppPreferences;

import com.ralmetia.GlobalApplication;

public final class ActionPresenterFactory implements javax.inject.Provider {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider prefsProvider;

  public ActionPresenterFactory(javax.inject.Provider applicationProvider, javax.inject.Provider prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
  }

  public static ActionPresenterFactory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider prefsProvider) {
    return new ActionPresenterFactory(applicationProvider, prefsProvider);
  }

  public static ProfileCache newInstance(GlobalApplication application, AppPreferences prefs) {
    return new ProfileCache(application, prefs);
  }

  @Override
  public ProfileCache get() {
    // The casts are unchecked at compile time, so a provider yielding another type throws
    // ClassCastException here, while a null passes the cast and reaches the ProfileCache
    // constructor.
    return newInstance((GlobalApplication) applicationProvider.get(), (AppPreferences) prefsProvider.get());
  }
}
