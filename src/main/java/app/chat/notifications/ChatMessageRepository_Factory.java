/*
 * Supplies ChatMessageRepository objects through a javax.inject Provider that keeps four
 * dependency providers. get() resolves each provider at call time and passes the values to
 * newInstance, which constructs a new repository on every call. create() builds the factory from
 * the same providers, and newInstance() can be called directly when the values are already at
 * hand.
 */
package app.chat.notifications;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatMessageRepository_Factory implements Provider<ChatMessageRepository> {
  private final Provider<com.ralmetia.chat.data.ChatComposeDatabase> chatDBProvider;

  private final Provider<api.ApiClients> snServiceProviderProvider;

  private final Provider<app.chat.notifications.ChatRepository> chatNetworkUtilsProvider;

  private final Provider<com.ralmetia.GlobalApplication> appProvider;

  public ChatMessageRepository_Factory(Provider<com.ralmetia.chat.data.ChatComposeDatabase> chatDBProvider, Provider<api.ApiClients> snServiceProviderProvider, Provider<app.chat.notifications.ChatRepository> chatNetworkUtilsProvider, Provider<com.ralmetia.GlobalApplication> appProvider) {
    this.chatDBProvider = chatDBProvider;
    this.snServiceProviderProvider = snServiceProviderProvider;
    this.chatNetworkUtilsProvider = chatNetworkUtilsProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ChatMessageRepository get() {
    // The order matters because the constructor is positional: the database, ApiClients, the
    // ChatRepository passed as chatNetworkUtils, then the application.
    return newInstance(chatDBProvider.get(), snServiceProviderProvider.get(), chatNetworkUtilsProvider.get(), appProvider.get());
  }

  public static ChatMessageRepository_Factory create(Provider<com.ralmetia.chat.data.ChatComposeDatabase> chatDBProvider, Provider<api.ApiClients> snServiceProviderProvider, Provider<app.chat.notifications.ChatRepository> chatNetworkUtilsProvider, Provider<com.ralmetia.GlobalApplication> appProvider) {
    return new ChatMessageRepository_Factory(chatDBProvider, snServiceProviderProvider, chatNetworkUtilsProvider, appProvider);
  }

  public static ChatMessageRepository newInstance(com.ralmetia.chat.data.ChatComposeDatabase chatDB, api.ApiClients snServiceProvider, app.chat.notifications.ChatRepository chatNetworkUtils, com.ralmetia.GlobalApplication app) {
    return new ChatMessageRepository(chatDB, snServiceProvider, chatNetworkUtils, app);
  }
}
