/*
 * Sets the chat repository on a chat list view model by calling its setter; the class cannot be
 * created from outside.
 */
package app.chat3;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatListViewModel_MembersInjector {
  private ChatListViewModel_MembersInjector() {
  }

  public static void injectChatNetworkUtils(app.chat3.ChatListViewModel instance, app.chat.notifications.ChatRepository chatNetworkUtils) {
    instance.setChatNetworkUtils(chatNetworkUtils);
  }
}
