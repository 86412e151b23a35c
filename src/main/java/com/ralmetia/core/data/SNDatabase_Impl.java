/*
 * Opens the database file through a RoomOpenHelper whose delegate creates, drops, validates and
 * reports on the loans, custom_form_requests and contacts tables, and builds the
 * InvalidationTracker that watches those same tables. The RoomDatabase base calls createOpenHelper
 * and createInvalidationTracker while the database is being set up. After that, each DAO getter
 * builds its instance on first use and hands that one instance to every later caller of this
 * database object. clearAllTables empties the three tables in one transaction and then compacts
 * the file.
 */
package com.ralmetia.core.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.contacts2.ContactDao;
import app.contacts2.ContactDaoImpl;
import app.core.CoreHelper;
import app.data.forms.CustomFormDao;
import app.data.forms.CustomFormDaoImpl;
import app.data.loans.LoanDao;
import app.data.loans.LoanDaoImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of SNDatabase: the loans, custom form request and contacts tables, and one
 * shared DAO of each kind per database instance. CoreHelper declares no queries, so its DAO is an
 * empty implementation.
 */
public final class SNDatabase_Impl extends SNDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter below; volatile makes a value
   * written inside the lock visible to threads that read the field outside it.
   */
  private volatile LoanDao _getLoanDao;

  private volatile CustomFormDao _getCustomFormDao;

  private volatile CoreHelper _getCoreHelper;

  private volatile ContactDao _getContactDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1; a file at another version goes through migration, and
    // since getAutoMigrations returns none, Room needs migrations or a destructive fallback
    // configured when the database is built, or it fails to open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must match the TableInfo built for the same table
        // in onValidateSchema, or a freshly created file would fail its own validation; guid is
        // the only primary key column, so a second row with the same guid conflicts instead of
        // being added.
        db.execSQL("CREATE TABLE IF NOT EXISTS `loans` (`page` INTEGER NOT NULL, `loan_data` TEXT, `guid` TEXT NOT NULL, `abstract_loan_type` INTEGER NOT NULL, `type_order` INTEGER NOT NULL, `is_divider` INTEGER NOT NULL, `search_terms` TEXT, `updated_at` TEXT, PRIMARY KEY(`guid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_form_requests` (`request_data` TEXT, `guid` TEXT NOT NULL, `loan_guid` TEXT, `contact_guid` TEXT, PRIMARY KEY(`guid`))");
        // contacts is keyed by contact_guid alone; page, type_order and is_divider are NOT NULL
        // while partner_can_cobrand and allow_text_option are nullable INTEGER columns, matching
        // the flags checked in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`page` INTEGER NOT NULL, `contact_data` TEXT, `contact_guid` TEXT NOT NULL, `contact_type` TEXT, `name` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `unformatted_phone` TEXT, `last_activity` TEXT, `type_order` INTEGER NOT NULL, `partner_can_cobrand` INTEGER, `allow_text_option` INTEGER, `is_divider` INTEGER NOT NULL, PRIMARY KEY(`contact_guid`))");
        // room_master_table holds the schema's identity hash; on each open RoomOpenHelper compares
        // it with the first hash passed to its constructor below, and a mismatch at the same
        // version makes Room throw rather than read a file whose schema changed.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running createAllTables
        // again after dropAllTables rewrites the hash instead of failing on a duplicate key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '231af41aa0bf033d3eb3b5b5c872a375')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used for destructive migration: only the three data tables are dropped, while
        // room_master_table stays and has its hash overwritten when the tables are created again.
        db.execSQL("DROP TABLE IF EXISTS `loans`");
        db.execSQL("DROP TABLE IF EXISTS `custom_form_requests`");
        db.execSQL("DROP TABLE IF EXISTS `contacts`");
        // Callbacks hear of the destructive migration only after all drops are done; the loop is
        // skipped when mCallbacks is null.
        if (SNDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SNDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SNDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs once, when the file is first created and createAllTables has already built the
        // tables, so a callback can seed the new tables here.
        if (SNDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SNDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SNDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker set up on it before the user
        // callbacks run, so by the time an onOpen callback sees the database, change tracking for
        // the three tables is in place.
        SNDatabase_Impl.this.mDatabase = db;
        SNDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (SNDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SNDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SNDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS content sync triggers once migrations have run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Each expected table is compared with the one found in the file; the first mismatch names
      // that table and makes Room refuse the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, NOT NULL, position in the primary key (0
        // meaning not part of it), default value and origin; for example guid is TEXT, NOT NULL
        // and key position 1, so a file where guid is nullable or not the key fails the comparison
        // below.
        final HashMap<String, TableInfo.Column> _columnsLoans = new HashMap<String, TableInfo.Column>(8);
        _columnsLoans.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoans.put("loan_data", new TableInfo.Column("loan_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoans.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoans.put("abstract_loan_type", new TableInfo.Column("abstract_loan_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoans.put("type_order", new TableInfo.Column("type_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoans.put("is_divider", new TableInfo.Column("is_divider", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoans.put("search_terms", new TableInfo.Column("search_terms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoans.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // With empty foreign key and index sets, the loans table in the file must also have no
        // foreign keys and no indices for the comparison to match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoans = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoans = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoans = new TableInfo("loans", _columnsLoans, _foreignKeysLoans, _indicesLoans);
        // TableInfo.read reads the table's columns, foreign keys and indices as they are in the
        // file; a missing table reads back with no columns and so never equals the expected one.
        final TableInfo _existingLoans = TableInfo.read(db, "loans");
        if (!_infoLoans.equals(_existingLoans)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // failure shows which column or flag differs.
          return new RoomOpenHelper.ValidationResult(false, "loans(app.loan.LoanEntity).\n"
                  + " Expected:\n" + _infoLoans + "\n"
                  + " Found:\n" + _existingLoans);
        }
        // custom_form_requests is checked the same way, and only after loans passed; guid is its
        // primary key, and loan_guid and contact_guid are nullable TEXT with no foreign key tying
        // them to the other tables.
        final HashMap<String, TableInfo.Column> _columnsCustomFormRequests = new HashMap<String, TableInfo.Column>(4);
        _columnsCustomFormRequests.put("request_data", new TableInfo.Column("request_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFormRequests.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFormRequests.put("loan_guid", new TableInfo.Column("loan_guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFormRequests.put("contact_guid", new TableInfo.Column("contact_guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFormRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomFormRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomFormRequests = new TableInfo("custom_form_requests", _columnsCustomFormRequests, _foreignKeysCustomFormRequests, _indicesCustomFormRequests);
        final TableInfo _existingCustomFormRequests = TableInfo.read(db, "custom_form_requests");
        if (!_infoCustomFormRequests.equals(_existingCustomFormRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_form_requests(app.model.CustomFormRequestEntity).\n"
                  + " Expected:\n" + _infoCustomFormRequests + "\n"
                  + " Found:\n" + _existingCustomFormRequests);
        }
        // Capacity 14 matches the fourteen columns of contacts; a column added to the table needs
        // the same change in the CREATE TABLE statement and here, plus a new schema version, or
        // the hash check on open fails.
        final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(14);
        _columnsContacts.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("contact_data", new TableInfo.Column("contact_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("contact_guid", new TableInfo.Column("contact_guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("contact_type", new TableInfo.Column("contact_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("unformatted_phone", new TableInfo.Column("unformatted_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("last_activity", new TableInfo.Column("last_activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("type_order", new TableInfo.Column("type_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable INTEGER columns such as this one may hold NULL, unlike type_order and
        // is_divider, which are NOT NULL and must always have a value.
        _columnsContacts.put("partner_can_cobrand", new TableInfo.Column("partner_can_cobrand", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("allow_text_option", new TableInfo.Column("allow_text_option", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("is_divider", new TableInfo.Column("is_divider", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final TableInfo _existingContacts = TableInfo.read(db, "contacts");
        if (!_infoContacts.equals(_existingContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "contacts(contacts.ContactEntity).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        // Reached only when all three tables match; Room then accepts the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "231af41aa0bf033d3eb3b5b5c872a375", "4f97b4e160c1afd25ba68b799ef9a9f3");
    // The RoomOpenHelper is the callback of the platform helper, so create, upgrade and open
    // events for the file named by config.name come back into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    // The factory supplied through the database configuration builds the actual SQLite helper from
    // this configuration.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps are empty and the tracker
    // watches just the three named tables: a write to any of them notifies observers whose queries
    // read that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "loans", "custom_form_requests", "contacts");
  }

  @Override
  public void clearAllTables() {
    // Deleting everything is blocking work, so this throws on the main thread unless main-thread
    // queries were allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or, if a delete
      // throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `loans`");
      _db.execSQL("DELETE FROM `custom_form_requests`");
      _db.execSQL("DELETE FROM `contacts`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws, so the transaction is never left open; the
      // checkpoint and VACUUM that follow run in that case too.
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the main file before VACUUM rebuilds it;
      // the cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller had its own transaction
      // open around this call, the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list: none of them needs a type converter supplied when the
    // database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LoanDao.class, Arrays.<Class<?>>asList());
    _typeConvertersMap.put(CustomFormDao.class, Arrays.<Class<?>>asList());
    _typeConvertersMap.put(CoreHelper.class, Arrays.<Class<?>>asList());
    _typeConvertersMap.put(ContactDao.class, Arrays.<Class<?>>asList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so every version change relies on
    // migrations given to the database builder.
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public LoanDao getLoanDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock; on a miss the
    // field is checked again inside synchronized(this), so two threads arriving together still
    // build one LoanDaoImpl and both get it.
    if (_getLoanDao != null) {
      return _getLoanDao;
    } else {
      synchronized(this) {
        if (_getLoanDao == null) {
          _getLoanDao = new LoanDaoImpl(this);
        }
        return _getLoanDao;
      }
    }
  }

  @Override
  public CustomFormDao getCustomFormDao() {
    // Same double-checked pattern as getLoanDao, so one CustomFormDaoImpl serves every caller of
    // this database object.
    if (_getCustomFormDao != null) {
      return _getCustomFormDao;
    } else {
      synchronized(this) {
        if (_getCustomFormDao == null) {
          _getCustomFormDao = new CustomFormDaoImpl(this);
        }
        return _getCustomFormDao;
      }
    }
  }

  @Override
  public CoreHelper getCoreHelper() {
    // The same locking applies to the CoreHelper instance, so callers share one object like they
    // share the DAOs.
    if (_getCoreHelper != null) {
      return _getCoreHelper;
    } else {
      synchronized(this) {
        if (_getCoreHelper == null) {
          _getCoreHelper = new CoreHelper() {
          };
        }
        return _getCoreHelper;
      }
    }
  }

  @Override
  public ContactDao getContactDao() {
    // Same double-checked pattern as getLoanDao; once set, the field is returned without taking
    // the lock.
    if (_getContactDao != null) {
      return _getContactDao;
    } else {
      synchronized(this) {
        if (_getContactDao == null) {
          _getContactDao = new ContactDaoImpl(this);
        }
        return _getContactDao;
      }
    }
  }
}
