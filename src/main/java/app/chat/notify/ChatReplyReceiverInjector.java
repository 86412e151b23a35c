/*
 * Static setters for member injection into a ChatNotificationReplyReceiver. Each setter writes one
 * dependency directly into a receiver field with no null check. The receiver lives in another
 * package, so those fields must be public.
 */
package app.chat.notify;

import com.ralmetia.GlobalApplication;
import com.ralmetia.chatCompose.receivers.ChatNotificationReplyReceiver;

import dagger.MembersInjector;

import app.chat.notifications.ChatMessageRepository;
import app.chat.notifications.ChatNotifier;
import app.chat.notifications.ChatRepository;

public abstract class ChatReplyReceiverInjector implements MembersInjector<ChatNotificationReplyReceiver> {
  public static void setApplication(ChatNotificationReplyReceiver instance,
      GlobalApplication application) {
    instance.app = application;
  }

  /**
   * Stores the ChatRepository in the chatNetworkUtils field, under the setter's own name.
   */
  public static void setSessionStore(ChatNotificationReplyReceiver instance,
      ChatRepository giHttpStore5) {
    instance.chatNetworkUtils = giHttpStore5;
  }

  public static void setNotifier(ChatNotificationReplyReceiver instance,
      ChatNotifier chatNotifier) {
    instance.chatNotificationUtils = chatNotifier;
  }

  public static void setReplyHandler(ChatNotificationReplyReceiver instance,
      ChatMessageRepository replyHandler) {
    instance.chatRepo = replyHandler;
  }
}
