/*
 * Supplies NotificationChannels through javax.inject.Provider, passing the application from its
 * one provider to the constructor on each get() call; newInstance builds from an application
 * already in hand.
 */
package app.messages2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationChannels_Factory implements Provider<NotificationChannels> {
  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  public NotificationChannels_Factory(Provider<com.ralmetia.GlobalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationChannels get() {
    // The application provider is asked anew on every call, not when the factory is built.
    return newInstance(applicationProvider.get());
  }

  public static NotificationChannels_Factory create(Provider<com.ralmetia.GlobalApplication> applicationProvider) {
    return new NotificationChannels_Factory(applicationProvider);
  }

  public static NotificationChannels newInstance(com.ralmetia.GlobalApplication application) {
    return new NotificationChannels(application);
  }
}
