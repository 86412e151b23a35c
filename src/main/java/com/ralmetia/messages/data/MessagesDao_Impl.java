/*
 * Stores and reads messages. Each write runs in a transaction on the shared RoomDatabase, and both
 * reads turn cursors into Message lists through one shared row mapper. The insert adapter and the
 * clear statement are built once in the constructor and reused across calls, while each read and
 * each read-flag update compiles its own query. Paged and one-shot reads return rows in the same
 * newest-first order. The two read-flag methods share one UPDATE builder and differ only in the
 * flag value they pass.
 */
package com.ralmetia.messages.data;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.messages.Message;
import app.messages.MessagesDao;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of MessagesDao over the `messages` table. The insert binds the fourteen
 * stored columns of Message in one fixed order, and every reader maps them back through the
 * Message constructor; content is not stored and reads back empty.
 */
public final class MessagesDao_Impl implements MessagesDao {
  /**
   * Database that every statement here compiles against and whose transactions wrap each write;
   * MessagesDatabase_Impl passes itself in.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; holds the insert text and the column binding for Message rows.
   */
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  /**
   * Reusable DELETE statement; each acquire must be paired with a release, as clear does.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a message whose id is already stored overwrite that row instead
        // of failing on the primary key.
        return "INSERT OR REPLACE INTO `messages` (`id`,`title`,`body`,`subtitle`,`createdAt`,`isRead`,`actionType`,`loanGuid`,`loanAppGuid`,`contextTitle`,`senderName`,`messageId`,`hasNextPage`,`encryptedContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Message entity) {
        // Placeholder positions 1 to 14 must follow the column list in createQuery; moving a
        // column there without moving its bind here stores values in the wrong column. id and
        // createdAt are bound without a null check, matching their NOT NULL columns.
        statement.bindString(1, entity.getId());
        bindNullable(statement, 2, entity.getTitle());
        bindNullable(statement, 3, entity.getBody());
        bindNullable(statement, 4, entity.getSubtitle());
        statement.bindLong(5, entity.getCreatedAt());
        // Booleans are stored as 1 or 0; readMessages turns any nonzero value back into true.
        statement.bindLong(6, entity.isRead() ? 1 : 0);
        bindNullable(statement, 7, entity.getActionType());
        bindNullable(statement, 8, entity.getLoanGuid());
        bindNullable(statement, 9, entity.getLoanAppGuid());
        bindNullable(statement, 10, entity.getContextTitle());
        bindNullable(statement, 11, entity.getSenderName());
        bindNullable(statement, 12, entity.getMessageId());
        // hasNextPage is the one nullable Boolean: null is stored as NULL, so all three states
        // survive the round trip.
        final Boolean _tmpHasNextPage = entity.getHasNextPage();
        if (_tmpHasNextPage == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmpHasNextPage ? 1 : 0);
        }
        // encryptedContent goes into a BLOB column that the table declares NOT NULL.
        statement.bindBlob(14, entity.getEncryptedContent());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM messages";
      }
    };
  }

  /**
   * Strings that may be null become SQL NULL rather than text, so readString can give null back.
   */
  private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public DataSource.Factory<Integer, Message> getAllMessages() {
    // Newest createdAt first. The query is acquired once here and shared by every data source the
    // factory creates; each one watches the messages table, so a write to it invalidates the
    // current pages.
    final String _sql = "SELECT * FROM messages ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Message>() {
      @Override
      public LimitOffsetDataSource<Message> create() {
        return new LimitOffsetDataSource<Message>(__db, _statement, false, true, "messages") {
          @Override
          protected List<Message> convertRows(Cursor cursor) {
            return readMessages(cursor);
          }
        };
      }
    };
  }

  @Override
  public Single<List<Message>> loadAll() {
    // Same newest-first query as getAllMessages; fromCallable defers the work until the Single is
    // subscribed, and it runs on the subscribing thread.
    final String _sql = "SELECT * FROM messages ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        // The finally closes the cursor and releases the query even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readMessages(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

  @Override
  public void insert(final List<Message> messages) {
    __db.assertNotSuspendingTransaction();
    // All rows go in under one transaction: if any row fails, endTransaction runs without the
    // success mark and none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<String> ids) {
    // Passes flag 1, so every listed message reads back with isRead true.
    setRead(ids, 1);
  }

  @Override
  public void replaceAll(final List<String> ids) {
    // Passes flag 0, so every listed message reads back with isRead false.
    setRead(ids, 0);
  }

  /** UPDATE messages SET isRead = ? WHERE id IN (...), one placeholder per id. */
  private void setRead(final List<String> ids, final int isRead) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE messages SET isRead = ? WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindLong(1, isRead);
    // Example: ids ["a", "b"] build IN (?,?); position 1 takes the flag, "a" goes to 2 and "b" to
    // 3, which is why the index starts at 2.
    int _argIndex = 2;
    for (String _item : ids) {
      // A null id is bound as NULL, and id IN (NULL) is never true in SQL, so it updates no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The update runs in its own transaction once every argument is bound.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The outer finally hands the statement back even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same as clear: one transaction deleting every row.
    clear();
  }

  /**
   * Null-safe text read, the counterpart of bindNullable.
   */
  private static String readString(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static List<Message> readMessages(Cursor cursor) {
    // Indices are looked up by name once per cursor, so the column order of SELECT * does not
    // matter; a missing column throws here before any row is read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(cursor, "body");
    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
    final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(cursor, "actionType");
    final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(cursor, "loanGuid");
    final int _cursorIndexOfLoanAppGuid = CursorUtil.getColumnIndexOrThrow(cursor, "loanAppGuid");
    final int _cursorIndexOfContextTitle = CursorUtil.getColumnIndexOrThrow(cursor, "contextTitle");
    final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
    final int _cursorIndexOfHasNextPage = CursorUtil.getColumnIndexOrThrow(cursor, "hasNextPage");
    final int _cursorIndexOfEncryptedContent = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedContent");
    // Sized from the cursor's row count so the list need not grow while rows are added.
    final List<Message> _result = new ArrayList<Message>(cursor.getCount());
    while (cursor.moveToNext()) {
      // NULL stays null; otherwise 0 is false and any other value true, so a stored 1 gives true.
      final Boolean _tmpHasNextPage = cursor.isNull(_cursorIndexOfHasNextPage)
          ? null : cursor.getInt(_cursorIndexOfHasNextPage) != 0;
      // Arguments follow the Message constructor order; id is read without a null check because
      // its column is NOT NULL.
      _result.add(new Message(
          cursor.getString(_cursorIndexOfId),
          readString(cursor, _cursorIndexOfTitle),
          readString(cursor, _cursorIndexOfBody),
          readString(cursor, _cursorIndexOfSubtitle),
          cursor.getLong(_cursorIndexOfCreatedAt),
          cursor.getInt(_cursorIndexOfIsRead) != 0,
          readString(cursor, _cursorIndexOfActionType),
          readString(cursor, _cursorIndexOfLoanGuid),
          readString(cursor, _cursorIndexOfLoanAppGuid),
          readString(cursor, _cursorIndexOfContextTitle),
          readString(cursor, _cursorIndexOfSenderName),
          readString(cursor, _cursorIndexOfMessageId),
          _tmpHasNextPage,
          cursor.getBlob(_cursorIndexOfEncryptedContent),
          ""));
    }
    return _result;
  }
}
