package app.chat;

import e5.l1_2;

import java.util.Date;
import java.util.List;

import ll.Continuation;

import ro.f_2;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java; their Object result
 * may be a suspension marker, not the value.
 */
public interface ChatStore {

    f_2 observeMessages();

    Object getChatById(String str, Continuation continuation);

    Object saveMessages(List list, Continuation continuation);

    Object getChats(Continuation continuation);

    Object deleteMessages(List list, Continuation continuation);

    ChatUser getUserById(String id);

    ChatChannelMessage findMessage(String id);

    Object removeChat(String id, Continuation continuation);

    l1_2 getSettings();

    ChatChannelMessage findChat(String id);

    Object deleteChat(String id, Continuation continuation);

    Object upsertAll(List list, Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object updateChat(String id, Continuation continuation);

    l1_2 getSettingsFor(String id);

    ChatChannel getUser(String guid);

    /**
     * Unlike deleteAll and clearCache, clear returns without suspending.
     */
    void clear();

    Object fetchAll(Continuation continuation);

    Object clearCache(Continuation continuation);

    Date getDate(String guid);

    Object insertMessages(List list, Continuation continuation);

    Object saveChat(ChatPagingKey chatPagingKey, Continuation continuation);

    Object updateMessages(List list, Continuation continuation);
}
