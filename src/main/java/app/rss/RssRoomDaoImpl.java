package app.rss;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import feed.FeedItem;
import feed.FeedType;

import i5.a0_2;
import i5.h0_2;
import i5.k_2;
import i5.w_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import m5.a_2;
import m5.b_2;

@SuppressWarnings("all")
public final class RssRoomDaoImpl implements RssDao {
  private final w_2 __db;

  private final k_2 __insertAdapter;

  private final h0_2 __deleteByTypeStatement;

  private final h0_2 __deleteAllStatement;

  public RssRoomDaoImpl(w_2 __db) {
    this.__db = __db;
    // Placeholders 1–8 follow the column list below. bindFeedItem and the column lookups in
    // findByType must change together with it.
    this.__insertAdapter = new k_2(__db) {
      @Override
      public String e() {
        // Column names differ from the FeedItem fields. Source goes to rss_link, shortText to
        // rss_image, caption to rss_publish_date, summary to rss_description, longText to
        // rss_content and timestamp to rss_item_id. OR REPLACE overwrites a row that collides on a
        // unique key instead of failing.
        return "INSERT OR REPLACE INTO `rss_room` (`rss_type`,`rss_title`,`rss_link`,`rss_image`,`rss_publish_date`,`rss_description`,`rss_content`,`rss_item_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(final o5.k_2 stmt, final Object value) {
        bindFeedItem(stmt, (FeedItem) value);
      }

      public void bindFeedItem(o5.k_2 stmt, FeedItem value) {
        // The type is stored as its RssTypeMapper code. fromCode in findByType must map each code
        // back to the same FeedType.
        stmt.k(1, RssTypeMapper.toCode(value.getType()));
        // Absent values are written as SQL NULL and read back as null in findByType.
        if (value.getTitle() == null) {
          stmt.N(2);
        } else {
          stmt.a(2, value.getTitle());
        }
        if (value.getSource() == null) {
          stmt.N(3);
        } else {
          stmt.a(3, value.getSource());
        }
        if (value.getShortText() == null) {
          stmt.N(4);
        } else {
          stmt.a(4, value.getShortText());
        }
        if (value.getCaption() == null) {
          stmt.N(5);
        } else {
          stmt.a(5, value.getCaption());
        }
        if (value.getSummary() == null) {
          stmt.N(6);
        } else {
          stmt.a(6, value.getSummary());
        }
        if (value.getLongText() == null) {
          stmt.N(7);
        } else {
          stmt.a(7, value.getLongText());
        }
        if (value.getTimestamp() == null) {
          stmt.N(8);
        } else {
          stmt.k(8, value.getTimestamp());
        }
      }
    };
    this.__deleteByTypeStatement = new h0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM rss_room WHERE rss_type = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new h0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM rss_room";
        return _query;
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<FeedItem> list) {
    // D() is reached only if the whole list was handled without throwing; i() runs on both paths.
    this.__db.d();
    this.__db.e();
    try {
      this.__insertAdapter.j(list);
      this.__db.D();
    } finally {
      this.__db.i();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.d();
    // The statement is taken before e() and handed back through h() in finally, even when
    // execution throws.
    final o5.k_2 _stmt = this.__deleteAllStatement.b();
    this.__db.e();
    try {
      _stmt.h0();
      this.__db.D();
    } finally {
      this.__db.i();
      this.__deleteAllStatement.h(_stmt);
    }
  }

  @Override
  public void deleteByType(final int type) {
    this.__db.d();
    final o5.k_2 _stmt = this.__deleteByTypeStatement.b();
    // Placeholder 1 is the rss_type in the DELETE statement.
    int _argIndex = 1;
    _stmt.k(_argIndex, type);
    this.__db.e();
    try {
      _stmt.h0();
      this.__db.D();
    } finally {
      this.__db.i();
      this.__deleteByTypeStatement.h(_stmt);
    }
  }

  @Override
  public LiveData findByType(final int type) {
    // The type is bound once here, so every run of the callable queries the same type.
    final String _sql = "SELECT * FROM rss_room WHERE rss_type = ?";
    final a0_2 _statement = a0_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.k(_argIndex, type);
    // The callable opens a new cursor on each call and closes it in finally, also when reading a
    // row throws.
    return this.__db.m().e(new String[]{"rss_room"}, false, new Callable<List<FeedItem>>() {
      @Override
      public List<FeedItem> call() {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter.
          final int _cursorIndexOfType = a_2.d(_cursor, "rss_type");
          final int _cursorIndexOfTitle = a_2.d(_cursor, "rss_title");
          final int _cursorIndexOfSource = a_2.d(_cursor, "rss_link");
          final int _cursorIndexOfShortText = a_2.d(_cursor, "rss_image");
          final int _cursorIndexOfCaption = a_2.d(_cursor, "rss_publish_date");
          final int _cursorIndexOfSummary = a_2.d(_cursor, "rss_description");
          final int _cursorIndexOfLongText = a_2.d(_cursor, "rss_content");
          final int _cursorIndexOfTimestamp = a_2.d(_cursor, "rss_item_id");
          // getCount() only sizes the list; rows come from moveToNext() until it returns false. No
          // matching rows gives an empty list, not null.
          final List<FeedItem> _result = new ArrayList<FeedItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedItem _item;
            final FeedType _tmpType;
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
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _item = new FeedItem(_tmpType,_tmpTitle,_tmpSource,_tmpShortText,_tmpCaption,_tmpSummary,_tmpLongText,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query statement is released only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
