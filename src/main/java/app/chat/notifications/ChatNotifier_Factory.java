/*
 * Supplies ChatNotifier objects through a javax.inject Provider. get() resolves the chat database,
 * the application and the ChatMessageRepository from their providers at call time, then builds a
 * new notifier with newInstance each time.
 */
package app.chat.notifications;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatNotifier_Factory implements Provider<ChatNotifier> {
  private final Provider<com.ralmetia.chat.data.ChatComposeDatabase> chatDBProvider;

  private final Provider<com.ralmetia.GlobalApplication> appProvider;

  private final Provider<app.chat.notifications.ChatMessageRepository> chatRepoProvider;

  public ChatNotifier_Factory(Provider<com.ralmetia.chat.data.ChatComposeDatabase> chatDBProvider, Provider<com.ralmetia.GlobalApplication> appProvider, Provider<app.chat.notifications.ChatMessageRepository> chatRepoProvider) {
    this.chatDBProvider = chatDBProvider;
    this.appProvider = appProvider;
    this.chatRepoProvider = chatRepoProvider;
  }

  @Override
  public ChatNotifier get() {
    // The repository provider is asked on each get(), so whether notifiers share a repository
    // depends on how that provider is bound, not on this class.
    return newInstance(chatDBProvider.get(), appProvider.get(), chatRepoProvider.get());
  }

  public static ChatNotifier_Factory create(Provider<com.ralmetia.chat.data.ChatComposeDatabase> chatDBProvider, Provider<com.ralmetia.GlobalApplication> appProvider, Provider<app.chat.notifications.ChatMessageRepository> chatRepoProvider) {
    return new ChatNotifier_Factory(chatDBProvider, appProvider, chatRepoProvider);
  }

  public static ChatNotifier newInstance(com.ralmetia.chat.data.ChatComposeDatabase chatDB, com.ralmetia.GlobalApplication app, app.chat.notifications.ChatMessageRepository chatRepo) {
    return new ChatNotifier(chatDB, app, chatRepo);
  }
}
