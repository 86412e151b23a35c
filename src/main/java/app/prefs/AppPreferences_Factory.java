package app.prefs;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppPreferences_Factory implements Provider<AppPreferences> {
  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  public AppPreferences_Factory(Provider<com.ralmetia.GlobalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPreferences get() {
    return newInstance(applicationProvider.get());
  }

  public static AppPreferences_Factory create(Provider<com.ralmetia.GlobalApplication> applicationProvider) {
    return new AppPreferences_Factory(applicationProvider);
  }

  public static AppPreferences newInstance(com.ralmetia.GlobalApplication application) {
    return new AppPreferences(application);
  }
}
