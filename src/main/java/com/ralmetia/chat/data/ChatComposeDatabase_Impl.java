/*
 * Defines the Room-backed SQLite database for chat channels, users, channel membership, paging
 * keys, messages and attachments. createOpenHelper builds a RoomOpenHelper delegate that creates,
 * drops, opens and validates six tables at schema version 7, then hands it to the configured
 * SQLite helper factory. The same six table names must agree across the CREATE statements, the
 * DROP statements, the validation expectations, the invalidation tracker list and clearAllTables.
 * chatDao builds the single ChatStore lazily, and every caller of this database instance shares
 * it.
 */
package com.ralmetia.chat.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.ChatDaoImpl;
import app.chat.ChatStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The delegate below reads the inherited field mCallbacks and sets the inherited field mDatabase.
 */
public final class ChatComposeDatabase_Impl extends ChatComposeDatabase {
  /**
   * Cached data access object. It is volatile so the unsynchronized read in chatDao sees an
   * instance that another thread has fully published.
   */
  private volatile ChatStore _chatDao;

  /**
   * Room calls this when the database is built. The returned helper's callback is the
   * RoomOpenHelper, so table creation, migration checks and validation run when a connection is
   * first opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 7 passed to the delegate is the schema version. Raising it makes RoomOpenHelper look for
    // a migration path whenever an older file is opened, so the statements and expectations below
    // must change together with it.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Runs only on a new, empty database file. IF NOT EXISTS keeps a repeated call from failing
      // on tables that already exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Channels are keyed by channelGuid, not by channelId. All seven columns are NOT NULL, so
        // every inserted row needs a value for each one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatChannelDetails` (`channelGuid` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `unread` INTEGER NOT NULL, `previewText` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastFailedMessage` INTEGER NOT NULL, PRIMARY KEY(`channelGuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatUser` (`userGuid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMe` INTEGER NOT NULL, `email` TEXT NOT NULL, `contactType` TEXT NOT NULL, PRIMARY KEY(`userGuid`))");
        // Join table linking channels and users. The composite key lets each channel and user pair
        // appear at most once. It declares no foreign keys, so a row may name a guid that is
        // absent from the other tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelUserCrossRef` (`channelGuid` TEXT NOT NULL, `userGuid` TEXT NOT NULL, PRIMARY KEY(`channelGuid`, `userGuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatPagingKey` (`label` TEXT NOT NULL, `nextKey` TEXT, PRIMARY KEY(`label`))");
        // date is the only nullable column in this table; every other message column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessageDetails` (`messageGuid` TEXT NOT NULL, `channelGuid` TEXT NOT NULL, `fromMe` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER, `text` TEXT NOT NULL, `failed` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `isDraft` INTEGER NOT NULL, PRIMARY KEY(`messageGuid`))");
        // Speeds up looking up messages by channel. Validation expects the index under exactly
        // this name, in ascending order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessageDetails_channelGuid` ON `ChatMessageDetails` (`channelGuid`)");
        // Attachment rows depend on their message: ON DELETE CASCADE removes them when the parent
        // message row is deleted. The cascade only fires while foreign key enforcement is on, and
        // onOpen switches it on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatAttachment` (`guid` TEXT NOT NULL, `parentMessageGuid` TEXT NOT NULL, `attachmentType` TEXT NOT NULL, `imageThumbnailUrl` TEXT, `fileUrl` TEXT, `fileType` TEXT, `displayText` TEXT, `objectType` TEXT, `objectGuid` TEXT, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`guid`), FOREIGN KEY(`parentMessageGuid`) REFERENCES `ChatMessageDetails`(`messageGuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatAttachment_parentMessageGuid` ON `ChatAttachment` (`parentMessageGuid`)");
        // room_master_table holds one row. Its identity hash must equal the first hash string
        // passed to the RoomOpenHelper constructor after the delegate, because RoomOpenHelper
        // compares the two on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9ba4ef2148792b826c2bb4ebfd81d72')");
      }

      // Runs when Room rebuilds the schema instead of migrating it. It drops the six tables, which
      // in SQLite also removes their indexes, then notifies the callbacks. room_master_table is
      // left in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ChatChannelDetails`");
        db.execSQL("DROP TABLE IF EXISTS `ChatUser`");
        db.execSQL("DROP TABLE IF EXISTS `ChannelUserCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `ChatPagingKey`");
        db.execSQL("DROP TABLE IF EXISTS `ChatMessageDetails`");
        db.execSQL("DROP TABLE IF EXISTS `ChatAttachment`");
        // mCallbacks is null when no callbacks were registered. Otherwise the loop calls each
        // callback by index, in list order.
        if (ChatComposeDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatComposeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatComposeDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so registered callbacks see the fresh schema.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (ChatComposeDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatComposeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatComposeDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection on the database so later inherited operations use it.
        ChatComposeDatabase_Impl.this.mDatabase = db;
        // SQLite leaves foreign key enforcement off for each new connection. Without this line the
        // cascade from ChatMessageDetails to ChatAttachment would never fire.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up invalidation tracking on this connection before the callbacks run, so table
        // changes from here on can notify observers.
        ChatComposeDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ChatComposeDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatComposeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatComposeDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers after a migration. The invalidation tracker
        // here lists no shadow tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Reads each table's live schema with TableInfo.read and compares it with the expected
      // columns, foreign keys and indices, in a fixed table order. The first mismatch returns a
      // failed result whose message shows what was expected and what was found; later tables are
      // not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsChatChannelDetails = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are the name, declared type, not-null flag, position in the primary
        // key (0 when not part of it), default value and the definition's source. A single-column
        // key has position 1.
        _columnsChatChannelDetails.put("channelGuid", new TableInfo.Column("channelGuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatChannelDetails.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatChannelDetails.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatChannelDetails.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatChannelDetails.put("previewText", new TableInfo.Column("previewText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatChannelDetails.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatChannelDetails.put("lastFailedMessage", new TableInfo.Column("lastFailedMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean this table must have no foreign keys and no indices. Adding either to
        // the CREATE statement without updating these sets fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatChannelDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatChannelDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatChannelDetails = new TableInfo("ChatChannelDetails", _columnsChatChannelDetails, _foreignKeysChatChannelDetails, _indicesChatChannelDetails);
        final TableInfo _existingChatChannelDetails = TableInfo.read(db, "ChatChannelDetails");
        // TableInfo equality covers the name, columns, foreign keys and indices. Any drift, such
        // as changed nullability or a missing index, fails here.
        if (! _infoChatChannelDetails.equals(_existingChatChannelDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatChannelDetails(com.ralmetia.chat.data.ChatChannelDetails).\n"
                  + " Expected:\n" + _infoChatChannelDetails + "\n"
                  + " Found:\n" + _existingChatChannelDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsChatUser = new HashMap<String, TableInfo.Column>(8);
        _columnsChatUser.put("userGuid", new TableInfo.Column("userGuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("isMe", new TableInfo.Column("isMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUser.put("contactType", new TableInfo.Column("contactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatUser = new TableInfo("ChatUser", _columnsChatUser, _foreignKeysChatUser, _indicesChatUser);
        final TableInfo _existingChatUser = TableInfo.read(db, "ChatUser");
        if (! _infoChatUser.equals(_existingChatUser)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatUser(com.ralmetia.chat.data.ChatUser).\n"
                  + " Expected:\n" + _infoChatUser + "\n"
                  + " Found:\n" + _existingChatUser);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelUserCrossRef = new HashMap<String, TableInfo.Column>(2);
        // Composite key: channelGuid takes position 1 and userGuid position 2, matching the column
        // order in PRIMARY KEY(channelGuid, userGuid).
        _columnsChannelUserCrossRef.put("channelGuid", new TableInfo.Column("channelGuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelUserCrossRef.put("userGuid", new TableInfo.Column("userGuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelUserCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelUserCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelUserCrossRef = new TableInfo("ChannelUserCrossRef", _columnsChannelUserCrossRef, _foreignKeysChannelUserCrossRef, _indicesChannelUserCrossRef);
        final TableInfo _existingChannelUserCrossRef = TableInfo.read(db, "ChannelUserCrossRef");
        if (! _infoChannelUserCrossRef.equals(_existingChannelUserCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelUserCrossRef(com.ralmetia.chat.data.ChannelUserCrossRef).\n"
                  + " Expected:\n" + _infoChannelUserCrossRef + "\n"
                  + " Found:\n" + _existingChannelUserCrossRef);
        }
        final HashMap<String, TableInfo.Column> _columnsChatPagingKey = new HashMap<String, TableInfo.Column>(2);
        _columnsChatPagingKey.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The false not-null flag matches the nullable nextKey column. Changing only one side
        // breaks validation.
        _columnsChatPagingKey.put("nextKey", new TableInfo.Column("nextKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatPagingKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatPagingKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatPagingKey = new TableInfo("ChatPagingKey", _columnsChatPagingKey, _foreignKeysChatPagingKey, _indicesChatPagingKey);
        final TableInfo _existingChatPagingKey = TableInfo.read(db, "ChatPagingKey");
        if (! _infoChatPagingKey.equals(_existingChatPagingKey)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatPagingKey(com.ralmetia.chat.data.ChatPagingKey).\n"
                  + " Expected:\n" + _infoChatPagingKey + "\n"
                  + " Found:\n" + _existingChatPagingKey);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMessageDetails = new HashMap<String, TableInfo.Column>(10);
        _columnsChatMessageDetails.put("messageGuid", new TableInfo.Column("messageGuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageDetails.put("channelGuid", new TableInfo.Column("channelGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageDetails.put("fromMe", new TableInfo.Column("fromMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageDetails.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // date is expected to be nullable, matching its declaration without NOT NULL.
        _columnsChatMessageDetails.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageDetails.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageDetails.put("failed", new TableInfo.Column("failed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageDetails.put("delivered", new TableInfo.Column("delivered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageDetails.put("isSystemMessage", new TableInfo.Column("isSystemMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageDetails.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessageDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessageDetails = new HashSet<TableInfo.Index>(1);
        // Expects a non-unique, ascending index on channelGuid, under the same name the CREATE
        // INDEX uses.
        _indicesChatMessageDetails.add(new TableInfo.Index("index_ChatMessageDetails_channelGuid", false, Arrays.asList("channelGuid"), Arrays.asList("ASC")));
        final TableInfo _infoChatMessageDetails = new TableInfo("ChatMessageDetails", _columnsChatMessageDetails, _foreignKeysChatMessageDetails, _indicesChatMessageDetails);
        final TableInfo _existingChatMessageDetails = TableInfo.read(db, "ChatMessageDetails");
        if (! _infoChatMessageDetails.equals(_existingChatMessageDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMessageDetails(com.ralmetia.chat.data.ChatMessageDetails).\n"
                  + " Expected:\n" + _infoChatMessageDetails + "\n"
                  + " Found:\n" + _existingChatMessageDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsChatAttachment = new HashMap<String, TableInfo.Column>(10);
        _columnsChatAttachment.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("parentMessageGuid", new TableInfo.Column("parentMessageGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("attachmentType", new TableInfo.Column("attachmentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("imageThumbnailUrl", new TableInfo.Column("imageThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("displayText", new TableInfo.Column("displayText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("objectType", new TableInfo.Column("objectType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("objectGuid", new TableInfo.Column("objectGuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAttachment.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatAttachment = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They mirror CASCADE and NO ACTION
        // in the table definition.
        _foreignKeysChatAttachment.add(new TableInfo.ForeignKey("ChatMessageDetails", "CASCADE", "NO ACTION", Arrays.asList("parentMessageGuid"), Arrays.asList("messageGuid")));
        final HashSet<TableInfo.Index> _indicesChatAttachment = new HashSet<TableInfo.Index>(1);
        _indicesChatAttachment.add(new TableInfo.Index("index_ChatAttachment_parentMessageGuid", false, Arrays.asList("parentMessageGuid"), Arrays.asList("ASC")));
        final TableInfo _infoChatAttachment = new TableInfo("ChatAttachment", _columnsChatAttachment, _foreignKeysChatAttachment, _indicesChatAttachment);
        final TableInfo _existingChatAttachment = TableInfo.read(db, "ChatAttachment");
        if (! _infoChatAttachment.equals(_existingChatAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatAttachment(com.ralmetia.chat.data.ChatAttachment).\n"
                  + " Expected:\n" + _infoChatAttachment + "\n"
                  + " Found:\n" + _existingChatAttachment);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c9ba4ef2148792b826c2bb4ebfd81d72", "46e514e077a48331d9a67a465b56a7eb");
    // The RoomOpenHelper becomes the SQLite callback, so the helper created from this
    // configuration invokes its create, open and upgrade hooks. The database name comes from
    // Room's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    // The factory from Room's configuration chooses the concrete helper implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every table in one transaction, then checkpoints the write-ahead log and, outside a
   * transaction, reclaims the freed space.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below are blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the database class rather than the raw connection so that Room's transaction
      // handling, including invalidation tracking, applies.
      super.beginTransaction();
      // Defers foreign key checks to commit, so the deletes cannot fail partway on a reference.
      // SQLite switches this setting off again when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `ChatChannelDetails`");
      _db.execSQL("DELETE FROM `ChatUser`");
      _db.execSQL("DELETE FROM `ChannelUserCrossRef`");
      _db.execSQL("DELETE FROM `ChatPagingKey`");
      // Because foreign keys are on, this delete also cascades into ChatAttachment. The explicit
      // delete that follows still guarantees that table ends up empty.
      _db.execSQL("DELETE FROM `ChatMessageDetails`");
      _db.execSQL("DELETE FROM `ChatAttachment`");
      // Without this mark, endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. Because this runs in finally, the checkpoint and VACUUM below run
      // even when an exception escaped.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. It is skipped when the caller already held an outer
      // transaction that the endTransaction above did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Tells the tracker which tables to watch. There are no views or shadow tables, so both maps are
   * empty.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A new table must be added to this list, or queries observing it will not be notified of its
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatChannelDetails","ChatUser","ChannelUserCrossRef","ChatPagingKey","ChatMessageDetails","ChatAttachment");
  }

  @Override
  public List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
    // No automatic migrations are declared, so the result is an empty list whatever specs are
    // passed.
    return Arrays.asList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Returns a new empty set on each call, because no automatic migration needs a spec class.
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO type to the type converter classes it needs, so Room can check they were
   * supplied when the database is built.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    // ChatStore's required converters come from ChatDaoImpl's static list.
    _result.put(ChatStore.class, ChatDaoImpl.getRequiredConverters());
    return _result;
  }

  /**
   * Returns the one ChatStore for this database, creating it on the first call with double-checked
   * locking.
   */
  @Override
  public ChatStore chatDao() {
    // This unlocked read avoids synchronization once the field is set.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from building two
        // instances.
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }
}
