/*
 * Fills four fields of a ChatListFragment through static setters that each assign one argument
 * directly, with no validation, so a null dependency stays null until something reassigns it.
 */
package app.chat.wiring;

import app.auth2.UserPermissions;
import com.ralmetia.chat.controllers.ChatListFragment;
import com.ralmetia.chat.utils.ChannelSummaryCache;
import com.ralmetia.chat.utils.ChatUtils;
import com.ralmetia.chat.utils.SNChatServiceProvider;
import dagger.MembersInjector;

/**
 * Field injectors for {@link ChatListFragment}.
 */
public abstract class ChatListInjector implements MembersInjector<ChatListFragment> {

    public static void setChannelPresenter(ChatListFragment instance, ChannelSummaryCache cachedObject) {
        instance.channelSummaryCache = cachedObject;
    }

    public static void setAdapterFactory(ChatListFragment instance, ChatUtils chatUtils) {
        instance.chatUtils = chatUtils;
    }

    /**
     * The SNChatServiceProvider goes into the field chatServiceProvider, and the setter does
     * nothing beyond this one write.
     */
    public static void setServiceProvider(ChatListFragment instance, SNChatServiceProvider sNChatServiceProvider) {
        instance.chatServiceProvider = sNChatServiceProvider;
    }

    public static void setDataStore(ChatListFragment instance, UserPermissions userPermissions) {
        instance.userPermissions = userPermissions;
    }

}
