package app.messages

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

/**
 * The stored push messages, newest first.
 */
@Dao
interface MessagesDao {
    @Query("SELECT * FROM messages ORDER BY createdAt DESC")
    fun getAllMessages(): DataSource.Factory<Int, Message>

    @Query("SELECT * FROM messages ORDER BY createdAt DESC")
    fun loadAll(): Single<List<Message>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(messages: List<Message>)

    /** Marks the messages with these ids read. */
    @Query("UPDATE messages SET isRead = 1 WHERE id IN (:ids)")
    fun insertAll(ids: List<String>)

    /** Marks the messages with these ids unread again. */
    @Query("UPDATE messages SET isRead = 0 WHERE id IN (:ids)")
    fun replaceAll(ids: List<String>)

    @Query("DELETE FROM messages")
    fun clear()

    @Query("DELETE FROM messages")
    fun deleteAll()
}
