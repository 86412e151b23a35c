/*
 * Static setters filling five ChatViewModel2 fields: chat network and notification helpers, the
 * message repository, an environment cache and session storage. Each call writes exactly one field
 * and reads nothing, so they can run in any order.
 */
package app.chat3;

import app.chat.notifications.ChatNotifier;
import app.chat.notifications.ChatRepository;
import app.chat.notifications.ChatMessageRepository;
import app.auth2.EnvironmentManager;
import app.auth2.SessionStorage;

import dagger.MembersInjector;

public abstract class ChatComposeFieldInjector implements MembersInjector {

    /**
     * ChatFieldInjector stores the same ChatRepository type in a field of the same name on
     * ChatListViewModel.
     */
    public static void injectComposeDraft(ChatViewModel2 notifier,
                                          ChatRepository chat) {
        notifier.chatNetworkUtils = chat;
    }

    public static void injectComposeAttachments(ChatViewModel2 chat,
                                                ChatNotifier notify) {
        chat.chatNotificationUtils = notify;
    }

    public static void injectComposeStore(ChatViewModel2 chat,
                                          ChatMessageRepository container) {
        chat.chatRepo = container;
    }

    /**
     * An EnvironmentManager is what goes into envCache, whatever the parameter is named.
     */
    public static void injectComposeTracker(ChatViewModel2 chat,
                                            EnvironmentManager authUtils) {
        chat.envCache = authUtils;
    }

    public static void injectComposeRepository(ChatViewModel2 chat,
                                               SessionStorage sessionStorage) {
        chat.sessionStorage = sessionStorage;
    }
}
