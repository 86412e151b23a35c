package com.ralmetia.chat.data;

import i5.q_2;
import i5.z_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import j5.a_2;
import m5.e_2;

import o5.g_2;
import o5.h_2;

import app.chat.ChatDatabaseDaoImpl;
import app.chat.ChatRepository;

/**
 * Schema for the five chat tables, plus a ChatRepository created on first use. Table names must
 * stay in step across the DDL in a, the checks in g and the q_2 list. A table missing from one of
 * them is either never created or never checked.
 */
public final class ChatDatabase_Impl extends ChatDatabase {
    /**
     * Volatile so the unlocked read in chatDao sees a fully built repository that another thread
     * published.
     */
    private volatile ChatRepository _chatRepository;

    @Override
    protected h_2 h(i5.h_2 config) {
        // The first hash literal after this callback is the same string that a writes into
        // room_master_table. Changing one without the other breaks the match.
        z_2 _openCallback = new z_2(config, new z_2.b_2(4) {
            @Override
            public void a(g_2 _db) {
                // Every column is NOT NULL, so inserts must supply each value. g expects notNull
                // true for all of them.
                _db.e0("CREATE TABLE IF NOT EXISTS `Channel` (`channelId` INTEGER NOT NULL, `guid` TEXT NOT NULL, `displayName` TEXT NOT NULL, `unread` INTEGER NOT NULL, `previewText` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastFailedMessage` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
                _db.e0("CREATE TABLE IF NOT EXISTS `User` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMe` INTEGER NOT NULL, `email` TEXT NOT NULL, `contactType` TEXT NOT NULL)");
                // The composite key puts channelId before userId. g gives them key positions 1 and
                // 2, so reordering either side makes validation fail.
                _db.e0("CREATE TABLE IF NOT EXISTS `CrossRef` (`channelId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `userId`))");
                // The composite key starts with channelId, so this index is what serves lookups by
                // userId alone. It must also appear in _indicesCrossRef, or g reports a mismatch.
                _db.e0("CREATE INDEX IF NOT EXISTS `index_CrossRef_userId` ON `CrossRef` (`userId`)");
                _db.e0("CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_guid` TEXT NOT NULL, `channel_guid` TEXT NOT NULL, `fromMe` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER NOT NULL, `text` TEXT NOT NULL, `failed` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `_previewText` TEXT NOT NULL)");
                _db.e0("CREATE TABLE IF NOT EXISTS `LastUpdated` (`channel_guid` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`channel_guid`))");
                // The id is fixed and the insert uses OR REPLACE, so rerunning this overwrites the
                // same row instead of adding one.
                _db.e0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.e0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd728f21221fa9c2db28cf456d79de883')");
            }

            @Override
            public void b(g_2 _db) {
                // Drops every table that a creates, with all data in them.
                _db.e0("DROP TABLE IF EXISTS `Channel`");
                _db.e0("DROP TABLE IF EXISTS `User`");
                _db.e0("DROP TABLE IF EXISTS `CrossRef`");
                _db.e0("DROP TABLE IF EXISTS `ChatMessage`");
                _db.e0("DROP TABLE IF EXISTS `LastUpdated`");
                if (ChatDatabase_Impl.this.h != null && ChatDatabase_Impl.this.h.size() > 0) {
                    android.support.v4.media.a_2.a(ChatDatabase_Impl.this.h.get(0));
                    throw null;
                }
            }

            @Override
            public void c(g_2 _db) {
                if (ChatDatabase_Impl.this.h != null && ChatDatabase_Impl.this.h.size() > 0) {
                    android.support.v4.media.a_2.a(ChatDatabase_Impl.this.h.get(0));
                    throw null;
                }
            }

            @Override
            public void d(g_2 _db) {
                ChatDatabase_Impl.this.a = _db;
                ChatDatabase_Impl.this.x(_db);
                if (ChatDatabase_Impl.this.h != null && ChatDatabase_Impl.this.h.size() > 0) {
                    android.support.v4.media.a_2.a(ChatDatabase_Impl.this.h.get(0));
                    throw null;
                }
            }

            @Override
            public void e(g_2 _db) {
            }

            @Override
            public void f(g_2 _db) {
                m5.b_2.b(_db);
            }

            // Compares each expected table definition with the one found in the database.
            @Override
            public z_2.c_2 g(g_2 _db) {
                // Each map is sized to its table's column count, e.g. 7 for Channel. A 1 in the
                // fourth argument lines up with channelId being the sole key column. CrossRef uses
                // 1 and 2 for its two-column key, and other columns use 0.
                HashMap<String, e_2.a_2> _columnsChannel = new HashMap<>(7);
                _columnsChannel.put("channelId", new e_2.a_2("channelId", "INTEGER", true, 1, null, 1));
                _columnsChannel.put("guid", new e_2.a_2("guid", "TEXT", true, 0, null, 1));
                _columnsChannel.put("displayName", new e_2.a_2("displayName", "TEXT", true, 0, null, 1));
                _columnsChannel.put("unread", new e_2.a_2("unread", "INTEGER", true, 0, null, 1));
                _columnsChannel.put("previewText", new e_2.a_2("previewText", "TEXT", true, 0, null, 1));
                _columnsChannel.put("updatedAt", new e_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
                _columnsChannel.put("lastFailedMessage", new e_2.a_2("lastFailedMessage", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysChannel = new HashSet<>(0);
                HashSet<e_2.e_3> _indicesChannel = new HashSet<>(0);
                e_2 _infoChannel = new e_2("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
                e_2 _existingChannel = e_2.a(_db, "Channel");
                // Returns at the first table that differs, so later tables go unchecked until this
                // one matches. The message carries both the expected and the found definition.
                if (!_infoChannel.equals(_existingChannel)) {
                    return new z_2.c_2(false, "Channel(com.ralmetia.chat.models.Channel).\n Expected:\n" + _infoChannel + "\n Found:\n" + _existingChannel);
                }
                // Nine columns, one per column in the User DDL in a.
                HashMap<String, e_2.a_2> _columnsUser = new HashMap<>(9);
                _columnsUser.put("userId", new e_2.a_2("userId", "INTEGER", true, 1, null, 1));
                _columnsUser.put("guid", new e_2.a_2("guid", "TEXT", true, 0, null, 1));
                _columnsUser.put("firstName", new e_2.a_2("firstName", "TEXT", true, 0, null, 1));
                _columnsUser.put("lastName", new e_2.a_2("lastName", "TEXT", true, 0, null, 1));
                _columnsUser.put("fullName", new e_2.a_2("fullName", "TEXT", true, 0, null, 1));
                _columnsUser.put("imageUrl", new e_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
                _columnsUser.put("isMe", new e_2.a_2("isMe", "INTEGER", true, 0, null, 1));
                _columnsUser.put("email", new e_2.a_2("email", "TEXT", true, 0, null, 1));
                _columnsUser.put("contactType", new e_2.a_2("contactType", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysUser = new HashSet<>(0);
                HashSet<e_2.e_3> _indicesUser = new HashSet<>(0);
                e_2 _infoUser = new e_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
                e_2 _existingUser = e_2.a(_db, "User");
                if (!_infoUser.equals(_existingUser)) {
                    return new z_2.c_2(false, "User(com.ralmetia.chat.models.User).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
                }
                HashMap<String, e_2.a_2> _columnsCrossRef = new HashMap<>(2);
                _columnsCrossRef.put("channelId", new e_2.a_2("channelId", "INTEGER", true, 1, null, 1));
                _columnsCrossRef.put("userId", new e_2.a_2("userId", "INTEGER", true, 2, null, 1));
                HashSet _foreignKeysCrossRef = new HashSet<>(0);
                HashSet<e_2.e_3> _indicesCrossRef = new HashSet<>(1);
                // Must mirror the CREATE INDEX in a: same name, not unique, userId ascending.
                _indicesCrossRef.add(new e_2.e_3("index_CrossRef_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                e_2 _infoCrossRef = new e_2("CrossRef", _columnsCrossRef, _foreignKeysCrossRef, _indicesCrossRef);
                e_2 _existingCrossRef = e_2.a(_db, "CrossRef");
                if (!_infoCrossRef.equals(_existingCrossRef)) {
                    return new z_2.c_2(false, "CrossRef(com.ralmetia.chat.models.CrossRef).\n Expected:\n" + _infoCrossRef + "\n Found:\n" + _existingCrossRef);
                }
                HashMap<String, e_2.a_2> _columnsChatMessage = new HashMap<>(11);
                _columnsChatMessage.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsChatMessage.put("message_guid", new e_2.a_2("message_guid", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("channel_guid", new e_2.a_2("channel_guid", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("fromMe", new e_2.a_2("fromMe", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("name", new e_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("date", new e_2.a_2("date", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("text", new e_2.a_2("text", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("failed", new e_2.a_2("failed", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("delivered", new e_2.a_2("delivered", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("isSystemMessage", new e_2.a_2("isSystemMessage", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("_previewText", new e_2.a_2("_previewText", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysChatMessage = new HashSet<>(0);
                HashSet<e_2.e_3> _indicesChatMessage = new HashSet<>(0);
                e_2 _infoChatMessage = new e_2("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
                e_2 _existingChatMessage = e_2.a(_db, "ChatMessage");
                if (!_infoChatMessage.equals(_existingChatMessage)) {
                    return new z_2.c_2(false, "ChatMessage(com.ralmetia.chat.models.ChatMessage).\n Expected:\n" + _infoChatMessage + "\n Found:\n" + _existingChatMessage);
                }
                HashMap<String, e_2.a_2> _columnsLastUpdated = new HashMap<>(2);
                _columnsLastUpdated.put("channel_guid", new e_2.a_2("channel_guid", "TEXT", true, 1, null, 1));
                _columnsLastUpdated.put("date", new e_2.a_2("date", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysLastUpdated = new HashSet<>(0);
                HashSet<e_2.e_3> _indicesLastUpdated = new HashSet<>(0);
                e_2 _infoLastUpdated = new e_2("LastUpdated", _columnsLastUpdated, _foreignKeysLastUpdated, _indicesLastUpdated);
                e_2 _existingLastUpdated = e_2.a(_db, "LastUpdated");
                if (!_infoLastUpdated.equals(_existingLastUpdated)) {
                    return new z_2.c_2(false, "LastUpdated(com.ralmetia.chat.models.LastUpdated).\n Expected:\n" + _infoLastUpdated + "\n Found:\n" + _existingLastUpdated);
                }
                // Reached only when all five tables match their expected definitions.
                return new z_2.c_2(true, null);
            }
        }, "d728f21221fa9c2db28cf456d79de883", "7d425bfb4539db05452a1e9c3abf717d");
        h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
        return config.c.a(_sqliteConfig);
    }

    @Override
    protected q_2 g() {
        HashMap _shadowTablesMap = new HashMap<>(0);
        HashMap _viewTables = new HashMap<>(0);
        // Five tables, with no shadow tables or views. The names must match those created in a.
        return new q_2(this, _shadowTablesMap, _viewTables, "Channel", "User", "CrossRef", "ChatMessage", "LastUpdated");
    }

    @Override
    public List j(Map map) {
        return Arrays.asList(new a_2[0]);
    }

    @Override
    public Set p() {
        return new HashSet();
    }

    @Override
    protected Map q() {
        HashMap<Class<?>, List<Class<?>>> _dependencyMap = new HashMap<>();
        _dependencyMap.put(ChatRepository.class, ChatDatabaseDaoImpl.emptyList());
        return _dependencyMap;
    }

    /**
     * Double-checked locking. The unlocked read skips synchronization once the repository exists.
     * The second check under the lock keeps two threads arriving together from each building a
     * ChatDatabaseDaoImpl.
     */
    @Override
    public ChatRepository chatDao() {
        ChatRepository chatRepository;
        if (this._chatRepository != null) {
            return this._chatRepository;
        }
        synchronized (this) {
            if (this._chatRepository == null) {
                this._chatRepository = new ChatDatabaseDaoImpl(this);
            }
            // Copied to a local under the lock, so the caller gets the instance seen while holding
            // it.
            chatRepository = this._chatRepository;
        }
        return chatRepository;
    }
}
