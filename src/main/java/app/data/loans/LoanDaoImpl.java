package app.data.loans;

import android.database.Cursor;

import app.loan.AbstractLoan;
import app.loan.LoanEntity;

import i5.a0_2;
import i5.h0_2;
import i5.k_2;
import i5.w_2;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import m5.a_2;
import m5.b_2;
import m5.d_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoanDaoImpl implements LoanDao {

  private final w_2 database;
  private final k_2 insertAdapter;
  private final k_2 insertIgnoreAdapter;
  private final h0_2 deleteByGuidAdapter;
  private final h0_2 deleteByTypeAdapter;
  private final h0_2 deleteAllAdapter;

  public LoanDaoImpl(w_2 database) {
    super();
    this.database = database;
    this.insertAdapter = new k_2(database) {
      @Override
      public String e() {
        // OR REPLACE deletes a row that clashes on an existing key and inserts this one in its
        // place.
        return "INSERT OR REPLACE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(o5.k_2 statement, Object entity) {
        bind(statement, (LoanEntity) entity);
      }

      // There are eight placeholders in column order: page, loan_data, guid, abstract_loan_type,
      // type_order, is_divider, search_terms, updated_at.
      public void bind(o5.k_2 statement, LoanEntity entity) {
        // page, abstract_loan_type and type_order come from primitives, so they need no null
        // branch.
        statement.k(1, entity.getPage());
        String _tmpLoanData = LoanJsonCodec.toJson(entity.getLoanData());
        if (_tmpLoanData == null) {
          statement.N(2);
        } else {
          statement.a(2, _tmpLoanData);
        }
        if (entity.getGuid() == null) {
          statement.N(3);
        } else {
          statement.a(3, entity.getGuid());
        }
        statement.k(4, entity.getAbstractLoanType());
        statement.k(5, entity.getTypeOrder());
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        final int _tmp = entity.isDivider() ? 1 : 0;
        statement.k(6, _tmp);
        if (entity.getSearchTerms() == null) {
          statement.N(7);
        } else {
          statement.a(7, entity.getSearchTerms());
        }
        if (entity.getUpdatedAt() == null) {
          statement.N(8);
        } else {
          statement.a(8, entity.getUpdatedAt());
        }
      }
    };
    this.insertIgnoreAdapter = new k_2(database) {
      @Override
      public String e() {
        // OR IGNORE keeps the existing row on a key conflict and drops the new one.
        return "INSERT OR IGNORE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(o5.k_2 statement, Object entity) {
        bind(statement, (LoanEntity) entity);
      }

      public void bind(o5.k_2 statement, LoanEntity entity) {
        statement.k(1, entity.getPage());
        String _tmpLoanData = LoanJsonCodec.toJson(entity.getLoanData());
        if (_tmpLoanData == null) {
          statement.N(2);
        } else {
          statement.a(2, _tmpLoanData);
        }
        if (entity.getGuid() == null) {
          statement.N(3);
        } else {
          statement.a(3, entity.getGuid());
        }
        statement.k(4, entity.getAbstractLoanType());
        statement.k(5, entity.getTypeOrder());
        final int _tmp = entity.isDivider() ? 1 : 0;
        statement.k(6, _tmp);
        if (entity.getSearchTerms() == null) {
          statement.N(7);
        } else {
          statement.a(7, entity.getSearchTerms());
        }
        if (entity.getUpdatedAt() == null) {
          statement.N(8);
        } else {
          statement.a(8, entity.getUpdatedAt());
        }
      }
    };
    this.deleteByGuidAdapter = new h0_2(database) {
      @Override
      public String e() {
        // In SQL NULL never equals anything, so a guid bound as NULL deletes nothing.
        return "DELETE FROM loans WHERE guid = ?";
      }
    };
    this.deleteByTypeAdapter = new h0_2(database) {
      @Override
      public String e() {
        return "DELETE FROM loans WHERE abstract_loan_type = ?";
      }
    };
    this.deleteAllAdapter = new h0_2(database) {
      @Override
      public String e() {
        return "DELETE FROM loans";
      }
    };
  }

  // Shared immutable empty list. Mutating it throws.
  public static List emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<LoanEntity> items) {
    database.d();
    database.e();
    try {
      insertAdapter.j(items);
      database.D();
    } finally {
      database.i();
    }
  }

  @Override
  public void insert(LoanEntity entity) {
    database.d();
    database.e();
    try {
      insertAdapter.k(entity);
      database.D();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteByAbstractLoanTypes(List<Integer> typeIds) {
    database.d();
    StringBuilder _stringBuilder = d_2.b();
    _stringBuilder.append("DELETE FROM loans WHERE abstract_loan_type IN (");
    // A null typeIds list throws NullPointerException here, before any SQL runs.
    final int _inputSize = typeIds.size();
    d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled per call because the IN list length depends on typeIds. For
    // example, three ids bind at positions 1, 2 and 3.
    final o5.k_2 _stmt = database.f(_sql);
    int _argIndex = 1;
    for (Integer _item : typeIds) {
      // A null element in typeIds throws NullPointerException on intValue().
      _stmt.k(_argIndex, _item.intValue());
      _argIndex++;
    }
    // All binding happens before the try, so a bind failure never reaches the finally block.
    database.e();
    try {
      _stmt.h0();
      database.D();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteByAbstractLoanType(int typeId) {
    database.d();
    final o5.k_2 _stmt = deleteByTypeAdapter.b();
    _stmt.k(1, typeId);
    database.e();
    try {
      _stmt.h0();
      database.D();
    } finally {
      database.i();
      // The statement is handed back in finally, even when execution throws.
      deleteByTypeAdapter.h(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.d();
    final o5.k_2 _stmt = deleteAllAdapter.b();
    database.e();
    try {
      _stmt.h0();
      database.D();
    } finally {
      database.i();
      deleteAllAdapter.h(_stmt);
    }
  }

  @Override
  public void delete(String guid) {
    database.d();
    final o5.k_2 _stmt = deleteByGuidAdapter.b();
    if (guid == null) {
      _stmt.N(1);
    } else {
      _stmt.a(1, guid);
    }
    database.e();
    try {
      _stmt.h0();
      database.D();
    } finally {
      database.i();
      deleteByGuidAdapter.h(_stmt);
    }
  }

  @Override
  public List<LoanEntity> findByAbstractLoanTypes(List<Integer> typeIds) {
    StringBuilder _stringBuilder = d_2.b();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = typeIds.size();
    d_2.a(_stringBuilder, _inputSize);
    // Divider rows are never returned. updated_at is text, so the DESC sort is lexical and follows
    // time order only if every value shares one fixed-width format.
    _stringBuilder.append(") AND is_divider = 0 ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, and "+ 0" adds nothing.
    final a0_2 _statement = a0_2.c(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (Integer _item : typeIds) {
      _statement.k(_argIndex, _item.intValue());
      _argIndex++;
    }
    // This runs on the caller's thread, and the cursor is opened right away.
    database.d();
    final Cursor _cursor = b_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfPage = a_2.d(_cursor, "page");
      final int _cursorIndexOfLoanData = a_2.d(_cursor, "loan_data");
      final int _cursorIndexOfGuid = a_2.d(_cursor, "guid");
      final int _cursorIndexOfAbstractLoanType = a_2.d(_cursor, "abstract_loan_type");
      final int _cursorIndexOfTypeOrder = a_2.d(_cursor, "type_order");
      final int _cursorIndexOfIsDivider = a_2.d(_cursor, "is_divider");
      final int _cursorIndexOfSearchTerms = a_2.d(_cursor, "search_terms");
      final int _cursorIndexOfUpdatedAt = a_2.d(_cursor, "updated_at");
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
        // Any non-zero stored value reads back as true, for example 2 gives true.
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
        _item_1 = new LoanEntity(_tmpPage,_tmpLoanData,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpUpdatedAt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released here because it serves this single query, unlike the deferred
      // lookups.
      _statement.release();
    }
  }

  @Override
  public Maybe<LoanEntity> findByGuidAndAbstractLoanType(String guid, int typeId) {
    // Placeholder order is type first, then guid, so typeId binds at 1 and guid at 2.
    final String _sql = "SELECT * FROM loans WHERE abstract_loan_type = ? AND guid = ? LIMIT 1";
    final a0_2 _statement = a0_2.c(_sql, 2);
    int _argIndex = 1;
    _statement.k(_argIndex, typeId);
    _argIndex = 2;
    if (guid == null) {
      _statement.N(_argIndex);
    } else {
      _statement.a(_argIndex, guid);
    }
    return Maybe.o(new Callable<LoanEntity>() {
      @Override
      public LoanEntity call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = a_2.d(_cursor, "page");
          final int _cursorIndexOfLoanData = a_2.d(_cursor, "loan_data");
          final int _cursorIndexOfGuid = a_2.d(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = a_2.d(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = a_2.d(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = a_2.d(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = a_2.d(_cursor, "search_terms");
          final int _cursorIndexOfUpdatedAt = a_2.d(_cursor, "updated_at");
          final LoanEntity _result;
          // LIMIT 1 together with moveToFirst gives at most one entity. No match gives null.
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
        _statement.release();
      }
    });
  }
}
