/*
 * Supplies ChatRepository objects through a javax.inject Provider. Each get() takes an ApiClients
 * from the held provider and constructs a new repository with it via newInstance.
 */
package app.chat.notifications;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatRepository_Factory implements Provider<ChatRepository> {
  private final Provider<api.ApiClients> snServiceProviderProvider;

  public ChatRepository_Factory(Provider<api.ApiClients> snServiceProviderProvider) {
    this.snServiceProviderProvider = snServiceProviderProvider;
  }

  @Override
  public ChatRepository get() {
    return newInstance(snServiceProviderProvider.get());
  }

  public static ChatRepository_Factory create(Provider<api.ApiClients> snServiceProviderProvider) {
    return new ChatRepository_Factory(snServiceProviderProvider);
  }

  public static ChatRepository newInstance(api.ApiClients snServiceProvider) {
    return new ChatRepository(snServiceProvider);
  }
}
