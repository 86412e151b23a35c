/*
 * Sets four dependencies on a NotificationQuickReplyReceiver, each static method forwarding one
 * object to one setter of the receiver; the class itself holds no state.
 */
package receivers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationQuickReplyReceiverInjector {
  private NotificationQuickReplyReceiverInjector() {
  }

  // The ChannelSummaryCache argument is passed to setChatRepository, not to a setter named after
  // its type.
  public static void injectChannelSummaryCache(com.ralmetia.chat.receivers.NotificationQuickReplyReceiver instance, com.ralmetia.chat.utils.ChannelSummaryCache chatRepository) {
    instance.setChatRepository(chatRepository);
  }

  public static void injectChatServiceProvider(com.ralmetia.chat.receivers.NotificationQuickReplyReceiver instance, com.ralmetia.chat.utils.SNChatServiceProvider snChatServiceProvider) {
    instance.setSnChatServiceProvider(snChatServiceProvider);
  }

  public static void injectChatUtils(com.ralmetia.chat.receivers.NotificationQuickReplyReceiver instance, com.ralmetia.chat.utils.ChatUtils chatUtils) {
    instance.setChatUtils(chatUtils);
  }

  public static void injectSessionStorage(com.ralmetia.chat.receivers.NotificationQuickReplyReceiver instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
