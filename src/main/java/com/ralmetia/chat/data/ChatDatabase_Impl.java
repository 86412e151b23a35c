/*
 * Room database implementation that creates, validates, clears and tracks the five chat tables,
 * and hands out one shared ChatRepository. createOpenHelper plugs a RoomOpenHelper delegate into
 * the SQLite helper from the configuration. On first creation the delegate runs the DDL and stores
 * the identity hash. On each open it records the connection and starts the invalidation tracker.
 * When Room validates the schema, it compares every table with hard-coded TableInfo expectations.
 * Callbacks in mCallbacks are told of create, open and destructive-migration events, and chatDao
 * lazily builds a single ChatDatabaseDaoImpl bound to this instance.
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


import app.chat.ChatDatabaseDaoImpl;
import app.chat.ChatRepository;

/**
 * Schema for the five chat tables, plus a ChatRepository created on first use. Table names must
 * stay in step across the DDL in createAllTables, the checks in onValidateSchema and the
 * InvalidationTracker list. A table missing from one of
 * them is either never created or never checked.
 */
public final class ChatDatabase_Impl extends ChatDatabase {
    /**
     * Set lazily by chatDao. It is volatile so that a thread taking the unlocked fast path sees a
     * fully built DAO that was published inside the synchronized block.
     */
    private volatile ChatRepository _chatRepository;

