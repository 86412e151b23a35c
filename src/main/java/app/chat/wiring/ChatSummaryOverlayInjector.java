/*
 * Sets four dependencies on a ChatSummaryOverlay, each static method copying its argument
 * reference into one field of the instance without checks, so any call order gives the same final
 * state.
 */
package app.chat.wiring;

import app.auth2.UserPermissions;
import app.prefs.AppPreferences;
import com.ralmetia.chat.utils.ChannelSummaryCache;
import com.ralmetia.chat.utils.ChatUtils;
import dagger.MembersInjector;

/**
 * Field injectors for {@link ChatSummaryOverlay}.
 */
public abstract class ChatSummaryOverlayInjector implements MembersInjector<ChatSummaryOverlay> {

    /**
     * AppPreferences is stored in the field named injector, and a null argument leaves that field
     * null.
     */
    public static void setTimerSource(ChatSummaryOverlay instance, AppPreferences appPreferences) {
        instance.injector = appPreferences;
    }

    public static void setFallbackStore(ChatSummaryOverlay instance, UserPermissions userPermissions) {
        instance.userPermissions = userPermissions;
    }

    public static void setPrimaryPresenter(ChatSummaryOverlay instance, ChannelSummaryCache chatRepository) {
        instance.channelSummaryCache = chatRepository;
    }

    public static void setSecondaryPresenter(ChatSummaryOverlay instance, ChatUtils chatUtils) {
        instance.chatUtils = chatUtils;
    }
}
