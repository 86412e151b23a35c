/*
 * Static helper that gives a NotificationClickedReceiver its ChatUtils through the receiver's
 * setter; the class has no instances.
 */
package chatreceivers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationClickedReceiverInjector {
  private NotificationClickedReceiverInjector() {
  }

  public static void injectChatUtils(com.ralmetia.chat.receivers.NotificationClickedReceiver instance, com.ralmetia.chat.utils.ChatUtils chatUtils) {
    instance.setChatUtils(chatUtils);
  }
}
