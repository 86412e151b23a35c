/*
 * Sets the four dependencies of a ChatActivity one at a time. Each static method writes its
 * argument straight into one field of the given instance, and the class is abstract, so callers
 * use the static methods without creating an instance.
 */
package app.chat.wiring;

import app.bridge.HomeMenuViewModel;
import app.profile.ProfileRepository;
import com.ralmetia.chat.controllers.ChatActivity;
import com.ralmetia.chat.utils.ChannelSummaryCache;
import com.ralmetia.chat.utils.SNChatServiceProvider;
import dagger.MembersInjector;

/**
 * Field injectors for {@link ChatActivity}.
 */
public abstract class ChatActivityInjector implements MembersInjector<ChatActivity> {

    /**
     * The value is assigned without checks, so a null argument leaves the field null and a second
     * call replaces the earlier value.
     */
    public static void setNavigator(ChatActivity instance, HomeMenuViewModel homeMenuViewModel) {
        instance.bottomNavListBuilder = homeMenuViewModel;
    }

    public static void setChatPresenter(ChatActivity instance, ChannelSummaryCache channelSummaryCache) {
        instance.channelSummaryCache = channelSummaryCache;
    }

    public static void setSessionStore(ChatActivity instance, ProfileRepository profileRepository) {
        instance.userPreferences = profileRepository;
    }

    public static void setServiceProvider(ChatActivity instance, SNChatServiceProvider sNChatServiceProvider) {
        instance.snChatServiceProvider = sNChatServiceProvider;
    }

}
