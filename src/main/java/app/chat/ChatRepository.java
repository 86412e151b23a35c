package app.chat;

import androidx.lifecycle.LiveData;

import com.ralmetia.chat.models.ChatMessage;
import com.ralmetia.chat.models.CrossRef;
import com.ralmetia.chat.models.LastUpdated;

import java.util.Date;
import java.util.List;

import ll.Continuation;

/**
 * Methods taking a Continuation are suspend functions; the others return without suspending.
 */
public interface ChatRepository {

    void reset();

    void updateUser(CrossRef user);

    Object getUser(String id, Continuation continuation);

    Object fetchMessages(String chatID, long timestamp, int limit, Continuation continuation);

    void clearAll();

    void insertUser(ChatMessage chatScreenEntity);

    Object deleteChat(String id, Continuation continuation);

    Date getLastSync(String questionId);

    void updateMessageList(List chatScreenEntities);

    Object fetchChat(String id, Continuation continuation);

    void insertChat(LastUpdated messageThread);

    void insertMessageList(List chatChannelMessages);

    void refresh();

    Object markRead(String threadId, Continuation continuation);

    void sync();

    Object leaveChat(String id, Continuation continuation);

    /**
     * LiveData delivers updates to active observers on the main thread.
     */
    LiveData observeChat(String question_id);

}
