/*
 * Supplies NotifyBridge objects through a javax.inject Provider. Each get() takes the application
 * from the held provider at that moment and hands it to newInstance, which calls the constructor,
 * so each call yields a new bridge.
 */
package app.bridge;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotifyBridge_Factory implements Provider<NotifyBridge> {
  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  public NotifyBridge_Factory(Provider<com.ralmetia.GlobalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotifyBridge get() {
    return newInstance(applicationProvider.get());
  }

  public static NotifyBridge_Factory create(Provider<com.ralmetia.GlobalApplication> applicationProvider) {
    return new NotifyBridge_Factory(applicationProvider);
  }

  public static NotifyBridge newInstance(com.ralmetia.GlobalApplication application) {
    return new NotifyBridge(application);
  }
}
