/*
 * Single static setter giving a ChatListViewModel its ChatRepository through the chatNetworkUtils
 * field.
 */
package app.chat3;

import app.chat.notifications.ChatRepository;

import dagger.MembersInjector;

public abstract class ChatFieldInjector implements MembersInjector {

    public static void injectDraft(ChatListViewModel notifier,
                                   ChatRepository chat) {
        notifier.chatNetworkUtils = chat;
    }
}
