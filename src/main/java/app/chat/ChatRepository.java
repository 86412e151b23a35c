/*
 * Declares the chat data operations callers use. Some are plain blocking calls that return void or
 * a Date. Others are Kotlin suspend functions, seen from Java as methods that take a Continuation
 * and return Object. One method returns a LiveData stream for watching a chat's messages.
 * Implementations decide storage and threading.
 */
package app.chat;

import androidx.lifecycle.LiveData;

import com.ralmetia.chat.models.Channel;
import com.ralmetia.chat.models.ChatMessage;
import com.ralmetia.chat.models.CrossRef;
import com.ralmetia.chat.models.LastUpdated;
import com.ralmetia.chat.models.User;

import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ChatRepository {

    void reset();

    void updateUser(CrossRef user);

    Object getUser(String id, Continuation<? super Unit> continuation);

    /**
     * As a suspend call, its Object return may be the coroutine suspension marker rather than the
     * list; the list then arrives through the continuation.
     */
    Object fetchMessages(String chatID, long timestamp, int limit, Continuation<? super List<ChatMessage>> continuation);

    void clearAll();

    void insertUser(ChatMessage chatScreenEntity);

    Object deleteChat(String id, Continuation<? super Unit> continuation);

    Date getLastSync(String questionId);

    void updateMessageList(List<Channel> chatScreenEntities);

    Object fetchChat(String id, Continuation<? super ChatMessage> continuation);

    void insertChat(LastUpdated messageThread);

    void insertMessageList(List<User> chatChannelMessages);

    void refresh();

    Object markRead(String threadId, Continuation<? super Unit> continuation);

    void sync();

    Object leaveChat(String id, Continuation<? super LastUpdated> continuation);

    LiveData<List<ChatMessage>> observeChat(String question_id);

}
