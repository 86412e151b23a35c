package app.chat3;

import app.chat.notifications.ChatRepository;

import vk.b_2;

public abstract class ChatFieldInjector implements b_2 {

    /**
     * Here notifier is the ChatListViewModel, and the repository lands in chatNetworkUtils.
     */
    public static void injectDraft(ChatListViewModel notifier,
                                   ChatRepository chat) {
        notifier.chatNetworkUtils = chat;
    }
}
