/*
 * Opens and checks the messages database and hands out its single DAO. createOpenHelper wires a
 * RoomOpenHelper delegate that creates the schema on first open and drops it on destructive
 * migration. The delegate also validates the file against the expected columns and, on each open,
 * records the database and starts invalidation tracking before user callbacks run. The tracker
 * watches only the messages table, which is what lets paged reads from the DAO refresh after
 * writes. messageDao builds one MessagesDao_Impl over this database on first use and returns that
 * same one afterwards.
 */
package com.ralmetia.messages.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.messages.MessagesDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of MessagesDatabase: the one `messages` table at version 1, and one shared
 * MessagesDao per database instance.
 */
public final class MessagesDatabase_Impl extends MessagesDatabase {
  /**
   * Set lazily by messageDao; volatile, so a thread that sees it non-null also sees a fully built
   * DAO.
   */
  private volatile MessagesDao _messagesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is the schema version this delegate expects when Room opens the file.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must match onValidateSchema, or a freshly created
        // database would fail its own check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `title` TEXT, `body` TEXT, `subtitle` TEXT, `createdAt` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `actionType` TEXT, `loanGuid` TEXT, `loanAppGuid` TEXT, `contextTitle` TEXT, `senderName` TEXT, `messageId` TEXT, `hasNextPage` INTEGER, `encryptedContent` BLOB NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same first hash passed to RoomOpenHelper below; Room
        // compares the stored one with it on open to notice a schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d6b1c0f6a1e4a8c9f2b7e3d4c5a6b71')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        // Each registered callback hears of the destructive migration after the table is gone; a
        // null list means none were registered.
        if (MessagesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MessagesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MessagesDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (MessagesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MessagesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MessagesDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The opened database is stored and invalidation tracking is started before any callback's
        // onOpen runs.
        MessagesDatabase_Impl.this.mDatabase = db;
        MessagesDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (MessagesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MessagesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MessagesDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text sync triggers after a migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(14);
        // Expected columns: id is the sole primary-key column (position 1), and id, createdAt,
        // isRead and encryptedContent are NOT NULL, matching createAllTables.
        _columnsMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("loanGuid", new TableInfo.Column("loanGuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("loanAppGuid", new TableInfo.Column("loanAppGuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("contextTitle", new TableInfo.Column("contextTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("hasNextPage", new TableInfo.Column("hasNextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("encryptedContent", new TableInfo.Column("encryptedContent", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(db, "messages");
        // Example: a file whose messages table lacks encryptedContent fails equals, and the result
        // carries both table descriptions so the mismatch can be read.
        if (!_infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(app.messages.Message).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d6b1c0f6a1e4a8c9f2b7e3d4c5a6b71", "0b7f4e2a9c6d1e3f5a8b2c4d6e8f0a1b");
    // The helper factory from the configuration opens the file under config.name with the
    // RoomOpenHelper as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread; the deletion itself is one transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `messages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, even on failure, a full WAL checkpoint runs; VACUUM follows
      // only when no enclosing transaction is still open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only writes to messages itself invalidate observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages");
  }

  @Override
  public List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
    // No auto-migrations are declared, and so no auto-migration specs are required.
    return Arrays.asList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    // MessagesDao needs no type converters.
    _result.put(MessagesDao.class, Collections.<Class<?>>emptyList());
    return _result;
  }

  @Override
  public MessagesDao messageDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock keeps two racing threads from building two DAOs.
    if (_messagesDao != null) {
      return _messagesDao;
    } else {
      synchronized(this) {
        if (_messagesDao == null) {
          _messagesDao = new MessagesDao_Impl(this);
        }
        return _messagesDao;
      }
    }
  }
}
