package app.profile;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Analytics_Factory implements Provider<Analytics> {
  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  public Analytics_Factory(Provider<com.ralmetia.GlobalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Analytics get() {
    return newInstance(applicationProvider.get());
  }

  public static Analytics_Factory create(Provider<com.ralmetia.GlobalApplication> applicationProvider) {
    return new Analytics_Factory(applicationProvider);
  }

  public static Analytics newInstance(com.ralmetia.GlobalApplication application) {
    return new Analytics(application);
  }
}
