/*
 * Reads and writes loan rows in the loans table through Room. The loan object goes into loan_data
 * as JSON text through LoanJsonCodec and comes back the same way, beside page, guid,
 * abstract_loan_type, type_order, is_divider, search_terms and updated_at. The two inserts and all
 * four deletes run at once, each in its own transaction. findByAbstractLoanTypes also queries on
 * the calling thread, while findByGuidAndAbstractLoanType defers its query until the returned
 * Maybe is subscribed. The list-based delete and finder build their SQL per call with one
 * placeholder per type id; the fixed-shape deletes reuse shared statements created in the
 * constructor.
 */
package app.data.loans;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.loan.AbstractLoan;
import app.loan.LoanEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoanDaoImpl implements LoanDao {

  private final RoomDatabase database;
  // INSERT OR REPLACE writer used by insert and insertAll. A row that clashes on a key or unique
  // constraint is overwritten.
  private final EntityInsertionAdapter insertAdapter;
  // Binds columns the same way as insertAdapter but uses INSERT OR IGNORE. On a clash the existing
  // row is kept and the new entity is dropped without an error.
  private final EntityInsertionAdapter insertIgnoreAdapter;
  // Shared DELETE statements for one guid, one type and the whole table. Each is acquired per call
  // and released in a finally block.
  private final SharedSQLiteStatement deleteByGuidAdapter;
  private final SharedSQLiteStatement deleteByTypeAdapter;
  private final SharedSQLiteStatement deleteAllAdapter;

  public LoanDaoImpl(RoomDatabase database) {
    super();
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (LoanEntity) entity);
      }

      // Binds eight placeholders in the INSERT column order: page, loan_data, guid,
      // abstract_loan_type, type_order, is_divider, search_terms, updated_at. page, type, order
      // and the divider flag are bound as longs and are never NULL; the string columns take NULL
      // when their getter returns null.
      public void bind(SupportSQLiteStatement statement, LoanEntity entity) {
        statement.bindLong(1, entity.getPage());
        // LoanJsonCodec turns the loan object into JSON text; a null result is stored as NULL.
        String _tmpLoanData = LoanJsonCodec.toJson(entity.getLoanData());
        if (_tmpLoanData == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpLoanData);
        }
        if (entity.getGuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGuid());
        }
        statement.bindLong(4, entity.getAbstractLoanType());
        statement.bindLong(5, entity.getTypeOrder());
        // The flag is stored as an integer: true is written as 1 and false as 0. Reads turn any
        // non-zero value back into true.
        final int _tmp = entity.isDivider() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getSearchTerms() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSearchTerms());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdatedAt());
        }
      }
    };
    this.insertIgnoreAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (LoanEntity) entity);
      }

      // Same binding as insertAdapter's; only the conflict clause in the SQL differs.
      public void bind(SupportSQLiteStatement statement, LoanEntity entity) {
        statement.bindLong(1, entity.getPage());
        String _tmpLoanData = LoanJsonCodec.toJson(entity.getLoanData());
        if (_tmpLoanData == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpLoanData);
        }
        if (entity.getGuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGuid());
        }
        statement.bindLong(4, entity.getAbstractLoanType());
        statement.bindLong(5, entity.getTypeOrder());
        final int _tmp = entity.isDivider() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getSearchTerms() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSearchTerms());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdatedAt());
        }
      }
    };
    this.deleteByGuidAdapter = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM loans WHERE guid = ?";
      }
    };
    this.deleteByTypeAdapter = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM loans WHERE abstract_loan_type = ?";
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM loans";
      }
    };
  }

  // Returns the shared immutable empty list from Collections as a raw List.
  public static List emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<LoanEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(LoanEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByAbstractLoanTypes(List<Integer> typeIds) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = typeIds.size();
    // Example: typeIds [2, 5, 7] give DELETE FROM loans WHERE abstract_loan_type IN (?,?,?), and
    // the loop binds 2 at index 1, 5 at 2 and 7 at 3. A null element makes intValue() throw before
    // any row is touched.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : typeIds) {
      _stmt.bindLong(_argIndex, _item.intValue());
      _argIndex++;
    }
    // Binding is complete before the transaction opens; only the delete itself runs inside it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByAbstractLoanType(int typeId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByTypeAdapter.acquire();
    _stmt.bindLong(1, typeId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByTypeAdapter.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllAdapter.release(_stmt);
    }
  }

  @Override
  public void delete(String guid) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByGuidAdapter.acquire();
    if (guid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, guid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByGuidAdapter.release(_stmt);
    }
  }

  @Override
  public List<LoanEntity> findByAbstractLoanTypes(List<Integer> typeIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = typeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Example: typeIds [1, 3] yield SELECT * FROM loans WHERE abstract_loan_type IN (?,?) AND
    // is_divider = 0 ORDER BY type_order ASC, updated_at DESC, so rows stored as dividers never
    // appear in the result.
    _stringBuilder.append(") AND is_divider = 0 ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count given to acquire must equal the number of placeholders, here one per type
    // id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (Integer _item : typeIds) {
      _statement.bindLong(_argIndex, _item.intValue());
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
      final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
      final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
      final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Pre-sized to the row count; a query with no rows gives an empty list, never null.
      final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoanEntity _item_1;
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final AbstractLoan _tmpLoanData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLoanData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLoanData);
        }
        // NULL loan_data is passed to the codec as null, and the entity receives whatever the
        // codec returns for it.
        _tmpLoanData = LoanJsonCodec.fromJson(_tmp);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final int _tmpAbstractLoanType;
        _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
        final int _tmpTypeOrder;
        _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
        final boolean _tmpIsDivider;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
        // Divider flag read back from its integer form: 0 is false and any other value is true.
        _tmpIsDivider = _tmp_1 != 0;
        final String _tmpSearchTerms;
        if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
          _tmpSearchTerms = null;
        } else {
          _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        // Arguments follow the LoanEntity constructor order, which is also the INSERT column
        // order.
        _item_1 = new LoanEntity(_tmpPage,_tmpLoanData,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpUpdatedAt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released right after the cursor closes, whether the mapping succeeded
      // or threw.
      _statement.release();
    }
  }

  @Override
  public Maybe<LoanEntity> findByGuidAndAbstractLoanType(String guid, int typeId) {
    final String _sql = "SELECT * FROM loans WHERE abstract_loan_type = ? AND guid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 takes the type and slot 2 the guid, following the order of the ? marks in the SQL
    // rather than this method's parameter order.
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 2;
    // A null guid binds NULL, so no row can match and the Maybe completes empty.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    return Maybe.fromCallable(new Callable<LoanEntity>() {
      @Override
      public LoanEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final LoanEntity _result;
          // LIMIT 1 leaves at most one row, so moveToFirst alone decides between a mapped entity
          // and null.
          if(_cursor.moveToFirst()) {
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpLoanData;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            _tmpLoanData = LoanJsonCodec.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _result = new LoanEntity(_tmpPage,_tmpLoanData,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpUpdatedAt);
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
        // The query goes back to Room's pool only when this callable is finalized, so every
        // subscription reruns the same bound statement.
        _statement.release();
      }
    });
  }
}
