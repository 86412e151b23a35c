/*
 * A Room DAO that stores FeedItem rows in the rss_room table and reads them back by type. Each
 * write method asserts it is not inside a suspending transaction, then runs one SQL statement in
 * its own transaction. The delete statements are shared compiled statements, acquired and released
 * around each call. findByType returns LiveData that re-runs its query whenever Room's
 * invalidation tracker reports a change to rss_room. Writes map FeedItem properties to columns in
 * bind, and reads map the same columns back in the cursor loop, so the two mappings must change
 * together.
 */
package app.rss;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import feed.FeedItem;
import feed.FeedType;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings("all")
public final class RssRoomDaoImpl implements RssDao {
  /**
   * The database that owns the connection, the transactions and the invalidation tracker used by
   * every method.
   */
  private final RoomDatabase __db;

  /**
   * Binds one FeedItem per row into the cached INSERT statement; insert(list) repeats this for
   * each element.
   */
  private final EntityInsertionAdapter __insertAdapter;

  /**
   * A reused compiled DELETE with one type parameter; it must be released after each acquire.
   */
  private final SharedSQLiteStatement __deleteByTypeStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  public RssRoomDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, an incoming row that violates a uniqueness constraint deletes the
        // conflicting row first, so re-inserting an item overwrites it rather than failing. The
        // column order here fixes bind indices 1 to 8 below.
        return "INSERT OR REPLACE INTO `rss_room` (`rss_type`,`rss_title`,`rss_link`,`rss_image`,`rss_publish_date`,`rss_description`,`rss_content`,`rss_item_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Object value) {
        bindFeedItem(stmt, (FeedItem) value);
      }

      // The indices follow the column list: source goes to rss_link, shortText to rss_image,
      // caption to rss_publish_date, summary to rss_description, longText to rss_content and
      // timestamp to rss_item_id.
      public void bindFeedItem(SupportSQLiteStatement stmt, FeedItem value) {
        // The type is stored as the int code from RssTypeMapper.toCode and decoded with fromCode
        // on read, so codes must stay stable for existing rows.
        stmt.bindLong(1, RssTypeMapper.toCode(value.getType()));
        // Null strings are bound as SQL NULL explicitly, because bindString rejects null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSource());
        }
        if (value.getShortText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortText());
        }
        if (value.getCaption() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCaption());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSummary());
        }
        if (value.getLongText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLongText());
        }
        // timestamp is a boxed Long; the null check must come before bindLong unboxes it, which
        // would otherwise throw NullPointerException.
        if (value.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTimestamp());
        }
      }
    };
    // A shared statement compiles its SQL once and hands out the same statement while it is free.
    this.__deleteByTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM rss_room WHERE rss_type = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM rss_room";
        return _query;
      }
    };
  }

  /**
   * Empty because no Room type converters are needed: the type column is converted by hand through
   * RssTypeMapper.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<FeedItem> list) {
    // setTransactionSuccessful() is reached only if the whole list was handled without throwing; endTransaction() runs on both paths.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // An empty list still opens and commits a transaction, with no rows written.
      this.__insertAdapter.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Room throws IllegalStateException here when this is called inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction() and handed back through release() in finally, even when
    // execution throws.
    final SupportSQLiteStatement _stmt = this.__deleteAllStatement.acquire();
    this.__db.beginTransaction();
    try {
      // Removes every row of every type; after the invalidation, observers of findByType receive
      // an empty list.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByType(final int type) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__deleteByTypeStatement.acquire();
    int _argIndex = 1;
    // The binding happens before beginTransaction; index 1 is the single ? in the DELETE.
    _stmt.bindLong(_argIndex, type);
    this.__db.beginTransaction();
    try {
      // Deletes only rows whose stored code equals type, so the caller must pass the code that
      // RssTypeMapper.toCode produced on insert.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__deleteByTypeStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FeedItem>> findByType(final int type) {
    final String _sql = "SELECT * FROM rss_room WHERE rss_type = ?";
    // Takes a pooled query object sized for one argument. It goes back to the pool only through
    // finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The query re-runs whenever the LiveData is active and a write has invalidated rss_room;
    // false means it is not wrapped in a transaction. The same bound statement is reused on every
    // run.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"rss_room"}, false, new Callable<List<FeedItem>>() {
      @Override
      public List<FeedItem> call() {
        // Runs the bound SELECT; the cursor is closed in finally even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so SELECT * works whatever the
          // column order; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_title");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_link");
          final int _cursorIndexOfShortText = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_image");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_publish_date");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_description");
          final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_item_id");
          // Presized to the row count; an empty result yields an empty list, never null.
          final List<FeedItem> _result = new ArrayList<FeedItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedItem _item;
            final FeedType _tmpType;
            // Reverses the int code written on insert.
            _tmpType = RssTypeMapper.fromCode(_cursor.getInt(_cursorIndexOfType));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpShortText;
            if (_cursor.isNull(_cursorIndexOfShortText)) {
              _tmpShortText = null;
            } else {
              _tmpShortText = _cursor.getString(_cursorIndexOfShortText);
            }
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpLongText;
            if (_cursor.isNull(_cursorIndexOfLongText)) {
              _tmpLongText = null;
            } else {
              _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
            }
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              // rss_item_id is read as a Long and stays null when the column is NULL, matching the
              // value bound on insert.
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            // The argument order differs from the column order: summary comes third, from
            // rss_description, and source fifth, from rss_link. The list must match FeedItem's
            // constructor.
            _item = new FeedItem(_tmpType,_tmpTitle,_tmpSummary,_tmpCaption,_tmpSource,_tmpShortText,_tmpLongText,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the Callable is garbage-collected, so the pooled query is returned only once
        // the LiveData and this Callable are unreachable.
        _statement.release();
      }
    });
  }
}
