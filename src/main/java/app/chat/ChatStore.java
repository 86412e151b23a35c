/*
 * Declares the local chat store. It mixes suspend-style reads and writes that take a Continuation,
 * direct lookups by id that return a value at once, paging sources for list screens, and a Flow of
 * integers to observe. The raw Continuation parameters leave the result type of those calls
 * unstated at the Java level.
 */
package app.chat;

import androidx.paging.PagingSource;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ChatStore {

    Flow<Integer> observeMessages();

    Object getPagingKey(String guid, Continuation<? super ChatPagingKey> continuation);

    Object saveMessages(List<ChatUser> list, Continuation continuation);

    Object getChats(Continuation continuation);

    Object saveChannels(List<ChatChannelDetails> list, Continuation continuation);

    ChatUser getUserById(String id);

    ChatChannelMessage findMessage(String id);

    Object removeChat(String id, Continuation continuation);

    /**
     * Returns a Paging library source keyed by Integer; getSettingsFor takes an id and yields
     * message items instead of channels.
     */
    PagingSource<Integer, ChatChannel> getSettings();

    ChatChannelMessage findChat(String id);

    Object deleteChat(String id, Continuation continuation);

    Object upsertAll(List<ChatAttachment> list, Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object getChatById(String id, Continuation continuation);

    PagingSource<Integer, ChatChannelMessage> getSettingsFor(String id);

    ChatChannel getUser(String guid);

    void clear();

    Object fetchAll(Continuation continuation);

    Object clearCache(Continuation continuation);

    Date getDate(String guid);

    Object insertMessages(List<ChatMessageDetails> list, Continuation continuation);

    Object saveChat(ChatPagingKey chatPagingKey, Continuation continuation);

    Object updateMessages(List<ChannelUserCrossRef> list, Continuation continuation);
}
