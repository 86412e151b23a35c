package app.data.forms;

import android.database.Cursor;

import i5.w_2;
import i5.a0_2;
import i5.k_2;
import i5.h0_2;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

import app.model.CustomFormRequest;
import app.model.CustomFormRequestEntity;

import m5.b_2;
import m5.a_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomFormDaoImpl implements CustomFormDao {

  private final w_2 database;
  private final k_2 insertAdapter;
  private final h0_2 deleteAdapter;

  public CustomFormDaoImpl(w_2 database) {
    super();
    this.database = database;
    this.insertAdapter = new k_2(database) {
      @Override
      public String e() {
        // On a conflict with an existing key, SQLite deletes the old row and inserts this one, so
        // insert also serves as overwrite.
        return "INSERT OR REPLACE INTO `custom_form_requests` (`request_data`,`guid`,`loan_guid`,`contact_guid`) VALUES (?,?,?,?)";
      }

      @Override
      public void i(o5.k_2 statement, Object entity) {
        bind(statement, (CustomFormRequestEntity) entity);
      }

      // Placeholder order is request_data, guid, loan_guid, contact_guid, and the four binds below
      // must keep that order.
      public void bind(o5.k_2 statement, CustomFormRequestEntity entity) {
        // The request object is kept as one text column and turned back into an object by
        // FormRequestJson.fromJson on read.
        String _tmpRequestData_1 = FormRequestJson.toJson(entity.getCustomFormRequest());
        if (_tmpRequestData_1 == null) {
          statement.N(1);
        } else {
          statement.a(1, _tmpRequestData_1);
        }
        if (entity.getGuid() == null) {
          statement.N(2);
        } else {
          statement.a(2, entity.getGuid());
        }
        if (entity.getLoanGuid() == null) {
          statement.N(3);
        } else {
          statement.a(3, entity.getLoanGuid());
        }
        if (entity.getContactGuid() == null) {
          statement.N(4);
        } else {
          statement.a(4, entity.getContactGuid());
        }
      }
    };
    this.deleteAdapter = new h0_2(database) {
      @Override
      public String e() {
        // There is no WHERE clause, so every stored form request is removed.
        return "DELETE FROM custom_form_requests";
      }
    };
  }

  // Returns the shared immutable list from Collections. Adding to it throws
  // UnsupportedOperationException.
  public static List emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<CustomFormRequestEntity> items) {
    database.d();
    database.e();
    // database.i() runs whether or not the insert throws. database.D() is reached only when the
    // whole list went through without an exception.
    try {
      insertAdapter.j(items);
      database.D();
    } finally {
      database.i();
    }
  }

  @Override
  public void insert(CustomFormRequestEntity customFormRequestEntity) {
    database.d();
    database.e();
    try {
      insertAdapter.k(customFormRequestEntity);
      database.D();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteAll() {
    database.d();
    // The statement is taken before the try and handed back to deleteAdapter in finally, even when
    // execution throws.
    final o5.k_2 _stmt = deleteAdapter.b();
    database.e();
    try {
      _stmt.h0();
      database.D();
    } finally {
      database.i();
      deleteAdapter.h(_stmt);
    }
  }

  @Override
  public Maybe<List<CustomFormRequestEntity>> findByLoanGuid(String loanGuid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE loan_guid = ?";
    // The arguments are bound now, but the query itself runs only inside call().
    final a0_2 _statement = a0_2.c(_sql, 1);
    int _argIndex = 1;
    // In SQL, loan_guid = NULL is never true, so a null key bound as NULL matches no rows.
    if (loanGuid == null) {
      _statement.N(_argIndex);
    } else {
      _statement.a(_argIndex, loanGuid);
    }
    return Maybe.o(new Callable<List<CustomFormRequestEntity>>() {
      @Override
      public List<CustomFormRequestEntity> call() throws JSONException {
        // Columns are found by name, so SELECT * does not depend on the table's column order.
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfRequestData = a_2.d(_cursor, "request_data");
          final int _cursorIndexOfGuid = a_2.d(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = a_2.d(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = a_2.d(_cursor, "contact_guid");
          // Capacity comes from getCount(). An empty result gives an empty list, never null.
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
            // fromJson receives null when request_data is NULL.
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
          // The cursor is closed even when a row fails to convert.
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
  public Maybe<List<CustomFormRequestEntity>> findByContactGuid(String contactGid) {
    // Same mapping as findByLoanGuid, filtered on contact_guid instead.
    final String _sql = "SELECT * FROM custom_form_requests WHERE contact_guid = ?";
    final a0_2 _statement = a0_2.c(_sql, 1);
    int _argIndex = 1;
    if (contactGid == null) {
      _statement.N(_argIndex);
    } else {
      _statement.a(_argIndex, contactGid);
    }
    return Maybe.o(new Callable<List<CustomFormRequestEntity>>() {
      @Override
      public List<CustomFormRequestEntity> call() throws JSONException {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfRequestData = a_2.d(_cursor, "request_data");
          final int _cursorIndexOfGuid = a_2.d(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = a_2.d(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = a_2.d(_cursor, "contact_guid");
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
    final a0_2 _statement = a0_2.c(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.N(_argIndex);
    } else {
      _statement.a(_argIndex, guid);
    }
    return Maybe.o(new Callable<CustomFormRequestEntity>() {
      @Override
      public CustomFormRequestEntity call() throws JSONException {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfRequestData = a_2.d(_cursor, "request_data");
          final int _cursorIndexOfGuid = a_2.d(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = a_2.d(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = a_2.d(_cursor, "contact_guid");
          final CustomFormRequestEntity _result;
          // Only the first row is read. Further rows with the same guid are ignored.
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
            // With no matching row, call() returns null rather than an entity.
            _result = null;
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
}
