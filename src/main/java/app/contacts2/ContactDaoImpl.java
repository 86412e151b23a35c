/*
 * Maps rows of the `contacts` table to and from ContactEntity objects through Room's SQLite layer.
 * Writes go through two insertion adapters and three shared delete statements, all built once in
 * the constructor and reused. Each write method checks it is not inside a suspending transaction,
 * then wraps its one statement in beginTransaction, setTransactionSuccessful and endTransaction.
 * Reads bind their arguments into a pooled RoomSQLiteQuery at call time, then either hand it to a
 * paging DataSource.Factory or run it inside an RxJava Maybe. Each reader turns a cursor row into
 * a ContactEntity the same way, so the column order the adapters write and the constructor order
 * the readers use must stay aligned.
 */
package app.contacts2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import contacts.AbstractContact;
import contacts.ContactEntity;

import androidx.paging.DataSource;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ContactDao against the one RoomDatabase given to the constructor. The adapters and
 * shared statements live as long as the instance, so one instance should be reused rather than
 * rebuilt per operation.
 */
public final class ContactDaoImpl implements ContactDao {
   /**
    * Database used by every statement, transaction and paging source here. The anonymous adapters,
    * factories and callables below capture this same reference.
    */
   private final RoomDatabase roomDatabase;

   /**
    * Writes one entity or a whole list with INSERT OR REPLACE; upsert() uses it for a single
    * entity and saveContacts() for a batch.
    */
   private final EntityInsertionAdapter upsertAdapter;

   /**
    * Binds columns exactly like upsertAdapter but inserts with INSERT OR IGNORE; only
    * insertIgnore() uses it.
    */
   private final EntityInsertionAdapter insertIgnoreAdapter;

   /**
    * Shared DELETE filtered by one contact_type. deleteByType() acquires it, binds it, executes it
    * and releases it on each call.
    */
   private final SharedSQLiteStatement deleteByTypeStatement;

   /**
    * Shared DELETE with no WHERE clause, which removes every row in the table; clearContacts() is
    * its only user.
    */
   private final SharedSQLiteStatement deleteAllStatement;

   /**
    * Shared DELETE filtered by both contact_type and contact_guid, used by deleteByTypeAndGuid().
    */
   private final SharedSQLiteStatement deleteByTypeAndGuidStatement;

