/*
 * Static Dagger member setters that give a ChatViewModel its chat message repository, message
 * repository and session storage. Each assigns its second argument to one field of the first with
 * no null check, so a null target throws NullPointerException and a null value is stored as is.
 */
package app.chat3;

import app.chat.notifications.ChatMessageRepository;
import app.messages2.MessageRepository;
import app.auth2.SessionStorage;

import dagger.MembersInjector;

public abstract class ChatActivityFieldInjector implements MembersInjector {

    public static void injectChatStore(ChatViewModel container,
                                       ChatMessageRepository notifier) {
        container.chatRepo = notifier;
    }

    public static void injectChatRepository(ChatViewModel profile,
                                            MessageRepository messages) {
        profile.messageUtils = messages;
    }

    public static void injectChatService(ChatViewModel chat,
                                         SessionStorage sessionStorage) {
        chat.sessionStorage = sessionStorage;
    }
}
