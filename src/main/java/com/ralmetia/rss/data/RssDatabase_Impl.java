/*
 * Opens and checks the feed-item database and hands out one DAO per database instance. The
 * RoomOpenHelper delegate built in createOpenHelper creates rss_room and the master table and
 * drops rss_room on destructive migration. It also compares the columns found in the file with the
 * expected ones, and on open records the database and starts the invalidation tracker before
 * notifying callbacks. clearAllTables empties rss_room and then compacts the file. rssDao builds
 * the DAO on first use and returns it from then on.
 */
package com.ralmetia.rss.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.rss.RssDao;
import app.rss.RssRoomDaoImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of RssDatabase: the rss_room table of feed items and one shared RssDao.
 * rss_item_id is the integer primary key, so a row stored without an id gets the next rowid.
 */
public final class RssDatabase_Impl extends RssDatabase {
  /**
   * Set lazily by rssDao; volatile, so a reader that sees it non-null sees the finished object.
   */
  private volatile RssDao _rssDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is the schema version this delegate expects when Room opens the file.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // rss_item_id lacks NOT NULL, matching its notNull false in onValidateSchema; rss_type is
        // the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rss_room` (`rss_type` INTEGER NOT NULL, `rss_title` TEXT, `rss_link` TEXT, `rss_image` TEXT, `rss_publish_date` TEXT, `rss_description` TEXT, `rss_content` TEXT, `rss_item_id` INTEGER, PRIMARY KEY(`rss_item_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here equals the first hash given to RoomOpenHelper below, which Room
        // checks on open to detect a changed schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3aa9a89a47a846c2a1e55c053100267')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `rss_room`");
        // Callbacks are told of the destructive migration only after rss_room is dropped; a null
        // list skips them.
        if (RssDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RssDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RssDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (RssDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RssDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RssDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is recorded and the tracker started first, so both are in place before any
        // callback's onOpen.
        RssDatabase_Impl.this.mDatabase = db;
        RssDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (RssDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RssDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RssDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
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

      // Each expected table is compared with the one found in the file; the first mismatch names
      // that table and makes Room refuse the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsRssRoom = new HashMap<String, TableInfo.Column>(8);
        // Expected shape of rss_room: eight columns, rss_item_id alone as primary key at position
        // 1, and only rss_type required; a file whose rss_item_id were NOT NULL would not equal
        // this.
        _columnsRssRoom.put("rss_type", new TableInfo.Column("rss_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssRoom.put("rss_title", new TableInfo.Column("rss_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssRoom.put("rss_link", new TableInfo.Column("rss_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssRoom.put("rss_image", new TableInfo.Column("rss_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssRoom.put("rss_publish_date", new TableInfo.Column("rss_publish_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssRoom.put("rss_description", new TableInfo.Column("rss_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssRoom.put("rss_content", new TableInfo.Column("rss_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssRoom.put("rss_item_id", new TableInfo.Column("rss_item_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRssRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRssRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRssRoom = new TableInfo("rss_room", _columnsRssRoom, _foreignKeysRssRoom, _indicesRssRoom);
        final TableInfo _existingRssRoom = TableInfo.read(db, "rss_room");
        if (!_infoRssRoom.equals(_existingRssRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "rss_room(feed.FeedItem).\n"
                  + " Expected:\n" + _infoRssRoom + "\n"
                  + " Found:\n" + _existingRssRoom);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e3aa9a89a47a846c2a1e55c053100267", "434fc31f5f94b4afaeb44d2dae564270");
    // The configured helper factory opens the file named in config, with the RoomOpenHelper as its
    // callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only rss_room is tracked, with no shadow tables or views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rss_room");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, then deletes every feed item in one transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `rss_room`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even when the delete fails; VACUUM is skipped while an outer
      // transaction is open, as SQLite does not allow it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RssDao needs no type converters.
    _typeConvertersMap.put(RssDao.class, Arrays.<Class<?>>asList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, and getAutoMigrations below returns none.
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public RssDao rssDao() {
    // Double-checked locking: only the first caller, or callers racing with it, take the lock, and
    // the inner check lets just one RssRoomDaoImpl be built.
    if (_rssDao != null) {
      return _rssDao;
    } else {
      synchronized(this) {
        if (_rssDao == null) {
          _rssDao = new RssRoomDaoImpl(this);
        }
        return _rssDao;
      }
    }
  }
}
