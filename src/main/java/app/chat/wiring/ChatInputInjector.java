/*
 * Gives a ChatInputFragment its five dependencies through static setters, each writing its
 * argument into one field of the passed instance. No setter reads or checks another field, so the
 * order between them does not change the final state.
 */
package app.chat.wiring;

import app.auth2.EnvironmentManager;
import app.chat.ChatRepository;
import app.loans.ImageLoader;
import com.ralmetia.chat.controllers.ChatInputFragment;
import com.ralmetia.chat.utils.ChannelSummaryCache;
import com.ralmetia.chat.utils.ChatUtils;
import dagger.MembersInjector;

/**
 * Field injectors for {@link ChatInputFragment}.
 */
public abstract class ChatInputInjector implements MembersInjector<ChatInputFragment> {

    public static void setDraftStore(ChatInputFragment instance, ChannelSummaryCache chatRepository) {
        instance.channelSummaryCache = chatRepository;
    }

    public static void setAttachmentPicker(ChatInputFragment instance, ChatRepository chatDao) {
        instance.chatDAO = chatDao;
    }

    public static void setEmojiProvider(ChatInputFragment instance, ChatUtils chatUtils) {
        instance.chatUtils = chatUtils;
    }

    public static void setRecipientResolver(ChatInputFragment instance, EnvironmentManager environmentManager) {
        instance.envCache = environmentManager;
    }

    /**
     * The ImageLoader is stored in the field picasso. As with the other setters, null is stored
     * unchanged and a second call overwrites the first.
     */
    public static void setMediaPicker(ChatInputFragment instance, ImageLoader imageLoader) {
        instance.picasso = imageLoader;
    }

}
