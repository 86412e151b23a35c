/*
 * Writes three dependencies into fields of a ChatCreationFragment through static setters. Each
 * setter is a plain assignment that reads no other field, so the calls may run in any order.
 */
package app.chat.wiring;

import app.auth2.SessionStorage;
import app.auth2.UserPermissions;
import com.ralmetia.chat.controllers.ChatCreationFragment;
import com.ralmetia.chat.utils.ChannelSummaryCache;
import dagger.MembersInjector;

/**
 * Field injectors for {@link com.ralmetia.chat.controllers.ChatCreationFragment}.
 */
public abstract class ChatCreationInjector implements MembersInjector<ChatCreationFragment> {

    public static void setCreationPresenter(ChatCreationFragment instance, ChannelSummaryCache chatPresenter) {
        instance.channelSummaryCache = chatPresenter;
    }

    /**
     * The SessionStorage lands in the field chatNavigator, and a null argument is stored there as
     * null.
     */
    public static void setFormValidator(ChatCreationFragment chatCreationFragment, SessionStorage sessionStorage) {
        chatCreationFragment.chatNavigator = sessionStorage;
    }

    public static void setCreationStore(ChatCreationFragment instance, UserPermissions userPermissions) {
        instance.chatRepository = userPermissions;
    }

}
