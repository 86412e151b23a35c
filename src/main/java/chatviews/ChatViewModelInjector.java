/*
 * Static helpers that give a ChatViewModel its chat message repository, its message repository and
 * its session storage, each through the matching setter on the view model; the private constructor
 * means the class is never instantiated.
 */
package chatviews;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatViewModelInjector {
  private ChatViewModelInjector() {
  }

  public static void injectChatMessageRepository(app.chat3.ChatViewModel instance, app.chat.notifications.ChatMessageRepository chatRepo) {
    instance.setChatRepo(chatRepo);
  }

  public static void injectMessageRepository(app.chat3.ChatViewModel instance, app.messages2.MessageRepository messageUtils) {
    instance.setMessageUtils(messageUtils);
  }

  public static void injectSession(app.chat3.ChatViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
