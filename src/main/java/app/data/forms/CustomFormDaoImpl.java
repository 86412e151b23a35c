/*
 * Keeps custom form requests in the custom_form_requests table through Room. On write, each
 * request object becomes JSON text in request_data, beside plain string columns for guid, loan
 * guid and contact guid; on read, that text is parsed back. Writes run at once on the calling
 * thread, each in its own transaction. The three finders bind their argument immediately but run
 * the query only when the returned Maybe is subscribed. All methods share the one RoomDatabase
 * given to the constructor and the two reusable statements built there.
 */
package app.data.forms;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

import app.model.CustomFormRequest;
import app.model.CustomFormRequestEntity;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomFormDaoImpl implements CustomFormDao {

  // Database that every statement, query and transaction in this class runs against, supplied once
  // by the constructor.
  private final RoomDatabase database;
  // Writes one entity or a list with INSERT OR REPLACE. An entity that clashes with an existing
  // row on a key or unique constraint overwrites that row instead of failing.
  private final EntityInsertionAdapter insertAdapter;
  // Shared DELETE statement that deleteAll takes with acquire() and hands back with release(), so
  // repeated calls can reuse it.
  private final SharedSQLiteStatement deleteAdapter;

  public CustomFormDaoImpl(RoomDatabase database) {
    super();
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `custom_form_requests` (`request_data`,`guid`,`loan_guid`,`contact_guid`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Untyped hook that Room calls for each entity. The cast means any object that is not a
        // CustomFormRequestEntity fails with ClassCastException.
        bind(statement, (CustomFormRequestEntity) entity);
      }

      // Binds the four placeholders in the column order of the INSERT text: 1 request_data, 2
      // guid, 3 loan_guid, 4 contact_guid. Each value that is null is bound as SQL NULL.
      public void bind(SupportSQLiteStatement statement, CustomFormRequestEntity entity) {
        // The request object is turned into JSON text here. If the converter returns null, the
        // column is stored as NULL.
        String _tmpRequestData_1 = FormRequestJson.toJson(entity.getCustomFormRequest());
        if (_tmpRequestData_1 == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmpRequestData_1);
        }
        if (entity.getGuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGuid());
        }
        if (entity.getLoanGuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLoanGuid());
        }
        if (entity.getContactGuid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContactGuid());
        }
      }
    };
    // Statement text holds no placeholders, so nothing is bound before it runs.
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM custom_form_requests";
      }
    };
  }

  // Returns the shared immutable empty list from Collections as a raw List, so assigning it to a
  // typed list is an unchecked conversion.
  public static List emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<CustomFormRequestEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // database.endTransaction() runs whether or not the insert throws. database.setTransactionSuccessful() is reached only when the
    // whole list went through without an exception.
    try {
      insertAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(CustomFormRequestEntity customFormRequestEntity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(customFormRequestEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAdapter.release(_stmt);
    }
  }

  @Override
  public Maybe<List<CustomFormRequestEntity>> findByLoanGuid(String loanGuid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE loan_guid = ?";
    // Takes a query from Room's pool with one argument slot. It goes back only in the callable's
    // finalize(), so it stays held as long as the returned Maybe is reachable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null loanGuid binds NULL. Since loan_guid = NULL is never true in SQL, that call yields an
    // empty list.
    if (loanGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loanGuid);
    }
    // The body runs on each subscription, on the subscribing thread, and reuses the same bound
    // query. Any exception thrown inside call() reaches the subscriber as onError.
    return Maybe.fromCallable(new Callable<List<CustomFormRequestEntity>>() {
      @Override
      public List<CustomFormRequestEntity> call() throws JSONException {
        // The false argument tells DBUtil not to copy the cursor into memory first, and no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // here instead of leading to a read of the wrong field.
          final int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
          // Sized to the row count so the list need not grow while rows are added.
          final List<CustomFormRequestEntity> _result = new ArrayList<CustomFormRequestEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomFormRequestEntity _item;
            final CustomFormRequest _tmpRequestData;
            final String _tmp;
            // Each nullable column is checked with isNull first, so a NULL value is mapped to a
            // Java null explicitly.
            if (_cursor.isNull(_cursorIndexOfRequestData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRequestData);
            }
            // Parses the stored JSON back into a request object; it receives null when the column
            // was NULL.
            _tmpRequestData = FormRequestJson.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpLoanGuid;
            if (_cursor.isNull(_cursorIndexOfLoanGuid)) {
              _tmpLoanGuid = null;
            } else {
              _tmpLoanGuid = _cursor.getString(_cursorIndexOfLoanGuid);
            }
            final String _tmpContactGuid;
            if (_cursor.isNull(_cursorIndexOfContactGuid)) {
              _tmpContactGuid = null;
            } else {
              _tmpContactGuid = _cursor.getString(_cursorIndexOfContactGuid);
            }
            // Constructor arguments run request data, guid, loan guid, contact guid, the same
            // order the columns are bound on insert.
            _item = new CustomFormRequestEntity(_tmpRequestData,_tmpGuid,_tmpLoanGuid,_tmpContactGuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room only when the garbage collector finalizes this
        // callable, not when a query finishes, so the same bound statement serves every
        // subscription.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<CustomFormRequestEntity>> findByContactGuid(String contactGid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE contact_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactGid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactGid);
    }
    return Maybe.fromCallable(new Callable<List<CustomFormRequestEntity>>() {
      @Override
      public List<CustomFormRequestEntity> call() throws JSONException {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
          final List<CustomFormRequestEntity> _result = new ArrayList<CustomFormRequestEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomFormRequestEntity _item;
            final CustomFormRequest _tmpRequestData;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRequestData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRequestData);
            }
            _tmpRequestData = FormRequestJson.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpLoanGuid;
            if (_cursor.isNull(_cursorIndexOfLoanGuid)) {
              _tmpLoanGuid = null;
            } else {
              _tmpLoanGuid = _cursor.getString(_cursorIndexOfLoanGuid);
            }
            final String _tmpContactGuid;
            if (_cursor.isNull(_cursorIndexOfContactGuid)) {
              _tmpContactGuid = null;
            } else {
              _tmpContactGuid = _cursor.getString(_cursorIndexOfContactGuid);
            }
            _item = new CustomFormRequestEntity(_tmpRequestData,_tmpGuid,_tmpLoanGuid,_tmpContactGuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<CustomFormRequestEntity> findByGuid(String guid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    return Maybe.fromCallable(new Callable<CustomFormRequestEntity>() {
      @Override
      public CustomFormRequestEntity call() throws JSONException {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
          final CustomFormRequestEntity _result;
          // Only the first row is read; any further rows with the same guid are ignored.
          if(_cursor.moveToFirst()) {
            final CustomFormRequest _tmpRequestData;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRequestData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRequestData);
            }
            _tmpRequestData = FormRequestJson.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpLoanGuid;
            if (_cursor.isNull(_cursorIndexOfLoanGuid)) {
              _tmpLoanGuid = null;
            } else {
              _tmpLoanGuid = _cursor.getString(_cursorIndexOfLoanGuid);
            }
            final String _tmpContactGuid;
            if (_cursor.isNull(_cursorIndexOfContactGuid)) {
              _tmpContactGuid = null;
            } else {
              _tmpContactGuid = _cursor.getString(_cursorIndexOfContactGuid);
            }
            _result = new CustomFormRequestEntity(_tmpRequestData,_tmpGuid,_tmpLoanGuid,_tmpContactGuid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in the list finders.
        _statement.release();
      }
    });
  }
}
