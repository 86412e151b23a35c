/*
 * Declares the chat screen's view contract: commands that show messages, members, info and errors,
 * switch the open channel and update its read status, plus StateFlow getters for observed state.
 * Kotlin-style default arguments are resolved in the nested DefaultImpls. Each helper there
 * decodes a bit mask, substitutes the default for every omitted parameter and then calls the
 * matching interface method on the instance it was given.
 */
package app.chat.wiring;

import android.net.Uri;

import app.chat.ChatAttachmentNetworkingInfo;
import app.chat.ChatChannel;

import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;
import java.util.Map;
import androidx.paging.PagingData;
import app.chat.AttachmentsUploadProgress;
import app.chat.ChatChannelMessage;
import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.StateFlow;

public interface ChatViewContract {

    void showMessages(List<Uri> messages);

    void showMembers(List<String> members);

    void showInfo(String message);

    void showError(String message);

    void updateChatChannel(ChatChannel channel, boolean preserveDraft, boolean scrollToBottom);

    ChatAttachmentNetworkingInfo getChannelState();

    void setListener(TextFieldValue listener);

    void dismissKeyboard();

    StateFlow<List<Uri>> observeChannelTitle();

    StateFlow<Map<String, AttachmentsUploadProgress>> observeMemberCount();

    StateFlow<ChatChannel> observeTyping();

    StateFlow<TextFieldValue> observeError();

    StateFlow<Flow<PagingData<ChatChannelMessage>>> observeUploadProgress();

    void openImage(Uri uri);

    void updateChannelReadStatus(boolean hasUnreadMessages, boolean incrementCount, boolean shouldNotifyObservers, boolean shouldPersist);

    /**
     * Makes {@code channel} the open channel (null closes it), keeping the draft, as
     * updateChatChannel does with its defaults.
     */
    default void selectChannel(ChatChannel channel) {
        updateChatChannel(channel, true, false);
    }

    /**
     * Fills in default arguments: a set bit in {@code mask} marks the matching parameter as omitted.
     */
    abstract class DefaultImpls {

        public static void updateChannelReadStatus(ChatViewContract $this, boolean hasUnreadMessages, boolean incrementCount, boolean shouldNotifyObservers, boolean shouldPersist, int mask, Object defaultsMarker) {
            // Any non-null marker fails the call with UnsupportedOperationException before any
            // default is resolved, so callers pass null here.
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateChannelReadStatus");
            }
            // Bit 1 would stand for hasUnreadMessages, which has no default and is always
            // forwarded as passed. For example, mask 10 (bits 2 and 8) gives incrementCount false
            // and shouldPersist false, while shouldNotifyObservers keeps the passed value.
            boolean resolvedIncrementCount = (mask & 2) != 0 ? false : incrementCount;
            // The one default here that is true: with bit 4 set, observers are notified even if
            // the caller passed false.
            boolean resolvedShouldNotifyObservers = (mask & 4) != 0 ? true : shouldNotifyObservers;
            boolean resolvedShouldPersist = (mask & 8) != 0 ? false : shouldPersist;
            $this.updateChannelReadStatus(hasUnreadMessages, resolvedIncrementCount, resolvedShouldNotifyObservers, resolvedShouldPersist);
        }

        public static void updateChatChannel(ChatViewContract $this, ChatChannel channel, boolean preserveDraft, boolean scrollToBottom, int mask, Object defaultsMarker) {
            // Same guard as in updateChannelReadStatus: a non-null marker throws before the mask
            // is read.
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateChatChannel");
            }
            // Mask 6 resolves to preserveDraft true and scrollToBottom false. channel has no
            // default and is always forwarded as passed.
            boolean resolvedPreserveDraft = (mask & 2) != 0 ? true : preserveDraft;
            boolean resolvedScrollToBottom = (mask & 4) != 0 ? false : scrollToBottom;
            $this.updateChatChannel(channel, resolvedPreserveDraft, resolvedScrollToBottom);
        }
    }
}
