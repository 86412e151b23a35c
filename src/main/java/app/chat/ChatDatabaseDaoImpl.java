/*
 * Stores and reads chat data in five SQLite tables (Channel, User, CrossRef, ChatMessage and
 * LastUpdated) through the Room runtime, as the implementation of ChatRepository. Inserts go
 * through EntityInsertionAdapter instances built in the constructor; each binds an entity's fields
 * to numbered parameters of an INSERT OR REPLACE. Deletes reuse SharedSQLiteStatement instances
 * that are acquired, run inside a transaction and then released. Blocking methods first assert
 * that they are not inside a suspending transaction. Methods that take a Continuation pass a
 * Callable to CoroutinesRoom.execute and return its suspend result, and observeChat returns
 * LiveData that re-runs its query whenever ChatMessage changes.
 */
package app.chat;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.json.DateConverter;

import com.ralmetia.chat.models.ChatMessage;
import com.ralmetia.chat.models.Channel;
import com.ralmetia.chat.models.CrossRef;
import com.ralmetia.chat.models.LastUpdated;
import com.ralmetia.chat.models.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Dates are written and read as Long values through DateConverter, and booleans as 1 or 0, so
 * every reader here turns any non-zero integer back into true.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabaseDaoImpl implements ChatRepository {
  // The shared database handle: each statement, adapter, transaction and query in this class runs
  // against it.
  private final RoomDatabase database;

  // Adapters and delete statements are built once in the constructor and reused for every call, so
  // each must be released after use before it can be handed out again.
  private final EntityInsertionAdapter<Channel> channelInsertAdapter;

  private final EntityInsertionAdapter<User> userInsertAdapter;

  private final EntityInsertionAdapter<CrossRef> crossRefInsertAdapter;

  private final EntityInsertionAdapter<ChatMessage> chatMessageInsertAdapter;

  private final EntityInsertionAdapter<LastUpdated> lastUpdatedInsertAdapter;

  private final SharedSQLiteStatement deleteMessagesByChannelStatement;

  private final SharedSQLiteStatement deleteMessageByGuidStatement;

  private final SharedSQLiteStatement deleteLastUpdatedStatement;

  private final SharedSQLiteStatement deleteChannelsStatement;

  private final SharedSQLiteStatement deleteUsersStatement;

  private final SharedSQLiteStatement deleteCrossRefsStatement;

  private final SharedSQLiteStatement deleteMessagesStatement;

  // Only builds the adapters and statements; no SQL runs here, since createQuery just supplies the
  // text that each adapter or statement compiles when it is first used.
  public ChatDatabaseDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.channelInsertAdapter = new EntityInsertionAdapter<Channel>(database) {
      @NonNull
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique or primary key is deleted and
        // replaced by the new one, so inserting an existing channel overwrites every listed
        // column.
        return "INSERT OR REPLACE INTO `Channel` (`channelId`,`guid`,`displayName`,`unread`,`previewText`,`updatedAt`,`lastFailedMessage`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Channel entity) {
        // channelId is bound as given with no nullif, so a Channel whose id is 0 is stored with
        // key 0 rather than getting a new one.
        stmt.bindLong(1, entity.getChannelId());
        // Each nullable string is bound as SQL NULL when absent, because the numbered parameter
        // must still be filled for the statement to run.
        if (entity.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getGuid());
        }
        if (entity.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getDisplayName());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; readers elsewhere in this class treat any non-zero value
        // as true.
        _tmp = entity.getUnread() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (entity.getPreviewText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getPreviewText());
        }
        final Long _tmp_1;
        // A null Long from DateConverter is bound as SQL NULL. Reads of ChatMessage and
        // LastUpdated later reject a NULL date with IllegalStateException, so only Channel dates
        // may safely be left empty.
        _tmp_1 = DateConverter.toMillis(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toMillis(entity.getLastFailedMessage());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
      }
    };
    this.userInsertAdapter = new EntityInsertionAdapter<User>(database) {
      @NonNull
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a userId of 0 into NULL, so a new User built with id 0 is inserted
        // without a fixed key and SQLite assigns one, provided userId is the integer primary key.
        // Any other id replaces the row with that key.
        return "INSERT OR REPLACE INTO `User` (`userId`,`guid`,`firstName`,`lastName`,`fullName`,`imageUrl`,`isMe`,`email`,`contactType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final User entity) {
        // Parameter order must match the column list in createQuery exactly: index 1 is userId,
        // and so on through 9 for contactType.
        stmt.bindLong(1, entity.getUserId());
        if (entity.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getGuid());
        }
        if (entity.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLastName());
        }
        if (entity.getFullName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getFullName());
        }
        if (entity.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getImageUrl());
        }
        final int _tmp;
        _tmp = entity.isMe() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (entity.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getEmail());
        }
        if (entity.getContactType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getContactType());
        }
      }
    };
    this.crossRefInsertAdapter = new EntityInsertionAdapter<CrossRef>(database) {
      @NonNull
      @Override
      public String createQuery() {
        // Both columns form the link between a channel and a user; with OR REPLACE, inserting the
        // same pair twice leaves a single row.
        return "INSERT OR REPLACE INTO `CrossRef` (`channelId`,`userId`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CrossRef entity) {
        stmt.bindLong(1, entity.getChannelId());
        stmt.bindLong(2, entity.getUserId());
      }
    };
    this.chatMessageInsertAdapter = new EntityInsertionAdapter<ChatMessage>(database) {
      @NonNull
      @Override
      public String createQuery() {
        // As with User, nullif(?, 0) lets a ChatMessage with id 0 get a new key from SQLite, while
        // a non-zero id overwrites that row. The readers below order messages by this id.
        return "INSERT OR REPLACE INTO `ChatMessage` (`id`,`message_guid`,`channel_guid`,`fromMe`,`name`,`date`,`text`,`failed`,`delivered`,`isSystemMessage`,`_previewText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ChatMessage entity) {
        // The eleven bindings follow the column list one to one; adding a column means updating
        // createQuery, this method and all three cursor readers.
        stmt.bindLong(1, entity.getId());
        if (entity.getMessage_guid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getMessage_guid());
        }
        if (entity.getChannel_guid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getChannel_guid());
        }
        final int _tmp;
        _tmp = entity.getFromMe() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (entity.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getName());
        }
        final Long _tmp_1;
        // The message date is the value that fetchMessages compares with its timestamp argument,
        // so a NULL here drops the message out of that query's date filter.
        _tmp_1 = DateConverter.toMillis(entity.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (entity.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getText());
        }
        final int _tmp_2;
        _tmp_2 = entity.getFailed() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.getDelivered() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isSystemMessage() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        // Flags take indices 8 to 10 as 1 or 0. The delete in the getUser method keys on delivered
        // = 1, and getLastSync and observeChat key on failed = 1.
        if (entity.get_previewText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.get_previewText());
        }
      }
    };
    this.lastUpdatedInsertAdapter = new EntityInsertionAdapter<LastUpdated>(database) {
      @NonNull
      @Override
      public String createQuery() {
        // One row per channel_guid when that column is the key, so a later insert for the same
        // channel replaces its date.
        return "INSERT OR REPLACE INTO `LastUpdated` (`channel_guid`,`date`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final LastUpdated entity) {
        if (entity.getChannel_guid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getChannel_guid());
        }
        final Long _tmp;
        _tmp = DateConverter.toMillis(entity.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.deleteMessagesByChannelStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        // Removes only the delivered messages of one channel; rows with delivered = 0 stay.
        final String _query = "DELETE FROM ChatMessage WHERE channel_guid = ? AND delivered = 1";
        return _query;
      }
    };
    this.deleteMessageByGuidStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        // Removes the message rows whose message_guid matches the bound value.
        final String _query = "DELETE FROM ChatMessage WHERE message_guid = ?";
        return _query;
      }
    };
    this.deleteLastUpdatedStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        // Clears the stored date for one channel, after which leaveChat returns null for it.
        final String _query = "DELETE FROM LastUpdated WHERE channel_guid = ?";
        return _query;
      }
    };
    this.deleteChannelsStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        // The next four statements have no WHERE clause and empty the whole Channel, User,
        // CrossRef and ChatMessage tables.
        final String _query = "DELETE FROM Channel";
        return _query;
      }
    };
    this.deleteUsersStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
    this.deleteCrossRefsStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CrossRef";
        return _query;
      }
    };
    this.deleteMessagesStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChatMessage";
        return _query;
      }
    };
  }

  // This DAO needs no extra type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An empty list tells Room there are no type-converter instances to supply for this class;
    // dates are converted through static DateConverter calls instead.
    return Collections.emptyList();
  }

  @Override
  @Nullable
  public Date getLastSync(@Nullable final String guid) {
    // Picks the date of the failed message with the highest id in the channel. For example, if
    // failed rows with ids 4 and 9 exist, the date of row 9 is returned.
    final String _sql = "SELECT date FROM ChatMessage WHERE channel_guid = ? AND failed = 1 ORDER BY id DESC LIMIT 1";
    // The query is borrowed from Room's shared pool with one argument slot and must be released in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null guid binds NULL, and channel_guid = NULL is never true in SQL, so this method then
    // returns null.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    // Runs on the calling thread, so the call is rejected if it happens inside a suspending
    // transaction.
    this.database.assertNotSuspendingTransaction();
    final Date _result;
    // false means the cursor is not copied into memory first and null means no cancellation, so
    // rows are read directly while the cursor stays open.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // No matching row gives a null result; a matching row whose date is NULL is passed to
      // DateConverter.toDate as null.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        final Date _tmp_1;
        _tmp_1 = DateConverter.toDate(_tmp);
        _result = _tmp_1;
      } else {
        _result = null;
      }
    } finally {
      // The cursor is closed before the pooled query is released, whether or not reading threw.
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  // Empties ChatMessage in one transaction; other tables are untouched.
  @Override
  public void clearAll() {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is held for the whole write.
    final SupportSQLiteStatement _stmt = deleteMessagesStatement.acquire();
    this.database.beginTransaction();
    try {
      // setTransactionSuccessful runs only if the delete did not throw; otherwise endTransaction
      // rolls the change back.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteMessagesStatement.release(_stmt);
    }
  }

  // Empties the Channel table; users, links and messages stay.
  @Override
  public void reset() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteChannelsStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteChannelsStatement.release(_stmt);
    }
  }

  // Inserts the whole list of User entities in one transaction, so if any insert throws, none of
  // the list is kept. An empty list commits nothing.
  @Override
  public void insertMessageList(@NonNull final List<User> users) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.userInsertAdapter.insert(users);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Writes or replaces one LastUpdated row for its channel.
  @Override
  public void insertChat(@NonNull final LastUpdated dateChange) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.lastUpdatedInsertAdapter.insert(dateChange);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Inserts or replaces every Channel in the list as a single all-or-nothing transaction.
  @Override
  public void updateMessageList(@NonNull final List<Channel> allChannels) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.channelInsertAdapter.insert(allChannels);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Empties the CrossRef table, removing every channel-user link while both sides remain.
  @Override
  public void refresh() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteCrossRefsStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteCrossRefsStatement.release(_stmt);
    }
  }

  // Inserts or replaces one ChatMessage; with id 0 the row gets a new key as described for the
  // adapter.
  @Override
  public void insertUser(@NonNull final ChatMessage message) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.chatMessageInsertAdapter.insert(message);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Suspend lookup of one message by message_guid; it resolves to the ChatMessage or to null when
  // no row matches.
  @Override
  @Nullable
  public Object fetchChat(@Nullable final String guid,
      @NonNull final Continuation<? super ChatMessage> arg1) {
    // LIMIT 1 keeps this to one row even if several messages share a guid, and the result comes
    // from moveToFirst below.
    final String _sql = "SELECT * FROM ChatMessage WHERE message_guid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    // The signal is handed to CoroutinesRoom.execute so that cancelling the coroutine can cancel
    // the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the Callable outside a transaction; the Object returned is either the finished
    // value or Kotlin's suspended marker, following the Continuation calling convention.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ChatMessage>() {
      @Override
      public ChatMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name, so a missing column throws
          // IllegalArgumentException rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_guid");
          final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_guid");
          final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
          final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
          final int _cursorIndexOfSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
          final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(_cursor, "_previewText");
          final ChatMessage _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id is read with getInt, so key values beyond the int range would not come back
            // intact.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMessageGuid;
            if (_cursor.isNull(_cursorIndexOfMessageGuid)) {
              _tmpMessageGuid = null;
            } else {
              _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
            }
            final String _tmpChannelGuid;
            if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
              _tmpChannelGuid = null;
            } else {
              _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
            }
            final boolean _tmpFromMe;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFromMe);
            _tmpFromMe = _tmp != 0;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Date _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_2;
            // A NULL date cannot become a ChatMessage, because the constructor takes a non-null
            // Date, so the whole read fails with IllegalStateException.
            _tmp_2 = DateConverter.toDate(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpDate = _tmp_2;
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpFailed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFailed);
            _tmpFailed = _tmp_3 != 0;
            final boolean _tmpDelivered;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDelivered);
            _tmpDelivered = _tmp_4 != 0;
            final boolean _tmpSystemMessage;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSystemMessage);
            _tmpSystemMessage = _tmp_5 != 0;
            final String _tmpPreviewText;
            if (_cursor.isNull(_cursorIndexOfPreviewText)) {
              _tmpPreviewText = null;
            } else {
              _tmpPreviewText = _cursor.getString(_cursorIndexOfPreviewText);
            }
            // Constructor argument order matches the table's column order, from id through
            // _previewText.
            _result = new ChatMessage(_tmpId,_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpSystemMessage,_tmpPreviewText);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The pooled query is released once this single run ends, so this Callable must not be
          // run again.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Suspend delete of the message rows matching message_guid; a null guid deletes nothing.
  @Override
  @Nullable
  public Object deleteChat(@Nullable final String guid, @NonNull final Continuation<? super Unit> arg1) {
    // true asks CoroutinesRoom to run the Callable in a transaction context; it also opens its own
    // nested transaction around the delete.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens inside the Callable, on the thread that runs the write, after the shared
        // statement is acquired.
        final SupportSQLiteStatement _stmt = deleteMessageByGuidStatement.acquire();
        int _argIndex = 1;
        if (guid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, guid);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          // Unit.INSTANCE is what a Kotlin suspend function with no result resolves to.
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteMessageByGuidStatement.release(_stmt);
        }
      }
    }, arg1);
  }

  // Inserts or replaces one CrossRef link between a channel and a user.
  @Override
  public void updateUser(@NonNull final CrossRef user) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.crossRefInsertAdapter.insert(user);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Suspend delete of a channel's delivered messages by channel_guid; undelivered ones, including
  // failed ones with delivered = 0, remain.
  @Override
  @Nullable
  public Object getUser(@Nullable final String guid, @NonNull final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteMessagesByChannelStatement.acquire();
        int _argIndex = 1;
        if (guid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, guid);
        }
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the row count, which is dropped here, so callers cannot
          // tell whether anything was removed.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteMessagesByChannelStatement.release(_stmt);
        }
      }
    }, arg1);
  }

  // Empties the User table in one transaction.
  @Override
  public void sync() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteUsersStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteUsersStatement.release(_stmt);
    }
  }

  // Suspend query for up to limit messages of one channel whose stored date is at or after
  // timestamp, newest id first.
  @Override
  @Nullable
  public Object fetchMessages(@Nullable final String guid, final long timestamp, final int limit,
      @NonNull final Continuation<? super List<ChatMessage>> arg3) {
    // timestamp must be in the same unit that DateConverter.toMillis writes, or the date filter
    // compares unlike values.
    final String _sql = "SELECT * FROM ChatMessage WHERE channel_guid = ? AND date >= ? ORDER BY id DESC LIMIT ?";
    // Three argument slots, bound in the order in which the placeholders appear: channel,
    // timestamp, limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    // In SQLite a negative LIMIT means no cap and 0 returns no rows. For example, limit 20 over 50
    // matching rows yields ids from highest downward, 20 rows in all.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_guid");
          final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_guid");
          final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
          final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
          final int _cursorIndexOfSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
          final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(_cursor, "_previewText");
          // getCount sets the list's starting capacity to the number of matching rows, so adding
          // items does not grow it.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          // moveToNext walks from before the first row, so an empty result returns an empty list
          // rather than null.
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMessageGuid;
            if (_cursor.isNull(_cursorIndexOfMessageGuid)) {
              _tmpMessageGuid = null;
            } else {
              _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
            }
            final String _tmpChannelGuid;
            if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
              _tmpChannelGuid = null;
            } else {
              _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
            }
            final boolean _tmpFromMe;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFromMe);
            _tmpFromMe = _tmp != 0;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Date _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_2;
            _tmp_2 = DateConverter.toDate(_tmp_1);
            // One message with a NULL date makes the whole list fail rather than skipping that
            // row.
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpDate = _tmp_2;
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpFailed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFailed);
            _tmpFailed = _tmp_3 != 0;
            final boolean _tmpDelivered;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDelivered);
            _tmpDelivered = _tmp_4 != 0;
            final boolean _tmpSystemMessage;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSystemMessage);
            _tmpSystemMessage = _tmp_5 != 0;
            final String _tmpPreviewText;
            if (_cursor.isNull(_cursorIndexOfPreviewText)) {
              _tmpPreviewText = null;
            } else {
              _tmpPreviewText = _cursor.getString(_cursorIndexOfPreviewText);
            }
            _item = new ChatMessage(_tmpId,_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpSystemMessage,_tmpPreviewText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Suspend delete of the LastUpdated row for one channel; a null guid deletes nothing.
  @Override
  @Nullable
  public Object markRead(@Nullable final String guid, @NonNull final Continuation<? super Unit> arg1) {
    // The delete runs in a transaction context, like the other suspend writes in this class.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteLastUpdatedStatement.acquire();
        int _argIndex = 1;
        if (guid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, guid);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteLastUpdatedStatement.release(_stmt);
        }
      }
    }, arg1);
  }

  // Suspend read of the stored LastUpdated row for one channel, or null if there is none.
  @Override
  @Nullable
  public Object leaveChat(@Nullable final String guid,
      @NonNull final Continuation<? super LastUpdated> arg1) {
    // Has no LIMIT; if several rows matched, only the first one the cursor returns is used.
    final String _sql = "SELECT * FROM LastUpdated WHERE channel_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LastUpdated>() {
      @Override
      public LastUpdated call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_guid");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final LastUpdated _result;
          // A stored NULL channel_guid is passed on as null, but a NULL date throws below.
          if (_cursor.moveToFirst()) {
            final String _tmpChannelGuid;
            if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
              _tmpChannelGuid = null;
            } else {
              _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_1;
            _tmp_1 = DateConverter.toDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpDate = _tmp_1;
            }
            // LastUpdated is built with the guid and date read from the first row.
            _result = new LastUpdated(_tmpChannelGuid,_tmpDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns LiveData holding the failed messages of one channel, re-queried after each change to
  // ChatMessage while it is observed.
  @Override
  @NonNull
  public LiveData<List<ChatMessage>> observeChat(@Nullable final String guid) {
    // Unlike getLastSync, this has no ordering, so list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM ChatMessage WHERE channel_guid = ? AND failed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    // The table list names what invalidates the LiveData: any write to ChatMessage, including the
    // deletes in this class, triggers a new query. false means the query runs outside a
    // transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"ChatMessage"}, false, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_guid");
          final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_guid");
          final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
          final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
          final int _cursorIndexOfSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
          final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(_cursor, "_previewText");
          // Each run builds a fresh list, so observers receive a new list after every
          // invalidation.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMessageGuid;
            if (_cursor.isNull(_cursorIndexOfMessageGuid)) {
              _tmpMessageGuid = null;
            } else {
              _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
            }
            final String _tmpChannelGuid;
            if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
              _tmpChannelGuid = null;
            } else {
              _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
            }
            final boolean _tmpFromMe;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFromMe);
            _tmpFromMe = _tmp != 0;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Date _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_2;
            _tmp_2 = DateConverter.toDate(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpDate = _tmp_2;
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpFailed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFailed);
            _tmpFailed = _tmp_3 != 0;
            final boolean _tmpDelivered;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDelivered);
            _tmpDelivered = _tmp_4 != 0;
            final boolean _tmpSystemMessage;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSystemMessage);
            _tmpSystemMessage = _tmp_5 != 0;
            final String _tmpPreviewText;
            if (_cursor.isNull(_cursorIndexOfPreviewText)) {
              _tmpPreviewText = null;
            } else {
              _tmpPreviewText = _cursor.getString(_cursorIndexOfPreviewText);
            }
            _item = new ChatMessage(_tmpId,_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpSystemMessage,_tmpPreviewText);
            _result.add(_item);
          }
          // Only the cursor is closed here, because this Callable runs again on each invalidation
          // and still needs the bound query.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is garbage-collected, which keeps its
      // bound guid alive for as long as the LiveData can re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
