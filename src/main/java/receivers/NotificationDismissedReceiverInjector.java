/*
 * Sets the ChatUtils on a NotificationDismissedReceiver through its setter; the class holds no
 * state of its own.
 */
package receivers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationDismissedReceiverInjector {
  private NotificationDismissedReceiverInjector() {
  }

  public static void injectChatUtils(com.ralmetia.chat.receivers.NotificationDismissedReceiver instance, com.ralmetia.chat.utils.ChatUtils chatUtils) {
    instance.setChatUtils(chatUtils);
  }
}