    /**
     * Delegate(4) declares schema version 4. RoomOpenHelper compares that with the version on disk
     * to decide whether to create, migrate or simply open the file.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first hash literal after this callback is the same string that createAllTables writes into
        // room_master_table. Changing one without the other breaks the match.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            // Runs when the file has no schema yet. Every statement uses IF NOT EXISTS, so running
            // it against tables that already exist leaves them and their rows as they are.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL, so inserts must supply each value. onValidateSchema expects notNull
                // true for all of them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`channelId` INTEGER NOT NULL, `guid` TEXT NOT NULL, `displayName` TEXT NOT NULL, `unread` INTEGER NOT NULL, `previewText` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastFailedMessage` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
                // AUTOINCREMENT makes SQLite record the highest userId in sqlite_sequence, so ids
                // of deleted users are not given out again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMe` INTEGER NOT NULL, `email` TEXT NOT NULL, `contactType` TEXT NOT NULL)");
                // The composite key puts channelId before userId. onValidateSchema gives them key positions 1 and
                // 2, so reordering either side makes validation fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CrossRef` (`channelId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `userId`))");
                // The composite key starts with channelId, so this index is what serves lookups by
                // userId alone. It must also appear in _indicesCrossRef, or onValidateSchema reports a mismatch.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CrossRef_userId` ON `CrossRef` (`userId`)");
                // Message ids are assigned the same way as User ids. message_guid and channel_guid
                // have no unique constraint or index, so the schema does not reject repeated
                // guids.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_guid` TEXT NOT NULL, `channel_guid` TEXT NOT NULL, `fromMe` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER NOT NULL, `text` TEXT NOT NULL, `failed` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `_previewText` TEXT NOT NULL)");
                // channel_guid is the primary key, so the table holds at most one date per channel
                // guid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LastUpdated` (`channel_guid` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`channel_guid`))");
                // room_master_table holds the identity hash that Room reads back on open to
                // confirm the file matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so a repeat run
                // overwrites the stored hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd728f21221fa9c2db28cf456d79de883')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops every table that createAllTables creates, with all data in them.
                _db.execSQL("DROP TABLE IF EXISTS `Channel`");
                _db.execSQL("DROP TABLE IF EXISTS `User`");
                _db.execSQL("DROP TABLE IF EXISTS `CrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `LastUpdated`");
                // Listeners run only after all five drops, so onDestructiveMigration sees those
                // tables already gone.
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    // The list size is read once, before the loop starts.
                    for (int _i = 0, _size = ChatDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ChatDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // By the time this runs the tables already exist. It only forwards the creation event
            // to each registered callback, in list order.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ChatDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ChatDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after any create or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first, so mDatabase is already set while the tracker is
                // set up and while callbacks receive onOpen.
                ChatDatabase_Impl.this.mDatabase = _db;
                ChatDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ChatDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ChatDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers from the migrated database. The DDL here
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each expected table definition with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives the name, the SQL type, the NOT NULL flag, the position in the
                // primary key (0 for none, 1 for the first key column) and no default. The map
                // capacity equals the column count but only sizes the map.
                HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<>(7);
                _columnsChannel.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("previewText", new TableInfo.Column("previewText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChannel.put("lastFailedMessage", new TableInfo.Column("lastFailedMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets mean the table must have no foreign keys and no indices on disk. An
                // extra index would make equals fail.
                HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesChannel = new HashSet<>(0);
                TableInfo _infoChannel = new TableInfo("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
                // TableInfo.read builds the same kind of description from the live table. equals
                // then compares column names, types, nullability, key positions, foreign keys and
                // indices.
                TableInfo _existingChannel = TableInfo.read(_db, "Channel");
                // Checks stop at the first mismatch, in the order Channel, User, CrossRef,
                // ChatMessage, LastUpdated. The failure text therefore names only that one table.
                if (!_infoChannel.equals(_existingChannel)) {
                    return new RoomOpenHelper.ValidationResult(false, "Channel(com.ralmetia.chat.models.Channel).\n Expected:\n" + _infoChannel + "\n Found:\n" + _existingChannel);
                }
                // Nine columns, one per column in the User DDL in createAllTables.
                HashMap<String, TableInfo.Column> _columnsUser = new HashMap<>(9);
                _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("isMe", new TableInfo.Column("isMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("contactType", new TableInfo.Column("contactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesUser = new HashSet<>(0);
                TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                TableInfo _existingUser = TableInfo.read(_db, "User");
                // Example: a User table on disk that lacks contactType reads back eight columns
                // against the nine expected. equals fails, the Expected/Found text shows both, and
                // the later tables are not checked.
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "User(com.ralmetia.chat.models.User).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
                }
                HashMap<String, TableInfo.Column> _columnsCrossRef = new HashMap<>(2);
                _columnsCrossRef.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrossRef.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysCrossRef = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesCrossRef = new HashSet<>(1);
                // Must mirror the CREATE INDEX in createAllTables: same name, not unique, userId ascending.
                _indicesCrossRef.add(new TableInfo.Index("index_CrossRef_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                TableInfo _infoCrossRef = new TableInfo("CrossRef", _columnsCrossRef, _foreignKeysCrossRef, _indicesCrossRef);
                TableInfo _existingCrossRef = TableInfo.read(_db, "CrossRef");
                if (!_infoCrossRef.equals(_existingCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "CrossRef(com.ralmetia.chat.models.CrossRef).\n Expected:\n" + _infoCrossRef + "\n Found:\n" + _existingCrossRef);
                }
                HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<>(11);
                _columnsChatMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("message_guid", new TableInfo.Column("message_guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("channel_guid", new TableInfo.Column("channel_guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("fromMe", new TableInfo.Column("fromMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("failed", new TableInfo.Column("failed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("delivered", new TableInfo.Column("delivered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("isSystemMessage", new TableInfo.Column("isSystemMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("_previewText", new TableInfo.Column("_previewText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<>(0);
                TableInfo _infoChatMessage = new TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
                TableInfo _existingChatMessage = TableInfo.read(_db, "ChatMessage");
                if (!_infoChatMessage.equals(_existingChatMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatMessage(com.ralmetia.chat.models.ChatMessage).\n Expected:\n" + _infoChatMessage + "\n Found:\n" + _existingChatMessage);
                }
                HashMap<String, TableInfo.Column> _columnsLastUpdated = new HashMap<>(2);
                // channel_guid has key position 1 and is the only key column, matching PRIMARY
                // KEY(channel_guid) in the DDL.
                _columnsLastUpdated.put("channel_guid", new TableInfo.Column("channel_guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLastUpdated.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysLastUpdated = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesLastUpdated = new HashSet<>(0);
                TableInfo _infoLastUpdated = new TableInfo("LastUpdated", _columnsLastUpdated, _foreignKeysLastUpdated, _indicesLastUpdated);
                TableInfo _existingLastUpdated = TableInfo.read(_db, "LastUpdated");
                if (!_infoLastUpdated.equals(_existingLastUpdated)) {
                    return new RoomOpenHelper.ValidationResult(false, "LastUpdated(com.ralmetia.chat.models.LastUpdated).\n Expected:\n" + _infoLastUpdated + "\n Found:\n" + _existingLastUpdated);
                }
                // Reached only when all five tables match. A valid result carries a null message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d728f21221fa9c2db28cf456d79de883", "7d425bfb4539db05452a1e9c3abf717d");
        // The helper takes its name from config.name and routes events through _openCallback, so
        // every create, upgrade and open reaches the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory in config chooses the concrete SQLite implementation. The helper is returned
        // unopened, and the file is opened when a database is first requested.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Empties every table in one transaction, then checkpoints the write-ahead log and, outside a
     * transaction, reclaims the freed space.
     */
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries, because
        // the deletes and VACUUM below can run long.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls back all five deletes.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Channel`");
            _db.execSQL("DELETE FROM `User`");
            _db.execSQL("DELETE FROM `CrossRef`");
            _db.execSQL("DELETE FROM `ChatMessage`");
            _db.execSQL("DELETE FROM `LastUpdated`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the step is skipped while a caller
            // holds an outer transaction on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no FTS shadow tables and no views depend on these tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Five tables, with no shadow tables or views. The names must match those created in createAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Channel", "User", "CrossRef", "ChatMessage", "LastUpdated");
    }

    @Override
    public List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
        // An empty list means Room adds no auto-migrations for this database.
        return Arrays.asList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO type to the converter classes its implementation reports, so Room can check
        // those converters are supplied when the database is built.
        HashMap<Class<?>, List<Class<?>>> _dependencyMap = new HashMap<>();
        _dependencyMap.put(ChatRepository.class, ChatDatabaseDaoImpl.getRequiredConverters());
        return _dependencyMap;
    }

    @Override
    public ChatRepository chatDao() {
        ChatRepository chatRepository;
        // Fast path with no locking once the DAO exists.
        if (this._chatRepository != null) {
            return this._chatRepository;
        }
        // The null check is repeated under the lock because another thread may have created the
        // DAO between the first check and this point. This keeps one ChatDatabaseDaoImpl per
        // database instance.
        synchronized (this) {
            if (this._chatRepository == null) {
                this._chatRepository = new ChatDatabaseDaoImpl(this);
            }
            chatRepository = this._chatRepository;
        }
        return chatRepository;
    }
}