   /**
    * Only builds holder objects here. Each holder supplies its SQL through createQuery() instead
    * of taking the text as an argument, and nothing is executed during construction.
    */
   public ContactDaoImpl(RoomDatabase __db) {
      this.roomDatabase = __db;
      upsertAdapter = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // Fourteen columns and fourteen placeholders. Each column's position fixes the 1-based
            // index bind() must use; for example `email` is the eighth column, so it is bound at
            // index 8. On a unique or primary key conflict, SQLite deletes the old row and inserts
            // this one, so every column of the old row is replaced, not merged.
            return "INSERT OR REPLACE INTO `contacts` (`page`,`contact_data`,`contact_guid`,`contact_type`,`name`,`first_name`,`last_name`,`email`,`unformatted_phone`,`last_activity`,`type_order`,`partner_can_cobrand`,`allow_text_option`,`is_divider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // The library calls this with an untyped entity. It casts to ContactEntity and delegates
         // to the typed overload, so any other object type fails with ClassCastException before
         // anything is bound.
         @Override
         protected void bind(SupportSQLiteStatement statement, Object _entity) {
            bind(statement, (ContactEntity) _entity);
         }

         // Binds all fourteen columns in table order. Object-typed fields map null to SQL NULL,
         // while the primitive fields (page, type_order, is_divider) are always bound as integers.
         public void bind(SupportSQLiteStatement statement,
                          ContactEntity entity) {
            // page is a primitive int, so a page of 0 is stored as 0 and never as NULL.
            statement.bindLong(1, entity.getPage());
            // The contact object is stored as a serialized string in contact_data. A null result
            // from the serializer is written as NULL, and the readers below pass that NULL back to
            // deserialize() as null.
            String _tmp = ContactSerializer.serialize(entity.getContact());
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, _tmp);
            }
            // contact_guid at index 3 and contact_type at index 4 are the pair that
            // deleteByTypeAndGuid() and findByTypeAndGuid() later use to find a row.
            if (entity.getId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getId());
            }
            if (entity.getContactType() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getContactType());
            }
            if (entity.getName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getName());
            }
            if (entity.getFirstName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getFirstName());
            }
            if (entity.getLastName() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getLastName());
            }
            if (entity.getEmail() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getEmail());
            }
            if (entity.getUnformattedPhone() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getUnformattedPhone());
            }
            if (entity.getLastActivity() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getLastActivity());
            }
            // type_order is a primitive int and is bound even when the entity never set it, taking
            // whatever default the field holds.
            statement.bindLong(11, entity.getTypeOrder());
            // A nullable Boolean becomes a three-state column: null becomes NULL, TRUE becomes 1
            // and FALSE becomes 0. Keeping NULL distinct from 0 matters because
            // searchPartnerContacts() matches only partner_can_cobrand = 1, so both NULL and 0
            // rows are left out there.
            Integer _tmp_1;
            if (entity.getPartnerCanCobrand() == null) {
               _tmp_1 = null;
            } else {
               _tmp_1 = entity.getPartnerCanCobrand().booleanValue() ? 1 : 0;
            }
            if (_tmp_1 == null) {
               statement.bindNull(12);
            } else {
               statement.bindLong(12, java.lang.Long.valueOf(_tmp_1));
            }
            // allow_text_option uses the same three-state mapping: null stays NULL, otherwise the
            // value is 1 or 0.
            Integer _tmp_2;
            if (entity.getAllowTextOption() == null) {
               _tmp_2 = null;
            } else {
               _tmp_2 = entity.getAllowTextOption().booleanValue() ? 1 : 0;
            }
            if (_tmp_2 == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, java.lang.Long.valueOf(_tmp_2));
            }
            // isDivider is a primitive boolean, so this column is always 1 or 0, never NULL.
            // getNonDividerContacts() and the single-type searches filter on is_divider = 0, while
            // searchContactsByList() deliberately lets is_divider = 1 rows through.
            final int _tmp_3 = entity.isDivider() ? 1 : 0;
            statement.bindLong(14, (long) _tmp_3);
         }
      };
      // Mirrors upsertAdapter column for column. Any change to the column list or to a binding in
      // one adapter has to be repeated in the other, or the two insert paths will store the same
      // entity differently.
      insertIgnoreAdapter = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // OR IGNORE means that when the new row conflicts with an existing key, the insert is
            // skipped without an error and the stored row stays untouched. Unlike upsert(), this
            // path therefore never overwrites existing data.
            return "INSERT OR IGNORE INTO `contacts` (`page`,`contact_data`,`contact_guid`,`contact_type`,`name`,`first_name`,`last_name`,`email`,`unformatted_phone`,`last_activity`,`type_order`,`partner_can_cobrand`,`allow_text_option`,`is_divider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object _entity) {
            bind(statement, (ContactEntity) _entity);
         }

         // Same binding as upsertAdapter's typed bind(): indexes 1 to 14 follow the column list in
         // createQuery(), with the same NULL and 1/0 mappings.
         public void bind(SupportSQLiteStatement statement,
                          ContactEntity entity) {
            statement.bindLong(1, entity.getPage());
            // Binding happens before SQLite decides whether to ignore the row, so the contact is
            // serialized even when the insert turns out to be skipped.
            String _tmp = ContactSerializer.serialize(entity.getContact());
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, _tmp);
            }
            if (entity.getId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getId());
            }
            if (entity.getContactType() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getContactType());
            }
            if (entity.getName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getName());
            }
            if (entity.getFirstName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getFirstName());
            }
            if (entity.getLastName() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getLastName());
            }
            if (entity.getEmail() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getEmail());
            }
            if (entity.getUnformattedPhone() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getUnformattedPhone());
            }
            if (entity.getLastActivity() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getLastActivity());
            }
            statement.bindLong(11, entity.getTypeOrder());
            Integer _tmp_1;
            if (entity.getPartnerCanCobrand() == null) {
               _tmp_1 = null;
            } else {
               _tmp_1 = entity.getPartnerCanCobrand().booleanValue() ? 1 : 0;
            }
            if (_tmp_1 == null) {
               statement.bindNull(12);
            } else {
               statement.bindLong(12, java.lang.Long.valueOf(_tmp_1));
            }
            Integer _tmp_2;
            if (entity.getAllowTextOption() == null) {
               _tmp_2 = null;
            } else {
               _tmp_2 = entity.getAllowTextOption().booleanValue() ? 1 : 0;
            }
            if (_tmp_2 == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, java.lang.Long.valueOf(_tmp_2));
            }
            final int _tmp_3 = entity.isDivider() ? 1 : 0;
            statement.bindLong(14, (long) _tmp_3);
         }
      };
      deleteByTypeStatement = new SharedSQLiteStatement(__db) {
         @Override
         protected String createQuery() {
            // deleteByType() binds index 1. Because `= ?` uses SQL equality, binding NULL matches
            // no rows at all, not the rows whose contact_type is NULL.
            final String _query = "DELETE FROM contacts WHERE contact_type = ?";
            return _query;
         }
      };
      deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         protected String createQuery() {
            // Has no placeholders, so clearContacts() executes it without binding anything.
            final String _query = "DELETE FROM contacts";
            return _query;
         }
      };
      deleteByTypeAndGuidStatement = new SharedSQLiteStatement(__db) {
         @Override
         protected String createQuery() {
            // Index 1 is contact_type and index 2 is contact_guid, and deleteByTypeAndGuid() binds
            // them in that order. A NULL in either slot makes that comparison unknown, so nothing
            // is deleted.
            final String _query = "DELETE FROM contacts WHERE contact_type = ? AND contact_guid = ? ";
            return _query;
         }
      };
   }

   // This DAO needs no type converters.
   public static List<Class<?>> getRequiredConverters() {
      // Collections.emptyList() returns the shared immutable empty list, so a caller that tries to
      // add to the result gets UnsupportedOperationException.
      return Collections.emptyList();
   }

   @Override
   public void upsert(ContactEntity contact) {
      // The write sits inside try so that setTransactionSuccessful() is reached only when it returns normally. endTransaction() in
      // finally runs on success and on failure alike, before any exception propagates.
      roomDatabase.assertNotSuspendingTransaction();
      roomDatabase.beginTransaction();
      try {
         // The adapter acquires its shared insert statement, binds the entity through the typed
         // bind() above, runs the INSERT OR REPLACE and hands the statement back.
         upsertAdapter.insert(contact);
         roomDatabase.setTransactionSuccessful();
      }finally {
         roomDatabase.endTransaction();
      }
   }

   @Override
   public void insertIgnore(ContactEntity contact) {
      roomDatabase.assertNotSuspendingTransaction();
      roomDatabase.beginTransaction();
      try {
         // Same transaction bracket as upsert(). When the row conflicts with an existing key, the
         // table stays unchanged and the call still returns normally, so callers cannot tell from
         // here whether a row was written.
         insertIgnoreAdapter.insert(contact);
         roomDatabase.setTransactionSuccessful();
      }finally {
         roomDatabase.endTransaction();
      }
   }

   @Override
   public void deleteByTypes(final List<String> contactTypes) {
      roomDatabase.assertNotSuspendingTransaction();
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The SQL is rebuilt on every call because the IN list needs one placeholder per element.
      // For three types the text becomes `DELETE FROM contacts WHERE contact_type IN (?,?,?)`.
      _stringBuilder.append("DELETE FROM contacts WHERE contact_type IN (");
      final int _inputSize = contactTypes.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The statement is compiled per call because its text depends on the list size; it does not
      // come from a shared holder as the single-type delete does.
      final SupportSQLiteStatement _stmt = roomDatabase.compileStatement(_sql);
      int _argIndex = 1;
      // Values are bound in iteration order starting at index 1. A duplicate element binds the
      // same value twice and matches the same rows. A null element binds NULL, which IN never
      // matches.
      for (String _item : contactTypes) {
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, _item);
         }
         _argIndex++;
      }
      // All binding happens before beginTransaction(), so a failure while binding never reaches the beginTransaction()/endTransaction() pair.
      roomDatabase.beginTransaction();
      try {
         // executeUpdateDelete() reports how many rows were removed, but the count is discarded
         // and the method returns nothing.
         _stmt.executeUpdateDelete();
         roomDatabase.setTransactionSuccessful();
      } finally {
         roomDatabase.endTransaction();
      }
   }

   @Override
   public void deleteByType(String contactType) {
      roomDatabase.assertNotSuspendingTransaction();
      // The shared statement is rebound on every call. It is handed back to deleteByTypeStatement
      // in finally, after endTransaction(), whether or not execution threw.
      final SupportSQLiteStatement _stmt = deleteByTypeStatement.acquire();
      // As in deleteByTypes(), binding finishes before beginTransaction(). A null type binds NULL
      // and so deletes nothing.
      if (contactType == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, contactType);
      }
      roomDatabase.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         roomDatabase.setTransactionSuccessful();
      } finally {
         roomDatabase.endTransaction();
         deleteByTypeStatement.release(_stmt);
      }
   }

   @Override
   public void deleteByTypeAndGuid(String contactType, String contactGuid) {
      roomDatabase.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = deleteByTypeAndGuidStatement.acquire();
      int _argIndex = 1;
      if (contactType == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, contactType);
      }
      // The index is set to 2 outright rather than incremented, so each value's slot is fixed
      // whichever branch ran above.
      _argIndex = 2;
      // Swapping the two binds would compare the type against contact_guid and the guid against
      // contact_type, so the order here must match the placeholder order in
      // deleteByTypeAndGuidStatement.
      if (contactGuid == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, contactGuid);
      }
      roomDatabase.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         roomDatabase.setTransactionSuccessful();
      } finally {
         roomDatabase.endTransaction();
         // The statement is handed back in finally after endTransaction(), on success and on failure.
         deleteByTypeAndGuidStatement.release(_stmt);
      }
   }

   @Override
   public void clearContacts() {
      roomDatabase.assertNotSuspendingTransaction();
      // There are no arguments to bind, so the statement goes straight from acquire() into the
      // transaction.
      final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
      roomDatabase.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         roomDatabase.setTransactionSuccessful();
      } finally {
         roomDatabase.endTransaction();
         // The statement is handed back in finally after endTransaction(), whether or not the delete threw.
         deleteAllStatement.release(_stmt);
      }
   }

   @Override
   public void saveContacts(final List<ContactEntity> contacts) {
      // An empty list still opens and commits a transaction but writes nothing. Entities are
      // written in iteration order, so if two entities in the list share a key, the later one is
      // the row left in the table.
      roomDatabase.assertNotSuspendingTransaction();
      roomDatabase.beginTransaction();
      try {
         // The whole list goes through one beginTransaction() ... setTransactionSuccessful() bracket. An exception on any entity skips
         // setTransactionSuccessful() for the whole batch, not just for the failing entity.
         upsertAdapter.insert(contacts);
         roomDatabase.setTransactionSuccessful();
      } finally {
         roomDatabase.endTransaction();
      }
   }

   @Override
   public DataSource.Factory getContactsByType(final String
         contactType) {
      // is_divider = 0 drops divider rows, and contact_type must equal the argument exactly, so a
      // null argument returns an empty list.
      final String _sql = "SELECT * FROM contacts WHERE is_divider = 0 AND contact_type = ?";
      // Arguments are bound once, when this method runs, not when the query later executes. Every
      // create() call reuses this one bound statement, so a later change to the caller's strings has no
      // effect.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (contactType == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, contactType);
      }
      // The paging library calls create() whenever it needs a fresh data source, for instance
      // after the previous one is invalidated. Every source made here shares the one _statement
      // bound above.
      return new DataSource.Factory() {
         @Override
         public LimitOffsetDataSource create() {
            // Passing the table name "contacts" ties this source to Room's invalidation tracking,
            // so a write to that table through Room invalidates the current source and the list
            // reloads through a new create().
            return new LimitOffsetDataSource(roomDatabase, _statement, false, true, "contacts") {
               @Override
               protected List<ContactEntity> convertRows(Cursor _cursor) {
                  // Column positions are looked up by name once per page rather than once per row.
                  // A missing column throws instead of silently reading a wrong position.
                  final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                  final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_data");
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                  final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                  final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                  final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                  final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                  final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "unformatted_phone");
                  final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
                  final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
                  final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_can_cobrand");
                  final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_text_option");
                  final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
                  // The list is presized to the page's row count, so adding every row needs no
                  // regrowth.
                  final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
                  // moveToNext() starts before the first row, so the first call lands on row one
                  // and the loop ends once the page is used up; an empty page yields an empty
                  // list.
                  while(_cursor.moveToNext()) {
                     final ContactEntity _item;
                     final int _tmpPage;
                     _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                     final AbstractContact _tmpContact;
                     final String _tmp;
                     // NULL is turned into a Java null before deserialization, so deserialize()
                     // receives null for a missing blob, and whatever it returns, null included,
                     // becomes the entity's contact.
                     if (_cursor.isNull(_cursorIndexOfContact)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getString(_cursorIndexOfContact);
                     }
                     _tmpContact = ContactSerializer.deserialize(_tmp);
                     final String _tmpId;
                     if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                     } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                     }
                     final String _tmpContactType;
                     if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                     } else {
                        _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                     }
                     final String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }
                     final String _tmpFirstName;
                     if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                     } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                     }
                     final String _tmpLastName;
                     if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                     } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                     }
                     final String _tmpEmail;
                     if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                     } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                     }
                     final String _tmpUnformattedPhone;
                     if (_cursor.isNull(_cursorIndexOfUnformattedPhone)) {
                        _tmpUnformattedPhone = null;
                     } else {
                        _tmpUnformattedPhone = _cursor.getString(_cursorIndexOfUnformattedPhone);
                     }
                     final String _tmpLastActivity;
                     if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                        _tmpLastActivity = null;
                     } else {
                        _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
                     }
                     final int _tmpTypeOrder;
                     _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
                     final Boolean _tmpPartnerCanCobrand;
                     final Integer _tmp_1;
                     // This is the reverse of the write mapping: NULL reads as null, 0 as false
                     // and any other integer as true, so a stored 2 would also read back as true.
                     if (_cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                     }
                     if (_tmp_1 == null) {
                        _tmpPartnerCanCobrand = null;
                     } else {
                        _tmpPartnerCanCobrand = _tmp_1 != 0;
                     }
                     final Boolean _tmpAllowTextOption;
                     final Integer _tmp_2;
                     if (_cursor.isNull(_cursorIndexOfAllowTextOption)) {
                        _tmp_2 = null;
                     } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowTextOption);
                     }
                     if (_tmp_2 == null) {
                        _tmpAllowTextOption = null;
                     } else {
                        _tmpAllowTextOption = _tmp_2 != 0;
                     }
                     final boolean _tmpIsDivider;
                     final int _tmp_3;
                     // No NULL check here, because the entity field is a primitive boolean; any
                     // non-zero value reads as true.
                     _tmp_3 = _cursor.getInt(_cursorIndexOfIsDivider);
                     _tmpIsDivider = _tmp_3 != 0;
                     // Constructor arguments follow the table's column order. name goes in the
                     // fifth slot, between contact type and first name, so a change to the
                     // constructor must be mirrored here and in each reader below.
                     _item = new ContactEntity(_tmpPage, _tmpContact, _tmpId, _tmpContactType, _tmpName, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpUnformattedPhone, _tmpLastActivity, _tmpTypeOrder, _tmpPartnerCanCobrand, _tmpAllowTextOption, _tmpIsDivider);
                     _result.add(_item);
                  }
                  return _result;
               }
            };
         }
      };
   }

   @Override
   public DataSource.Factory getNonDividerContacts() {
      // The only filter is is_divider = 0, so rows of every contact_type come back. With no
      // placeholders, the argument count passed to acquire() is 0.
      final String _sql = "SELECT * FROM contacts WHERE is_divider = 0";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return new DataSource.Factory() {
         @Override
         public LimitOffsetDataSource create() {
            // Same paging source as getContactsByType(), watching the same table, so the list
            // refreshes after any write to contacts made through Room.
            return new LimitOffsetDataSource(roomDatabase, _statement, false, true, "contacts") {
               @Override
               protected List<ContactEntity> convertRows(Cursor _cursor) {
                  final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                  final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_data");
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                  final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                  final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                  final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                  final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                  final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "unformatted_phone");
                  final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
                  final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
                  final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_can_cobrand");
                  final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_text_option");
                  final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
                  final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
                  while(_cursor.moveToNext()) {
                     final ContactEntity _item;
                     final int _tmpPage;
                     _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                     final AbstractContact _tmpContact;
                     final String _tmp;
                     if (_cursor.isNull(_cursorIndexOfContact)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getString(_cursorIndexOfContact);
                     }
                     _tmpContact = ContactSerializer.deserialize(_tmp);
                     final String _tmpId;
                     if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                     } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                     }
                     final String _tmpContactType;
                     if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                     } else {
                        _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                     }
                     final String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }
                     final String _tmpFirstName;
                     if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                     } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                     }
                     final String _tmpLastName;
                     if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                     } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                     }
                     final String _tmpEmail;
                     if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                     } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                     }
                     final String _tmpUnformattedPhone;
                     if (_cursor.isNull(_cursorIndexOfUnformattedPhone)) {
                        _tmpUnformattedPhone = null;
                     } else {
                        _tmpUnformattedPhone = _cursor.getString(_cursorIndexOfUnformattedPhone);
                     }
                     final String _tmpLastActivity;
                     if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                        _tmpLastActivity = null;
                     } else {
                        _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
                     }
                     final int _tmpTypeOrder;
                     _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
                     final Boolean _tmpPartnerCanCobrand;
                     final Integer _tmp_1;
                     if (_cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                     }
                     if (_tmp_1 == null) {
                        _tmpPartnerCanCobrand = null;
                     } else {
                        _tmpPartnerCanCobrand = _tmp_1 != 0;
                     }
                     final Boolean _tmpAllowTextOption;
                     final Integer _tmp_2;
                     if (_cursor.isNull(_cursorIndexOfAllowTextOption)) {
                        _tmp_2 = null;
                     } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowTextOption);
                     }
                     if (_tmp_2 == null) {
                        _tmpAllowTextOption = null;
                     } else {
                        _tmpAllowTextOption = _tmp_2 != 0;
                     }
                     final boolean _tmpIsDivider;
                     final int _tmp_3;
                     _tmp_3 = _cursor.getInt(_cursorIndexOfIsDivider);
                     _tmpIsDivider = _tmp_3 != 0;
                     _item = new ContactEntity(_tmpPage, _tmpContact, _tmpId, _tmpContactType, _tmpName, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpUnformattedPhone, _tmpLastActivity, _tmpTypeOrder, _tmpPartnerCanCobrand, _tmpAllowTextOption, _tmpIsDivider);
                     _result.add(_item);
                  }
                  return _result;
               }
            };
         }
      };
   }

   @Override
   public DataSource.Factory searchContacts(final String nameQuery,
                                 final String emailQuery, final String phoneQuery, final String type) {
      // Matches non-divider rows of one type where any one of three text tests passes. `first_name
      // || last_name` joins the names with no separator: Ann and Lee give AnnLee, so the pattern
      // %nnL% matches across the join. If either name is NULL, the joined value is NULL and only
      // email or phone can match. No wildcards are added here, so callers must put % or _ into the
      // patterns themselves.
      final String _sql = "SELECT * FROM contacts WHERE is_divider = 0 AND contact_type = ? AND ((first_name || last_name) LIKE ? OR email LIKE ? OR unformatted_phone LIKE ?) ";
      // Four is the count of ? in the SQL; changing the WHERE clause means updating this count and
      // the bind indexes together.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
      // Bind order follows the placeholder order in the SQL, not the parameter order: type is
      // index 1, nameQuery 2, emailQuery 3 and phoneQuery 4.
      int _argIndex = 1;
      if (type == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, type);
      }
      _argIndex = 2;
      // A null pattern binds NULL, and LIKE NULL is never true, so that branch of the OR drops out
      // while the other branches can still match.
      if (nameQuery == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, nameQuery);
      }
      _argIndex = 3;
      if (emailQuery == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, emailQuery);
      }
      _argIndex = 4;
      if (phoneQuery == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, phoneQuery);
      }
      return new DataSource.Factory() {
         @Override
         public LimitOffsetDataSource create() {
            // Same paging source and row mapping as getContactsByType(); only the bound query
            // differs.
            return new LimitOffsetDataSource(roomDatabase, _statement, false, true, "contacts") {
               @Override
               protected List<ContactEntity> convertRows(Cursor _cursor) {
                  final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                  final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_data");
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                  final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                  final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                  final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                  final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                  final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "unformatted_phone");
                  final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
                  final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
                  final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_can_cobrand");
                  final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_text_option");
                  final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
                  final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
                  while(_cursor.moveToNext()) {
                     final ContactEntity _item;
                     final int _tmpPage;
                     _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                     final AbstractContact _tmpContact;
                     final String _tmp;
                     if (_cursor.isNull(_cursorIndexOfContact)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getString(_cursorIndexOfContact);
                     }
                     _tmpContact = ContactSerializer.deserialize(_tmp);
                     final String _tmpId;
                     if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                     } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                     }
                     final String _tmpContactType;
                     if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                     } else {
                        _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                     }
                     final String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }
                     final String _tmpFirstName;
                     if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                     } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                     }
                     final String _tmpLastName;
                     if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                     } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                     }
                     final String _tmpEmail;
                     if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                     } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                     }
                     final String _tmpUnformattedPhone;
                     if (_cursor.isNull(_cursorIndexOfUnformattedPhone)) {
                        _tmpUnformattedPhone = null;
                     } else {
                        _tmpUnformattedPhone = _cursor.getString(_cursorIndexOfUnformattedPhone);
                     }
                     final String _tmpLastActivity;
                     if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                        _tmpLastActivity = null;
                     } else {
                        _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
                     }
                     final int _tmpTypeOrder;
                     _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
                     final Boolean _tmpPartnerCanCobrand;
                     final Integer _tmp_1;
                     if (_cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                     }
                     if (_tmp_1 == null) {
                        _tmpPartnerCanCobrand = null;
                     } else {
                        _tmpPartnerCanCobrand = _tmp_1 != 0;
                     }
                     final Boolean _tmpAllowTextOption;
                     final Integer _tmp_2;
                     if (_cursor.isNull(_cursorIndexOfAllowTextOption)) {
                        _tmp_2 = null;
                     } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowTextOption);
                     }
                     if (_tmp_2 == null) {
                        _tmpAllowTextOption = null;
                     } else {
                        _tmpAllowTextOption = _tmp_2 != 0;
                     }
                     final boolean _tmpIsDivider;
                     final int _tmp_3;
                     _tmp_3 = _cursor.getInt(_cursorIndexOfIsDivider);
                     _tmpIsDivider = _tmp_3 != 0;
                     _item = new ContactEntity(_tmpPage, _tmpContact, _tmpId, _tmpContactType, _tmpName, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpUnformattedPhone, _tmpLastActivity, _tmpTypeOrder, _tmpPartnerCanCobrand, _tmpAllowTextOption, _tmpIsDivider);
                     _result.add(_item);
                  }
                  return _result;
               }
            };
         }
      };
   }

   @Override
   public DataSource.Factory searchPartnerContacts(final String
                                              nameQuery, final String emailQuery, final String type) {
      // partner_can_cobrand = 1 excludes rows whose flag was stored as NULL or 0. Here the names
      // are tested separately, first_name LIKE ? OR last_name LIKE ?, unlike the joined test in
      // searchContacts(), and there is no phone test.
      final String _sql = "SELECT * FROM contacts WHERE is_divider = 0 AND contact_type = ? AND partner_can_cobrand = 1 AND (first_name LIKE ? OR last_name LIKE ? OR email LIKE ?) ";
      // There are four slots for three parameters, because the name pattern fills two of them.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
      int _argIndex = 1;
      if (type == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, type);
      }
      _argIndex = 2;
      // nameQuery fills both name slots, index 2 for first_name and index 3 for last_name, so the
      // one pattern is tried against each name; emailQuery takes index 4.
      if (nameQuery == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, nameQuery);
      }
      _argIndex = 3;
      if (nameQuery == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, nameQuery);
      }
      _argIndex = 4;
      if (emailQuery == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, emailQuery);
      }
      return new DataSource.Factory() {
         @Override
         public LimitOffsetDataSource create() {
            // Row mapping and table invalidation work as in getContactsByType().
            return new LimitOffsetDataSource(roomDatabase, _statement, false, true, "contacts") {
               @Override
               protected List<ContactEntity> convertRows(Cursor _cursor) {
                  final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                  final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_data");
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                  final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                  final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                  final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                  final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                  final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "unformatted_phone");
                  final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
                  final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
                  final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_can_cobrand");
                  final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_text_option");
                  final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
                  final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
                  while(_cursor.moveToNext()) {
                     final ContactEntity _item;
                     final int _tmpPage;
                     _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                     final AbstractContact _tmpContact;
                     final String _tmp;
                     if (_cursor.isNull(_cursorIndexOfContact)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getString(_cursorIndexOfContact);
                     }
                     _tmpContact = ContactSerializer.deserialize(_tmp);
                     final String _tmpId;
                     if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                     } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                     }
                     final String _tmpContactType;
                     if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                     } else {
                        _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                     }
                     final String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }
                     final String _tmpFirstName;
                     if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                     } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                     }
                     final String _tmpLastName;
                     if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                     } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                     }
                     final String _tmpEmail;
                     if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                     } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                     }
                     final String _tmpUnformattedPhone;
                     if (_cursor.isNull(_cursorIndexOfUnformattedPhone)) {
                        _tmpUnformattedPhone = null;
                     } else {
                        _tmpUnformattedPhone = _cursor.getString(_cursorIndexOfUnformattedPhone);
                     }
                     final String _tmpLastActivity;
                     if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                        _tmpLastActivity = null;
                     } else {
                        _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
                     }
                     final int _tmpTypeOrder;
                     _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
                     final Boolean _tmpPartnerCanCobrand;
                     final Integer _tmp_1;
                     if (_cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                     }
                     if (_tmp_1 == null) {
                        _tmpPartnerCanCobrand = null;
                     } else {
                        _tmpPartnerCanCobrand = _tmp_1 != 0;
                     }
                     final Boolean _tmpAllowTextOption;
                     final Integer _tmp_2;
                     if (_cursor.isNull(_cursorIndexOfAllowTextOption)) {
                        _tmp_2 = null;
                     } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowTextOption);
                     }
                     if (_tmp_2 == null) {
                        _tmpAllowTextOption = null;
                     } else {
                        _tmpAllowTextOption = _tmp_2 != 0;
                     }
                     final boolean _tmpIsDivider;
                     final int _tmp_3;
                     _tmp_3 = _cursor.getInt(_cursorIndexOfIsDivider);
                     _tmpIsDivider = _tmp_3 != 0;
                     _item = new ContactEntity(_tmpPage, _tmpContact, _tmpId, _tmpContactType, _tmpName, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpUnformattedPhone, _tmpLastActivity, _tmpTypeOrder, _tmpPartnerCanCobrand, _tmpAllowTextOption, _tmpIsDivider);
                     _result.add(_item);
                  }
                  return _result;
               }
            };
         }
      };
   }

   @Override
   public DataSource.Factory searchContactsByList(final String
                                             nameQuery,
                                       final String emailQuery, final String phoneQuery,
                                       final List<String> typeList) {
      // The type list becomes one placeholder per element, followed by four fixed LIKE
      // placeholders. For typeList [a, b] the text is `SELECT * FROM contacts WHERE contact_type
      // IN (?,?) AND (is_divider = 1 OR first_name LIKE ? OR last_name LIKE ? OR email LIKE ? OR
      // unformatted_phone LIKE ?)`.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM contacts WHERE contact_type IN (");
      final int _inputSize = typeList.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      // is_divider = 1 lets every divider row of the listed types through whatever the search
      // strings are. The results therefore mix dividers with matching contacts, unlike
      // searchContacts(), which drops dividers.
      _stringBuilder.append(") AND (is_divider = 1 OR first_name LIKE ");
      _stringBuilder.append("?");
      _stringBuilder.append(" OR last_name LIKE ");
      _stringBuilder.append("?");
      _stringBuilder.append(" OR email LIKE ");
      _stringBuilder.append("?");
      _stringBuilder.append(" OR unformatted_phone LIKE ");
      _stringBuilder.append("?");
      _stringBuilder.append(") ");
      final String _sql = _stringBuilder.toString();
      // 1 + n + 3 equals n + 4: n type placeholders plus the four LIKE placeholders. With two
      // types the count is 6, and acquire() must receive exactly that many slots.
      final int _argCount = 1 + _inputSize + 3;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Types take indexes 1 to n in list order; a null element binds NULL and matches no row.
      for (String _item : typeList) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindString(_argIndex, _item);
         }
         _argIndex++;
      }
      // The index is reset explicitly after the loop. With n = 2, nameQuery goes to index 3
      // (first_name) and index 4 (last_name), emailQuery to 5 and phoneQuery to 6, which is also
      // the argument count.
      _argIndex = 1 + _inputSize;
      if (nameQuery == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, nameQuery);
      }
      _argIndex = 2 + _inputSize;
      if (nameQuery == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, nameQuery);
      }
      _argIndex = 3 + _inputSize;
      if (emailQuery == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, emailQuery);
      }
      _argIndex = 4 + _inputSize;
      if (phoneQuery == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, phoneQuery);
      }
      return new DataSource.Factory() {
         @Override
         public LimitOffsetDataSource create() {
            // The bound query already holds all n + 4 values, and each data source this factory
            // creates reuses it unchanged.
            return new LimitOffsetDataSource(roomDatabase, _statement, false, true, "contacts") {
               @Override
               protected List<ContactEntity> convertRows(Cursor _cursor) {
                  final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                  final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_data");
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                  final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                  final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                  final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                  final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                  final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "unformatted_phone");
                  final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
                  final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
                  final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_can_cobrand");
                  final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_text_option");
                  final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
                  final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
                  while(_cursor.moveToNext()) {
                     final ContactEntity _item_1;
                     final int _tmpPage;
                     _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                     final AbstractContact _tmpContact;
                     final String _tmp;
                     if (_cursor.isNull(_cursorIndexOfContact)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getString(_cursorIndexOfContact);
                     }
                     _tmpContact = ContactSerializer.deserialize(_tmp);
                     final String _tmpId;
                     if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                     } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                     }
                     final String _tmpContactType;
                     if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                     } else {
                        _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                     }
                     final String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }
                     final String _tmpFirstName;
                     if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                     } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                     }
                     final String _tmpLastName;
                     if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                     } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                     }
                     final String _tmpEmail;
                     if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                     } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                     }
                     final String _tmpUnformattedPhone;
                     if (_cursor.isNull(_cursorIndexOfUnformattedPhone)) {
                        _tmpUnformattedPhone = null;
                     } else {
                        _tmpUnformattedPhone = _cursor.getString(_cursorIndexOfUnformattedPhone);
                     }
                     final String _tmpLastActivity;
                     if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                        _tmpLastActivity = null;
                     } else {
                        _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
                     }
                     final int _tmpTypeOrder;
                     _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
                     final Boolean _tmpPartnerCanCobrand;
                     final Integer _tmp_1;
                     if (_cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                     }
                     if (_tmp_1 == null) {
                        _tmpPartnerCanCobrand = null;
                     } else {
                        _tmpPartnerCanCobrand = _tmp_1 != 0;
                     }
                     final Boolean _tmpAllowTextOption;
                     final Integer _tmp_2;
                     if (_cursor.isNull(_cursorIndexOfAllowTextOption)) {
                        _tmp_2 = null;
                     } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowTextOption);
                     }
                     if (_tmp_2 == null) {
                        _tmpAllowTextOption = null;
                     } else {
                        _tmpAllowTextOption = _tmp_2 != 0;
                     }
                     final boolean _tmpIsDivider;
                     final int _tmp_3;
                     _tmp_3 = _cursor.getInt(_cursorIndexOfIsDivider);
                     _tmpIsDivider = _tmp_3 != 0;
                     _item_1 = new ContactEntity(_tmpPage, _tmpContact, _tmpId, _tmpContactType, _tmpName, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpUnformattedPhone, _tmpLastActivity, _tmpTypeOrder, _tmpPartnerCanCobrand, _tmpAllowTextOption, _tmpIsDivider);
                     _result.add(_item_1);
                  }
                  return _result;
               }
            };
         }
      };
   }

   @Override
   public DataSource.Factory getContactsByTypes(final List<String>
                                           types) {
      // Returns every row whose type is in the list, dividers included, because there is no
      // is_divider filter. For types [a, b, c] the SQL is `SELECT * FROM contacts WHERE
      // contact_type IN (?,?,?)` with three arguments.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM contacts WHERE contact_type IN (");
      final int _inputSize = types.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // 0 + n: the IN list supplies the only placeholders.
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : types) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindString(_argIndex, _item);
         }
         _argIndex++;
      }
      return new DataSource.Factory() {
         @Override
         public LimitOffsetDataSource create() {
            // Paging source and row mapping as in getContactsByType().
            return new LimitOffsetDataSource(roomDatabase, _statement, false, true, "contacts") {
               @Override
               protected List<ContactEntity> convertRows(Cursor _cursor) {
                  final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                  final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_data");
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                  final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                  final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                  final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                  final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                  final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "unformatted_phone");
                  final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
                  final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
                  final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_can_cobrand");
                  final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_text_option");
                  final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
                  final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
                  while(_cursor.moveToNext()) {
                     final ContactEntity _item_1;
                     final int _tmpPage;
                     _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                     final AbstractContact _tmpContact;
                     final String _tmp;
                     if (_cursor.isNull(_cursorIndexOfContact)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getString(_cursorIndexOfContact);
                     }
                     _tmpContact = ContactSerializer.deserialize(_tmp);
                     final String _tmpId;
                     if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                     } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                     }
                     final String _tmpContactType;
                     if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                     } else {
                        _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                     }
                     final String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }
                     final String _tmpFirstName;
                     if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                     } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                     }
                     final String _tmpLastName;
                     if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                     } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                     }
                     final String _tmpEmail;
                     if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                     } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                     }
                     final String _tmpUnformattedPhone;
                     if (_cursor.isNull(_cursorIndexOfUnformattedPhone)) {
                        _tmpUnformattedPhone = null;
                     } else {
                        _tmpUnformattedPhone = _cursor.getString(_cursorIndexOfUnformattedPhone);
                     }
                     final String _tmpLastActivity;
                     if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                        _tmpLastActivity = null;
                     } else {
                        _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
                     }
                     final int _tmpTypeOrder;
                     _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
                     final Boolean _tmpPartnerCanCobrand;
                     final Integer _tmp_1;
                     if (_cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                     }
                     if (_tmp_1 == null) {
                        _tmpPartnerCanCobrand = null;
                     } else {
                        _tmpPartnerCanCobrand = _tmp_1 != 0;
                     }
                     final Boolean _tmpAllowTextOption;
                     final Integer _tmp_2;
                     if (_cursor.isNull(_cursorIndexOfAllowTextOption)) {
                        _tmp_2 = null;
                     } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowTextOption);
                     }
                     if (_tmp_2 == null) {
                        _tmpAllowTextOption = null;
                     } else {
                        _tmpAllowTextOption = _tmp_2 != 0;
                     }
                     final boolean _tmpIsDivider;
                     final int _tmp_3;
                     _tmp_3 = _cursor.getInt(_cursorIndexOfIsDivider);
                     _tmpIsDivider = _tmp_3 != 0;
                     _item_1 = new ContactEntity(_tmpPage, _tmpContact, _tmpId, _tmpContactType, _tmpName, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpUnformattedPhone, _tmpLastActivity, _tmpTypeOrder, _tmpPartnerCanCobrand, _tmpAllowTextOption, _tmpIsDivider);
                     _result.add(_item_1);
                  }
                  return _result;
               }
            };
         }
      };
   }

   @Override
   public Maybe<ContactEntity> findByTypeAndGuid(final String type,
                                                 final String
                                                       contactGuid) {
      // LIMIT 1 keeps at most one row. With no ORDER BY, SQLite decides which row comes back if
      // several share the type and guid.
      final String _sql = "SELECT * FROM contacts WHERE contact_type = ? AND contact_guid = ? LIMIT 1";
      // Arguments are bound now, at the call. The query itself runs only when the Maybe is
      // subscribed, and again on each subscription, because fromCallable calls the callable every
      // time.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (type == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, type);
      }
      _argIndex = 2;
      if (contactGuid == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, contactGuid);
      }
      // When call() returns null, Maybe.fromCallable completes without a value, so a missing row
      // shows up as an empty Maybe rather than an error or a null item.
      return Maybe.fromCallable(new Callable<ContactEntity>() {
         @Override
         public ContactEntity call() {
            // The query runs on whichever thread the Maybe is subscribed on, not on the thread
            // that called findByTypeAndGuid().
            final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
            // The cursor is closed in finally, including when a column lookup or deserialize()
            // throws.
            try {
               final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
               final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_data");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
               final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
               final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
               final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
               final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "unformatted_phone");
               final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
               final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
               final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_can_cobrand");
               final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_text_option");
               final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
               final ContactEntity _result;
               // moveToFirst() returns false when no row matched, and the else branch then sets
               // null, which the Maybe turns into empty completion.
               if(_cursor.moveToFirst()) {
                  final String _tmpId;
                  final int _tmpPage;
                  _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                  final AbstractContact _tmpContact;
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfContact)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfContact);
                  }
                  // If deserialize() throws, the exception leaves call(), the cursor is still
                  // closed and the Maybe signals an error.
                  _tmpContact = ContactSerializer.deserialize(_tmp);
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }
                  final String _tmpContactType;
                  if (_cursor.isNull(_cursorIndexOfContactType)) {
                     _tmpContactType = null;
                  } else {
                     _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                  }
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpFirstName;
                  if (_cursor.isNull(_cursorIndexOfFirstName)) {
                     _tmpFirstName = null;
                  } else {
                     _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                  }
                  final String _tmpLastName;
                  if (_cursor.isNull(_cursorIndexOfLastName)) {
                     _tmpLastName = null;
                  } else {
                     _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                  }
                  final String _tmpEmail;
                  if (_cursor.isNull(_cursorIndexOfEmail)) {
                     _tmpEmail = null;
                  } else {
                     _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                  }
                  final String _tmpUnformattedPhone;
                  if (_cursor.isNull(_cursorIndexOfUnformattedPhone)) {
                     _tmpUnformattedPhone = null;
                  } else {
                     _tmpUnformattedPhone = _cursor.getString(_cursorIndexOfUnformattedPhone);
                  }
                  final String _tmpLastActivity;
                  if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                     _tmpLastActivity = null;
                  } else {
                     _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
                  }
                  final int _tmpTypeOrder;
                  _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
                  final Boolean _tmpPartnerCanCobrand;
                  final Integer _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                  }
                  if (_tmp_1 == null) {
                     _tmpPartnerCanCobrand = null;
                  } else {
                     _tmpPartnerCanCobrand = _tmp_1 != 0;
                  }
                  final Boolean _tmpAllowTextOption;
                  final Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfAllowTextOption)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfAllowTextOption);
                  }
                  if (_tmp_2 == null) {
                     _tmpAllowTextOption = null;
                  } else {
                     _tmpAllowTextOption = _tmp_2 != 0;
                  }
                  final boolean _tmpIsDivider;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsDivider);
                  _tmpIsDivider = _tmp_3 != 0;
                  // Same constructor argument order as every paging reader above.
                  _result = new ContactEntity(_tmpPage, _tmpContact, _tmpId, _tmpContactType, _tmpName, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpUnformattedPhone, _tmpLastActivity, _tmpTypeOrder, _tmpPartnerCanCobrand, _tmpAllowTextOption, _tmpIsDivider);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         // The pooled query goes back to the pool only when the garbage collector finalizes this
         // callable, so it stays bound for every subscription while the Maybe is reachable.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Maybe<List<ContactEntity>> findByContactData(final String
                                                             contactData) {
      // Runs LIKE against the serialized contact_data column and skips dividers. The caller's
      // string is the whole pattern, so without % it must match the entire stored text; SQLite's
      // default LIKE ignores case only for ASCII letters.
      final String _sql = "SELECT * FROM contacts WHERE contact_data LIKE ? AND is_divider = 0";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (contactData == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, contactData);
      }
      // call() always returns a list, empty when nothing matches, so this Maybe emits one value on
      // success and never completes empty.
      return Maybe.fromCallable(new Callable<List<ContactEntity>>() {
         @Override
         public List<ContactEntity> call() {
            // Like findByTypeAndGuid(), the query runs anew on each subscription, on the
            // subscribing thread.
            final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
            try {
               final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
               final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_data");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
               final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
               final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
               final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
               final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "unformatted_phone");
               final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
               final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
               final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_can_cobrand");
               final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_text_option");
               final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
               // Rows are mapped the same way as in the paging readers, but the whole result is
               // read in one pass over the cursor rather than page by page.
               final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final ContactEntity _item;
                  final int _tmpPage;
                  _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                  final AbstractContact _tmpContact;
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfContact)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfContact);
                  }
                  // If deserialize() throws for any row, call() fails as a whole: the cursor is
                  // closed in finally and the Maybe signals an error instead of a partial list.
                  _tmpContact = ContactSerializer.deserialize(_tmp);
                  final String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }
                  final String _tmpContactType;
                  if (_cursor.isNull(_cursorIndexOfContactType)) {
                     _tmpContactType = null;
                  } else {
                     _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                  }
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpFirstName;
                  if (_cursor.isNull(_cursorIndexOfFirstName)) {
                     _tmpFirstName = null;
                  } else {
                     _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                  }
                  final String _tmpLastName;
                  if (_cursor.isNull(_cursorIndexOfLastName)) {
                     _tmpLastName = null;
                  } else {
                     _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                  }
                  final String _tmpEmail;
                  if (_cursor.isNull(_cursorIndexOfEmail)) {
                     _tmpEmail = null;
                  } else {
                     _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                  }
                  final String _tmpUnformattedPhone;
                  if (_cursor.isNull(_cursorIndexOfUnformattedPhone)) {
                     _tmpUnformattedPhone = null;
                  } else {
                     _tmpUnformattedPhone = _cursor.getString(_cursorIndexOfUnformattedPhone);
                  }
                  final String _tmpLastActivity;
                  if (_cursor.isNull(_cursorIndexOfLastActivity)) {
                     _tmpLastActivity = null;
                  } else {
                     _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
                  }
                  final int _tmpTypeOrder;
                  _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
                  final Boolean _tmpPartnerCanCobrand;
                  final Integer _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                  }
                  if (_tmp_1 == null) {
                     _tmpPartnerCanCobrand = null;
                  } else {
                     _tmpPartnerCanCobrand = _tmp_1 != 0;
                  }
                  final Boolean _tmpAllowTextOption;
                  final Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfAllowTextOption)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfAllowTextOption);
                  }
                  if (_tmp_2 == null) {
                     _tmpAllowTextOption = null;
                  } else {
                     _tmpAllowTextOption = _tmp_2 != 0;
                  }
                  final boolean _tmpIsDivider;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsDivider);
                  _tmpIsDivider = _tmp_3 != 0;
                  _item = new ContactEntity(_tmpPage, _tmpContact, _tmpId, _tmpContactType, _tmpName, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpUnformattedPhone, _tmpLastActivity, _tmpTypeOrder, _tmpPartnerCanCobrand, _tmpAllowTextOption, _tmpIsDivider);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         // As in findByTypeAndGuid(), the pooled query is released only on finalization, so it
         // stays bound for repeated subscriptions.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }
}
