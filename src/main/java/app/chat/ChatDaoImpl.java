/*
 * Room data access for a chat cache in SQLite, implementing ChatStore over six tables: channels,
 * users, the channel–user link rows, paging keys, messages and attachments. The constructor builds
 * every write path once. Inserts use INSERT OR REPLACE adapters, and DELETE or UPDATE statements
 * are shared and reused through acquire and release. Suspending writes and reads pass a Callable
 * and the caller's Continuation to CoroutinesRoom.execute. Blocking reads run on the calling
 * thread. Reads that return a parent with its children scan the parent cursor once to collect
 * keys, fill one map with a single batched query through queryUsers or queryAttachments, then
 * rewind and build each parent with its list. Channel and message lists come back as
 * LimitOffsetPagingSource pages, and the unread count comes back as a Flow that re-runs whenever
 * the channel table changes.
 */
package app.chat;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * One instance holds the database and the compiled write paths built for it. Every field is final
 * and set in the constructor, so the same adapters and statements serve every call on this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDaoImpl implements ChatStore {
    // Every query, transaction, adapter and shared statement in this class runs against this
    // database. Methods that begin a transaction on it always end it in a finally block, so an
    // exception rolls the work back instead of leaving the transaction open.
    private final RoomDatabase __db;

    // Writes ChatChannelDetails rows for saveChannels. insert(list) binds and runs the statement
    // once per element inside the transaction the caller opened, so a long list is still one
    // commit.
    private final EntityInsertionAdapter __insertAdapterOfChatChannelDetails;

    // Writes ChatUser rows. Only saveMessages uses it, and it passes a list of users.
    private final EntityInsertionAdapter __insertAdapterOfChatUser;

    // Writes channel–user link rows. Only updateMessages uses it, and queryUsers reads these rows
    // back through its join.
    private final EntityInsertionAdapter __insertAdapterOfChannelUserCrossRef;

    // Writes the single ChatPagingKey passed to saveChat.
    private final EntityInsertionAdapter __insertAdapterOfChatPagingKey;

    // Writes ChatMessageDetails rows for insertMessages. Attachments are not written here; they go
    // through upsertAll as a separate call.
    private final EntityInsertionAdapter __insertAdapterOfChatMessageDetails;

    // Writes ChatAttachment rows for upsertAll. Each row points at its message through
    // parentMessageGuid.
    private final EntityInsertionAdapter __insertAdapterOfChatAttachment;

    // Used by clear. Each SharedSQLiteStatement hands out one compiled statement when it is free,
    // so every acquire here is paired with a release in a finally block.
    private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

    // Used by getChats. It empties the channel table but leaves users and link rows in place.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannels;

    // Used by clearCache. It removes every user, whether or not link rows still point at them.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

    // Used by fetchAll. It removes every channel–user link, so queryUsers then finds no users for
    // any channel.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCrossRefs;

    private final SharedSQLiteStatement __preparedStmtOfDeletePagingKey;

    private final SharedSQLiteStatement __preparedStmtOfDeleteDeliveredMessages;

    // Used by deleteChat. Its only parameter is a channel guid.
    private final SharedSQLiteStatement __preparedStmtOfDeleteDeliveredInChannel;

    // Used by getChatById. Its only parameter is a channel guid.
    private final SharedSQLiteStatement __preparedStmtOfDeleteDraftsInChannel;

    // Used by removeChat. Its only parameter is a message guid.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAttachments;

    // Used by deleteAll. It removes every message row but leaves the ChatAttachment table
    // untouched.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

    // Builds every adapter and shared statement against the given database. A createQuery body
    // only matters when its statement is first acquired, so building them all here costs no SQL
    // work until a method needs one.
    public ChatDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The column list in createQuery() and the bind indices 1..7 must stay in step, so a new column is
        // appended to both. INSERT OR REPLACE means a row that clashes on a unique or primary key
        // replaces the stored row instead of failing.
        this.__insertAdapterOfChatChannelDetails = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ChatChannelDetails` (`channelGuid`,`channelId`,`displayName`,`unread`,`previewText`,`updatedAt`,`lastFailedMessage`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                // The untyped override only casts and forwards to the typed bind below. Handing
                // this adapter any object other than a ChatChannelDetails throws
                // ClassCastException before anything is bound.
                bind(statement, (ChatChannelDetails) entity);
            }

            protected void bind(final SupportSQLiteStatement statement,
                    final ChatChannelDetails entity) {
                // Each nullable string binds NULL explicitly, because bindString does not accept a
                // null value. The same pattern repeats for every string column in these adapters.
                if (entity.getChannelGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getChannelGuid());
                }
                // channelId comes from a primitive int, so it always binds and never stores NULL.
                statement.bindLong(2, entity.getChannelId());
                if (entity.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDisplayName());
                }
                // Booleans are stored as 1 or 0. Every reader in this class turns any non-zero
                // integer back into true, so unread = 1 here is what observeMessages counts.
                final int _tmp = entity.isUnread() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (entity.getPreviewText() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPreviewText());
                }
                // DateConverter.toMillis decides the stored number, and a null result stores NULL.
                // getSettings and getUser throw IllegalStateException when they read a NULL back
                // from this column, so channel rows are expected to carry a date.
                final Long _tmp_1 = DateConverter.toMillis(entity.getUpdatedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                // The same conversion applies to lastFailedMessage. The same two readers,
                // getSettings and getUser, also require this column to be non-null when they read
                // a row back.
                final Long _tmp_2 = DateConverter.toMillis(entity.getLastFailedMessage());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_2);
                }
            }
        };
        this.__insertAdapterOfChatUser = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // userGuid is the value queryUsers joins on through ChannelUserCrossRef.userGuid,
                // and getUserById looks rows up by it.
                return "INSERT OR REPLACE INTO `ChatUser` (`userGuid`,`firstName`,`lastName`,`fullName`,`imageUrl`,`isMe`,`email`,`contactType`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bind(statement, (ChatUser) entity);
            }

            protected void bind(final SupportSQLiteStatement statement,
                    final ChatUser entity) {
                if (entity.getUserGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserGuid());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLastName());
                }
                if (entity.getFullName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFullName());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getImageUrl());
                }
                // isMe is stored as 1 or 0 and read back as non-zero means true.
                final int _tmp = entity.isMe() ? 1 : 0;
                statement.bindLong(6, _tmp);
                if (entity.getEmail() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getEmail());
                }
                if (entity.getContactType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getContactType());
                }
            }
        };
        this.__insertAdapterOfChannelUserCrossRef = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Each row links one channel guid to one user guid. Inserting the same pair twice
                // replaces the row rather than failing, if the pair forms the table's key.
                return "INSERT OR REPLACE INTO `ChannelUserCrossRef` (`channelGuid`,`userGuid`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bind(statement, (ChannelUserCrossRef) entity);
            }

            protected void bind(final SupportSQLiteStatement statement,
                    final ChannelUserCrossRef entity) {
                if (entity.getChannelGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getChannelGuid());
                }
                if (entity.getUserGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserGuid());
                }
            }
        };
        // getPagingKey reads this row back by label. nextKey may be NULL.
        this.__insertAdapterOfChatPagingKey = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The label column is the lookup value getPagingKey binds.
                return "INSERT OR REPLACE INTO `ChatPagingKey` (`label`,`nextKey`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bind(statement, (ChatPagingKey) entity);
            }

            protected void bind(final SupportSQLiteStatement statement,
                    final ChatPagingKey entity) {
                // A null label binds NULL. getPagingKey with a null guid compares label = NULL,
                // which never matches, so such a row can't be read back through it.
                if (entity.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLabel());
                }
                if (entity.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNextKey());
                }
            }
        };
        // Ten columns are bound 1..10. date may be NULL, and the message readers accept a NULL
        // date. getDate filters on failed, deleteChat on delivered, and getChatById, getSettings
        // and findMessage on isDraft.
        this.__insertAdapterOfChatMessageDetails = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Bind indices 1 to 10 follow the column order in this string. Adding a column
                // means adding it both here and in the bind method below, at the same position.
                return "INSERT OR REPLACE INTO `ChatMessageDetails` (`messageGuid`,`channelGuid`,`fromMe`,`name`,`date`,`text`,`failed`,`delivered`,`isSystemMessage`,`isDraft`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bind(statement, (ChatMessageDetails) entity);
            }

            protected void bind(final SupportSQLiteStatement statement,
                    final ChatMessageDetails entity) {
                if (entity.getMessageGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMessageGuid());
                }
                if (entity.getChannelGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getChannelGuid());
                }
                // fromMe, failed, delivered, isSystemMessage and isDraft are all stored as 1 or 0.
                // The delete statements and the readers compare against those exact values.
                final int _tmp = entity.isFromMe() ? 1 : 0;
                statement.bindLong(3, _tmp);
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                // A null date from DateConverter stores NULL. getDate sorts by this column, and
                // SQLite ranks NULL below every number, so in DESC order NULL dates come last.
                final Long _tmp_1 = DateConverter.toMillis(entity.getDate());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                if (entity.getText() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getText());
                }
                final int _tmp_2 = entity.isFailed() ? 1 : 0;
                statement.bindLong(7, _tmp_2);
                final int _tmp_3 = entity.isDelivered() ? 1 : 0;
                statement.bindLong(8, _tmp_3);
                final int _tmp_4 = entity.isSystemMessage() ? 1 : 0;
                statement.bindLong(9, _tmp_4);
                // isDraft = 1 rows are what findMessage returns and what getChatById deletes.
                // getSettingsFor shows only rows where isDraft is 0.
                final int _tmp_5 = entity.isDraft() ? 1 : 0;
                statement.bindLong(10, _tmp_5);
            }
        };
        this.__insertAdapterOfChatAttachment = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // parentMessageGuid ties an attachment to ChatMessageDetails.messageGuid.
                // queryAttachments groups rows by it and removeChat deletes by it.
                return "INSERT OR REPLACE INTO `ChatAttachment` (`guid`,`parentMessageGuid`,`attachmentType`,`imageThumbnailUrl`,`fileUrl`,`fileType`,`displayText`,`objectType`,`objectGuid`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bind(statement, (ChatAttachment) entity);
            }

            protected void bind(final SupportSQLiteStatement statement,
                    final ChatAttachment entity) {
                if (entity.getGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getGuid());
                }
                if (entity.getParentMessageGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getParentMessageGuid());
                }
                if (entity.getAttachmentType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAttachmentType());
                }
                if (entity.getImageThumbnailUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getImageThumbnailUrl());
                }
                if (entity.getFileUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFileUrl());
                }
                if (entity.getFileType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getFileType());
                }
                if (entity.getDisplayText() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDisplayText());
                }
                if (entity.getObjectType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getObjectType());
                }
                if (entity.getObjectGuid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getObjectGuid());
                }
                // uploaded is stored as 1 or 0 and read back by queryAttachments as non-zero means
                // true.
                final int _tmp = entity.isUploaded() ? 1 : 0;
                statement.bindLong(10, _tmp);
            }
        };
        this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every channel is marked read. Once this commits, the
                // observeMessages count re-emits as 0.
                final String _query = "UPDATE ChatChannelDetails SET unread = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllChannels = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes channel rows only. The link rows that still name those channels stay
                // until fetchAll runs.
                final String _query = "DELETE FROM ChatChannelDetails";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ChatUser";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllCrossRefs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ChannelUserCrossRef";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePagingKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ChatPagingKey WHERE label = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteDeliveredMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ChatMessageDetails WHERE delivered = 1";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteDeliveredInChannel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the channel guid. Undelivered messages in that channel, including
                // unsent drafts, are kept.
                final String _query = "DELETE FROM ChatMessageDetails WHERE delivered = 1 AND channelGuid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteDraftsInChannel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the channel guid. Only rows flagged isDraft = 1 are removed.
                final String _query = "DELETE FROM ChatMessageDetails WHERE isDraft = 1 AND channelGuid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAttachments = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the message guid. Attachments of other messages are untouched.
                final String _query = "DELETE FROM ChatAttachment WHERE parentMessageGuid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ChatMessageDetails";
                return _query;
            }
        };
    }

    // Fills the caller's lists in place rather than returning anything. For each key in _map, a
    // parent messageGuid, it appends the attachments whose parentMessageGuid equals that key. Keys
    // with no attachments keep their empty list, and the method adds or removes no keys. Callers
    // build the map with one empty list per parent first, then read the lists back after this
    // returns.
    private void queryAttachments(
            final ArrayMap<String, ArrayList<ChatAttachment>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no parents there is nothing to look up, so no statement is built or run.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one statement: query in chunks of 999.
        if (_map.size() > 999) {
            // Each sub-map holds the same list objects as the outer map, so rows found by a
            // recursive call land in the caller's lists. For example, 2,500 keys run as three
            // queries of 999, 999 and 502 keys, which keeps each statement within SQLite's
            // long-standing default of 999 bound parameters.
            ArrayMap<String, ArrayList<ChatAttachment>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk is queried immediately, then a fresh sub-map starts, so at most 999
                // keys are ever bound at once.
                if (_tmpIndex == 999) {
                    queryAttachments(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the leftover keys. With 2,500 keys this is the last 502; with exactly 1,998
            // keys _tmpIndex is 0 here and nothing more runs.
            if (_tmpIndex > 0) {
                queryAttachments(_tmpInnerMap);
            }
            return;
        }
        // Builds one IN list with a placeholder per key. Three keys give "IN (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `guid`,`parentMessageGuid`,`attachmentType`,`imageThumbnailUrl`,`fileUrl`,`fileType`,`displayText`,`objectType`,`objectGuid`,`uploaded` FROM `ChatAttachment` WHERE `parentMessageGuid` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The bound argument count always equals the key count, and every key is bound below.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding follows the key set's iteration order. The placeholders are positional and IN
        // doesn't depend on order, so any order finds the same rows.
        for (String _item : __mapKeySet) {
            // A null key binds NULL, and NULL never matches in an IN test. A parent with a null
            // guid therefore keeps an empty list.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // parentMessageGuid is part of the SELECT above, so it is found. The -1 check returns
            // early and leaves every list empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageGuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions follow the column order of the SELECT built above. Reordering
            // that SELECT means renumbering these in step.
            final int _cursorIndexOfGuid = 0;
            final int _cursorIndexOfParentMessageGuid = 1;
            final int _cursorIndexOfAttachmentType = 2;
            final int _cursorIndexOfImageThumbnailUrl = 3;
            final int _cursorIndexOfFileUrl = 4;
            final int _cursorIndexOfFileType = 5;
            final int _cursorIndexOfDisplayText = 6;
            final int _cursorIndexOfObjectType = 7;
            final int _cursorIndexOfObjectGuid = 8;
            final int _cursorIndexOfUploaded = 9;
            while (_cursor.moveToNext()) {
                // Each row is routed by its parent key. A message with three attachments gets
                // three items appended to its list in cursor order.
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<ChatAttachment> _tmpRelation = _map.get(_tmpKey);
                // Rows whose key has no list in this map are skipped, so a stray row never creates
                // a new entry.
                if (_tmpRelation == null) {
                    continue;
                }
                final ChatAttachment _item_1;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpParentMessageGuid;
                if (_cursor.isNull(_cursorIndexOfParentMessageGuid)) {
                    _tmpParentMessageGuid = null;
                } else {
                    _tmpParentMessageGuid = _cursor.getString(_cursorIndexOfParentMessageGuid);
                }
                final String _tmpAttachmentType;
                if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
                    _tmpAttachmentType = null;
                } else {
                    _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
                }
                final String _tmpImageThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfImageThumbnailUrl)) {
                    _tmpImageThumbnailUrl = null;
                } else {
                    _tmpImageThumbnailUrl = _cursor.getString(_cursorIndexOfImageThumbnailUrl);
                }
                final String _tmpFileUrl;
                if (_cursor.isNull(_cursorIndexOfFileUrl)) {
                    _tmpFileUrl = null;
                } else {
                    _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                }
                final String _tmpFileType;
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null;
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                }
                final String _tmpDisplayText;
                if (_cursor.isNull(_cursorIndexOfDisplayText)) {
                    _tmpDisplayText = null;
                } else {
                    _tmpDisplayText = _cursor.getString(_cursorIndexOfDisplayText);
                }
                final String _tmpObjectType;
                if (_cursor.isNull(_cursorIndexOfObjectType)) {
                    _tmpObjectType = null;
                } else {
                    _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
                }
                final String _tmpObjectGuid;
                if (_cursor.isNull(_cursorIndexOfObjectGuid)) {
                    _tmpObjectGuid = null;
                } else {
                    _tmpObjectGuid = _cursor.getString(_cursorIndexOfObjectGuid);
                }
                final boolean _tmpUploaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUploaded);
                // Any non-zero stored value reads as uploaded.
                _tmpUploaded = _tmp != 0;
                _item_1 = new ChatAttachment(_tmpGuid,_tmpParentMessageGuid,_tmpAttachmentType,_tmpImageThumbnailUrl,_tmpFileUrl,_tmpFileType,_tmpDisplayText,_tmpObjectType,_tmpObjectGuid,_tmpUploaded);
                _tmpRelation.add(_item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    // Follows the same contract as queryAttachments, but the keys are channel guids and the
    // children are users. The join through ChannelUserCrossRef appends each linked ChatUser to its
    // channel's list. A user linked to two channels in the map is built twice, once into each
    // channel's list. Link rows whose user row is missing produce nothing, because the join is
    // INNER.
    private void queryUsers(final ArrayMap<String, ArrayList<ChatUser>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one statement: query in chunks of 999.
        if (_map.size() > 999) {
            // Chunking works as in queryAttachments: sub-maps share the outer lists, and at most
            // 999 channel guids are bound per query.
            ArrayMap<String, ArrayList<ChatUser>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    queryUsers(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                queryUsers(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The junction's channelGuid is selected last, at position 8, so each joined user row
        // carries the channel it was matched for. That value is what routes the row to the right
        // list below.
        _stringBuilder.append("SELECT `ChatUser`.`userGuid` AS `userGuid`,`ChatUser`.`firstName` AS `firstName`,`ChatUser`.`lastName` AS `lastName`,`ChatUser`.`fullName` AS `fullName`,`ChatUser`.`imageUrl` AS `imageUrl`,`ChatUser`.`isMe` AS `isMe`,`ChatUser`.`email` AS `email`,`ChatUser`.`contactType` AS `contactType`,_junction.`channelGuid` FROM `ChannelUserCrossRef` AS _junction INNER JOIN `ChatUser` ON (_junction.`userGuid` = `ChatUser`.`userGuid`) WHERE _junction.`channelGuid` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // _junction.channelGuid;
            final int _itemKeyIndex = 8;
            // Positions 0 to 7 follow the aliased user columns in the SELECT, in order.
            final int _cursorIndexOfUserGuid = 0;
            final int _cursorIndexOfFirstName = 1;
            final int _cursorIndexOfLastName = 2;
            final int _cursorIndexOfFullName = 3;
            final int _cursorIndexOfImageUrl = 4;
            final int _cursorIndexOfIsMe = 5;
            final int _cursorIndexOfEmail = 6;
            final int _cursorIndexOfContactType = 7;
            while (_cursor.moveToNext()) {
                // The key is read from the junction column rather than from the user, because the
                // same user can appear under several channels.
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<ChatUser> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation == null) {
                    continue;
                }
                final ChatUser _item_1;
                final String _tmpUserGuid;
                if (_cursor.isNull(_cursorIndexOfUserGuid)) {
                    _tmpUserGuid = null;
                } else {
                    _tmpUserGuid = _cursor.getString(_cursorIndexOfUserGuid);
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
                final String _tmpFullName;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFullName = null;
                } else {
                    _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final boolean _tmpIsMe;
                final int _tmp;
                // isMe reads as true for any non-zero stored value.
                _tmp = _cursor.getInt(_cursorIndexOfIsMe);
                _tmpIsMe = _tmp != 0;
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpContactType;
                if (_cursor.isNull(_cursorIndexOfContactType)) {
                    _tmpContactType = null;
                } else {
                    _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                }
                _item_1 = new ChatUser(_tmpUserGuid,_tmpFirstName,_tmpLastName,_tmpFullName,_tmpImageUrl,_tmpIsMe,_tmpEmail,_tmpContactType);
                _tmpRelation.add(_item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    // Returns no converter classes. Dates in this class are converted by calling DateConverter's
    // static methods directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // A blocking call that sets unread to 0 on every channel in one transaction. It must run off
    // the main thread, since Room normally rejects main-thread database work. observeMessages
    // picks up the change after the commit.
    @Override
    public void clear() {
        // Room throws here if a suspending transaction is active on this thread, which stops this
        // blocking write from running inside one.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
        // setTransactionSuccessful is only reached if the update didn't throw. Otherwise
        // endTransaction rolls back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement goes back to the shared pool only after the transaction ends, whether
            // or not the update succeeded.
            __preparedStmtOfMarkAllRead.release(_stmt);
        }
    }

    // Emits the number of channels with unread = 1, and emits again whenever ChatChannelDetails is
    // invalidated. Writes through saveChannels, clear or getChats all trigger a new count, for
    // example 3 after saving three unread channels and 0 after clear.
    @Override
    public Flow observeMessages() {
        final String _sql = "SELECT COUNT(*) FROM ChatChannelDetails WHERE unread = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag runs the count outside a transaction. The table array is what Room
        // watches for invalidation; changes to other tables don't re-run this query.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"ChatChannelDetails"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) returns exactly one row, so this branch supplies the count. The 0
                    // fallback is used only if no row comes back.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every re-run of the Flow reuses the same bound statement, so it can't be released
            // after one query. Release waits until this Callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Suspends until every channel in the list is written in one transaction. A row that clashes
    // on a key replaces the stored row. If any insert throws, the whole list is rolled back, since
    // setTransactionSuccessful is skipped.
    @Override
    public Object saveChannels(final List<ChatChannelDetails> channels,
            final Continuation $completion) {
        // The true flag has Room run the Callable in its transaction context. The explicit begin
        // and end below still bound the transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfChatChannelDetails.insert(channels);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Despite the parameter shape of the method name, this writes the given list of ChatUser rows
    // in one transaction, with the same replace-on-clash and all-or-nothing rules as saveChannels.
    @Override
    public Object saveMessages(final List<ChatUser> users,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfChatUser.insert(users);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Writes the given channel–user link rows in one transaction. Once committed, queryUsers finds
    // these users for their channels.
    @Override
    public Object updateMessages(final List<ChannelUserCrossRef> crossRefs,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfChannelUserCrossRef.insert(crossRefs);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Writes message rows only, all in one transaction. Each row's attachments must be written
    // separately through upsertAll to show up through queryAttachments.
    @Override
    public Object insertMessages(final List<ChatMessageDetails> messages,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfChatMessageDetails.insert(messages);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Deletes every draft message (isDraft = 1) of the channel whose guid is link, and completes
    // with Unit. Nothing is read or returned, and attachments of the deleted drafts stay in
    // ChatAttachment.
    @Override
    public Object getChatById(final String link,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The parameter is bound before the transaction opens. If binding or the delete
                // throws, the finally block still ends the transaction and releases the statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraftsInChannel.acquire();
                int _argIndex = 1;
                if (link == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, link);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteDraftsInChannel.release(_stmt);
                }
            }
        }, $completion);
    }

    // Writes one paging key in its own transaction. A second save with the same key replaces the
    // earlier row, so getPagingKey then returns the newer nextKey.
    @Override
    public Object saveChat(final ChatPagingKey pagingKey,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfChatPagingKey.insert(pagingKey);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Deletes the delivered messages (delivered = 1) of one channel and keeps undelivered ones.
    // The attachments of deleted messages stay in ChatAttachment unless removeChat is called for
    // each message.
    @Override
    public Object deleteChat(final String guid,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeliveredInChannel.acquire();
                int _argIndex = 1;
                if (guid == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, guid);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteDeliveredInChannel.release(_stmt);
                }
            }
        }, $completion);
    }

    // Deletes every message in every channel in one transaction. Attachments, channels, users and
    // links stay in their tables.
    @Override
    public Object deleteAll(final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllMessages.release(_stmt);
                }
            }
        }, $completion);
    }

    // Deletes every channel row and completes with Unit, returning no rows. observeMessages
    // re-emits 0 afterwards, and the getSettings paging source is invalidated.
    @Override
    public Object getChats(final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllChannels.release(_stmt);
                }
            }
        }, $completion);
    }

    // Deletes all attachments whose parentMessageGuid equals messageGuid. A null guid binds NULL
    // and deletes nothing, because = NULL never matches.
    @Override
    public Object removeChat(final String messageGuid,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttachments.acquire();
                int _argIndex = 1;
                if (messageGuid == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, messageGuid);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAttachments.release(_stmt);
                }
            }
        }, $completion);
    }

    // Writes attachment rows in one transaction, replacing stored rows that clash on a key. Paging
    // sources from getSettingsFor are invalidated, because they watch ChatAttachment.
    @Override
    public Object upsertAll(final List<ChatAttachment> chats,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfChatAttachment.insert(chats);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Deletes every channel–user link row. User and channel rows remain, but every channel then
    // reads back with an empty user list.
    @Override
    public Object fetchAll(final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCrossRefs.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllCrossRefs.release(_stmt);
                }
            }
        }, $completion);
    }

    // Deletes every user row. Link rows remain, but the INNER JOIN in queryUsers then returns no
    // users for them.
    @Override
    public Object clearCache(final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllUsers.release(_stmt);
                }
            }
        }, $completion);
    }

    // A blocking read that returns the latest date among failed messages of one channel, or null
    // when the channel has none. If failed messages are dated 100 ms and 250 ms, it returns 250
    // ms. NULL dates sort last in DESC order, so a dated failed message is always chosen over an
    // undated one.
    @Override
    public Date getDate(final String guid) {
        final String _sql = "SELECT date FROM ChatMessageDetails WHERE channelGuid = ? AND failed = 1 ORDER BY date DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        // Room throws here if a suspending transaction is active, which keeps this blocking read
        // out of one.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Date _result;
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                // A NULL date is passed on as a null Long, and DateConverter.toDate decides what
                // that becomes.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = DateConverter.toDate(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Reads through a locally acquired query, so the statement is released as soon as its
            // one use ends.
            _statement.release();
        }
    }

    // A suspending lookup of the paging key whose label equals guid. It resolves to null when no
    // row matches. The query runs outside a transaction.
    @Override
    public Object getPagingKey(final String guid, final Continuation $completion) {
        final String _sql = "SELECT * FROM ChatPagingKey WHERE label = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        // The cancellation signal lets Room cancel the running SQLite query if the calling
        // coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatPagingKey>() {
            @Override
            public ChatPagingKey call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow fails fast if the SELECT * result lacks label or
                    // nextKey, instead of reading the wrong column.
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                    final ChatPagingKey _result;
                    // Only the first row is read. A missing row gives null rather than an empty
                    // key object.
                    if (_cursor.moveToFirst()) {
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpNextKey;
                        if (_cursor.isNull(_cursorIndexOfNextKey)) {
                            _tmpNextKey = null;
                        } else {
                            _tmpNextKey = _cursor.getString(_cursorIndexOfNextKey);
                        }
                        _result = new ChatPagingKey(_tmpLabel,_tmpNextKey);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released at the end of call, so each returned computation
                    // queries once and can't be re-run.
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Pages all channels, newest updatedAt first. Ties are broken by channelGuid, so two channels
    // with the same timestamp keep a fixed order across page loads. The source watches the
    // channel, link and user tables, so edits to a channel's users also invalidate the loaded
    // pages.
    @Override
    public PagingSource getSettings() {
        final String _sql = "SELECT * FROM ChatChannelDetails ORDER BY updatedAt DESC, channelGuid";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each load. convertRows
        // sees only that page's rows; a load of 20 at offset 40, for example, gets at most 20.
        return new LimitOffsetPagingSource(_statement, __db, "ChannelUserCrossRef", "ChatUser", "ChatChannelDetails") {
            @Override
            @SuppressWarnings("LocalVariableHidesMemberVariable")
            protected List<ChatChannel> convertRows(final Cursor _cursor) {
                final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channelGuid");
                final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
                final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(_cursor, "previewText");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                final int _cursorIndexOfLastFailedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFailedMessage");
                // First pass: one empty user list per channel guid on this page. Duplicate guids
                // share the list created on first sight.
                final ArrayMap<String, ArrayList<ChatUser>> _collectionUsers = new ArrayMap<String, ArrayList<ChatUser>>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfChannelGuid);
                    ArrayList<ChatUser> _tmpRelation = _collectionUsers.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<ChatUser>();
                        _collectionUsers.put(_tmpKey, _tmpRelation);
                    }
                }
                // Rewinds to before the first row, so the second pass starts at row 0. Without
                // this, the second loop would see no rows.
                _cursor.moveToPosition(-1);
                // One batched query fetches users for every channel on the page, instead of one
                // query per channel.
                queryUsers(_collectionUsers);
                final List<ChatChannel> _result = new ArrayList<ChatChannel>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ChatChannelDetails _item;
                    final String _tmpChannelGuid;
                    if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
                        _tmpChannelGuid = null;
                    } else {
                        _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
                    }
                    final int _tmpChannelId;
                    _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                    final String _tmpDisplayName;
                    if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                        _tmpDisplayName = null;
                    } else {
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                    }
                    final boolean _tmpUnread;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfUnread);
                    _tmpUnread = _tmp != 0;
                    final String _tmpPreviewText;
                    if (_cursor.isNull(_cursorIndexOfPreviewText)) {
                        _tmpPreviewText = null;
                    } else {
                        _tmpPreviewText = _cursor.getString(_cursorIndexOfPreviewText);
                    }
                    final Date _tmpUpdatedAt;
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                    }
                    // A NULL updatedAt ends the whole page load with IllegalStateException, rather
                    // than producing a channel without a date.
                    final Date _tmp_2 = DateConverter.toDate(_tmp_1);
                    if (_tmp_2 == null) {
                        throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                    } else {
                        _tmpUpdatedAt = _tmp_2;
                    }
                    final Date _tmpLastFailedMessage;
                    final Long _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfLastFailedMessage)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getLong(_cursorIndexOfLastFailedMessage);
                    }
                    // lastFailedMessage follows the same rule: a NULL here fails the page load.
                    final Date _tmp_4 = DateConverter.toDate(_tmp_3);
                    if (_tmp_4 == null) {
                        throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                    } else {
                        _tmpLastFailedMessage = _tmp_4;
                    }
                    _item = new ChatChannelDetails(_tmpChannelGuid,_tmpChannelId,_tmpDisplayName,_tmpUnread,_tmpPreviewText,_tmpUpdatedAt,_tmpLastFailedMessage);
                    // The user list is looked up by the same guid string used as the map key in
                    // the first pass.
                    final ArrayList<ChatUser> _tmpUsersCollection = _collectionUsers.get(_cursor.getString(_cursorIndexOfChannelGuid));
                    final ArrayList<ChatUser> _tmpUsers;
                    // This fallback only applies if the guid wasn't collected in the first pass.
                    // Otherwise a channel with no users gets the empty list made there.
                    if (_tmpUsersCollection != null) {
                        _tmpUsers = _tmpUsersCollection;
                    } else {
                        _tmpUsers = new ArrayList<ChatUser>();
                    }
                    final ChatChannel _item_1 = new ChatChannel(_item,_tmpUsers);
                    _result.add(_item_1);
                }
                return _result;
            }
        };
    }

    // Pages one channel's non-draft messages, newest date first, with attachments. The source
    // watches ChatMessageDetails and ChatAttachment, so upsertAll or removeChat also refresh the
    // loaded pages.
    @Override
    public PagingSource getSettingsFor(final String link) {
        final String _sql = "SELECT * FROM ChatMessageDetails WHERE channelGuid = ? and isDraft == 0 ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (link == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, link);
        }
        return new LimitOffsetPagingSource(_statement, __db, "ChatAttachment", "ChatMessageDetails") {
            @Override
            @SuppressWarnings("LocalVariableHidesMemberVariable")
            protected List<ChatChannelMessage> convertRows(final Cursor _cursor) {
                final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "messageGuid");
                final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channelGuid");
                final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
                final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
                final int _cursorIndexOfIsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "isDraft");
                // Same two-pass shape as getSettings, keyed by messageGuid. Pass one collects
                // keys, queryAttachments fills the lists, then pass two builds each message with
                // its list.
                final ArrayMap<String, ArrayList<ChatAttachment>> _collectionAttachments = new ArrayMap<String, ArrayList<ChatAttachment>>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfMessageGuid);
                    ArrayList<ChatAttachment> _tmpRelation = _collectionAttachments.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<ChatAttachment>();
                        _collectionAttachments.put(_tmpKey, _tmpRelation);
                    }
                }
                // Without this rewind, the second loop would start past the last row and return an
                // empty page.
                _cursor.moveToPosition(-1);
                queryAttachments(_collectionAttachments);
                final List<ChatChannelMessage> _result = new ArrayList<ChatChannelMessage>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ChatMessageDetails _item;
                    final String _tmpMessageGuid;
                    if (_cursor.isNull(_cursorIndexOfMessageGuid)) {
                        _tmpMessageGuid = null;
                    } else {
                        _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
                    }
                    final String _tmpChannelGuid;
                    if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
                        _tmpChannelGuid = null;
                    } else {
                        _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
                    }
                    final boolean _tmpFromMe;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfFromMe);
                    _tmpFromMe = _tmp != 0;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final Date _tmpDate;
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                    }
                    // Unlike the channel dates, a NULL message date is accepted and handed to the
                    // constructor as whatever toDate returns.
                    _tmpDate = DateConverter.toDate(_tmp_1);
                    final String _tmpText;
                    if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmpText = null;
                    } else {
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                    }
                    final boolean _tmpFailed;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfFailed);
                    _tmpFailed = _tmp_2 != 0;
                    final boolean _tmpDelivered;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDelivered);
                    _tmpDelivered = _tmp_3 != 0;
                    final boolean _tmpIsSystemMessage;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
                    _tmpIsSystemMessage = _tmp_4 != 0;
                    final boolean _tmpIsDraft;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsDraft);
                    _tmpIsDraft = _tmp_5 != 0;
                    _item = new ChatMessageDetails(_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpIsSystemMessage,_tmpIsDraft);
                    // The attachment list comes from the map filled by queryAttachments. A message
                    // with none gets the empty list created in the first pass.
                    final ArrayList<ChatAttachment> _tmpAttachmentsCollection = _collectionAttachments.get(_cursor.getString(_cursorIndexOfMessageGuid));
                    final ArrayList<ChatAttachment> _tmpAttachments;
                    if (_tmpAttachmentsCollection != null) {
                        _tmpAttachments = _tmpAttachmentsCollection;
                    } else {
                        _tmpAttachments = new ArrayList<ChatAttachment>();
                    }
                    final ChatChannelMessage _item_1 = new ChatChannelMessage(_item,_tmpAttachments);
                    _result.add(_item_1);
                }
                return _result;
            }
        };
    }

    // A blocking read that returns the first draft message (isDraft = 1) of channel message, with
    // its attachments, or null if the channel has no draft. The query has no ORDER BY, so with
    // several drafts the row returned is whichever SQLite yields first.
    @Override
    public ChatChannelMessage findMessage(final String message) {
        final String _sql = "SELECT * FROM ChatMessageDetails WHERE channelGuid = ? AND isDraft = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (message == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, message);
        }
        __db.assertNotSuspendingTransaction();
        // Both the message query and the attachment query run inside one transaction, so the
        // attachments read belong to the same committed state as the message.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "messageGuid");
                final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channelGuid");
                final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
                final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
                final int _cursorIndexOfIsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "isDraft");
                final ArrayMap<String, ArrayList<ChatAttachment>> _collectionAttachments = new ArrayMap<String, ArrayList<ChatAttachment>>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfMessageGuid);
                    ArrayList<ChatAttachment> _tmpRelation = _collectionAttachments.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<ChatAttachment>();
                        _collectionAttachments.put(_tmpKey, _tmpRelation);
                    }
                }
                // The cursor is walked twice, first to collect the key and then to build the
                // result, so it is rewound between the passes.
                _cursor.moveToPosition(-1);
                // Even with LIMIT 1 this goes through the batch helper, with one key.
                queryAttachments(_collectionAttachments);
                final ChatChannelMessage _result;
                if (_cursor.moveToFirst()) {
                    final ChatMessageDetails _tmpChatMessageDetails;
                    final String _tmpMessageGuid;
                    if (_cursor.isNull(_cursorIndexOfMessageGuid)) {
                        _tmpMessageGuid = null;
                    } else {
                        _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
                    }
                    final String _tmpChannelGuid;
                    if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
                        _tmpChannelGuid = null;
                    } else {
                        _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
                    }
                    final boolean _tmpFromMe;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfFromMe);
                    _tmpFromMe = _tmp != 0;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final Date _tmpDate;
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                    }
                    _tmpDate = DateConverter.toDate(_tmp_1);
                    final String _tmpText;
                    if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmpText = null;
                    } else {
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                    }
                    final boolean _tmpFailed;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfFailed);
                    _tmpFailed = _tmp_2 != 0;
                    final boolean _tmpDelivered;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDelivered);
                    _tmpDelivered = _tmp_3 != 0;
                    final boolean _tmpIsSystemMessage;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
                    _tmpIsSystemMessage = _tmp_4 != 0;
                    final boolean _tmpIsDraft;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsDraft);
                    _tmpIsDraft = _tmp_5 != 0;
                    _tmpChatMessageDetails = new ChatMessageDetails(_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpIsSystemMessage,_tmpIsDraft);
                    final ArrayList<ChatAttachment> _tmpAttachmentsCollection = _collectionAttachments.get(_cursor.getString(_cursorIndexOfMessageGuid));
                    final ArrayList<ChatAttachment> _tmpAttachments;
                    if (_tmpAttachmentsCollection != null) {
                        _tmpAttachments = _tmpAttachmentsCollection;
                    } else {
                        _tmpAttachments = new ArrayList<ChatAttachment>();
                    }
                    _result = new ChatChannelMessage(_tmpChatMessageDetails,_tmpAttachments);
                } else {
                    _result = null;
                }
                // Marking a read-only transaction successful makes endTransaction commit rather
                // than roll back. Either way no data changes.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // This outer finally ends the transaction even if opening the cursor throws, before
            // the inner try is entered.
            __db.endTransaction();
        }
    }

    // Same as findMessage, but it looks the message up by its own messageGuid and ignores the
    // draft flag. A null guid binds NULL and returns null, since = NULL never matches.
    @Override
    public ChatChannelMessage findChat(final String message) {
        final String _sql = "SELECT * FROM ChatMessageDetails WHERE messageGuid = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (message == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, message);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "messageGuid");
                final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channelGuid");
                final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
                final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
                final int _cursorIndexOfIsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "isDraft");
                final ArrayMap<String, ArrayList<ChatAttachment>> _collectionAttachments = new ArrayMap<String, ArrayList<ChatAttachment>>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfMessageGuid);
                    ArrayList<ChatAttachment> _tmpRelation = _collectionAttachments.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<ChatAttachment>();
                        _collectionAttachments.put(_tmpKey, _tmpRelation);
                    }
                }
                _cursor.moveToPosition(-1);
                queryAttachments(_collectionAttachments);
                final ChatChannelMessage _result;
                if (_cursor.moveToFirst()) {
                    final ChatMessageDetails _tmpChatMessageDetails;
                    final String _tmpMessageGuid;
                    if (_cursor.isNull(_cursorIndexOfMessageGuid)) {
                        _tmpMessageGuid = null;
                    } else {
                        _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
                    }
                    final String _tmpChannelGuid;
                    if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
                        _tmpChannelGuid = null;
                    } else {
                        _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
                    }
                    final boolean _tmpFromMe;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfFromMe);
                    _tmpFromMe = _tmp != 0;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final Date _tmpDate;
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                    }
                    _tmpDate = DateConverter.toDate(_tmp_1);
                    final String _tmpText;
                    if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmpText = null;
                    } else {
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                    }
                    final boolean _tmpFailed;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfFailed);
                    _tmpFailed = _tmp_2 != 0;
                    final boolean _tmpDelivered;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDelivered);
                    _tmpDelivered = _tmp_3 != 0;
                    final boolean _tmpIsSystemMessage;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
                    _tmpIsSystemMessage = _tmp_4 != 0;
                    final boolean _tmpIsDraft;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsDraft);
                    _tmpIsDraft = _tmp_5 != 0;
                    _tmpChatMessageDetails = new ChatMessageDetails(_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpIsSystemMessage,_tmpIsDraft);
                    final ArrayList<ChatAttachment> _tmpAttachmentsCollection = _collectionAttachments.get(_cursor.getString(_cursorIndexOfMessageGuid));
                    final ArrayList<ChatAttachment> _tmpAttachments;
                    if (_tmpAttachmentsCollection != null) {
                        _tmpAttachments = _tmpAttachmentsCollection;
                    } else {
                        _tmpAttachments = new ArrayList<ChatAttachment>();
                    }
                    _result = new ChatChannelMessage(_tmpChatMessageDetails,_tmpAttachments);
                } else {
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // A blocking read that returns one channel by guid, with its users from the link table, or
    // null if no row matches. As in getSettings, a NULL updatedAt or lastFailedMessage throws
    // IllegalStateException instead of returning.
    @Override
    public ChatChannel getUser(final String guid) {
        final String _sql = "SELECT * FROM ChatChannelDetails WHERE channelGuid = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channelGuid");
                final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
                final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(_cursor, "previewText");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                final int _cursorIndexOfLastFailedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFailedMessage");
                final ArrayMap<String, ArrayList<ChatUser>> _collectionUsers = new ArrayMap<String, ArrayList<ChatUser>>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfChannelGuid);
                    ArrayList<ChatUser> _tmpRelation = _collectionUsers.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<ChatUser>();
                        _collectionUsers.put(_tmpKey, _tmpRelation);
                    }
                }
                _cursor.moveToPosition(-1);
                // Runs the join for the single collected channel guid. fetchAll or clearCache
                // leave this channel's user list empty.
                queryUsers(_collectionUsers);
                final ChatChannel _result;
                if (_cursor.moveToFirst()) {
                    final ChatChannelDetails _tmpChatChannelDetails;
                    final String _tmpChannelGuid;
                    if (_cursor.isNull(_cursorIndexOfChannelGuid)) {
                        _tmpChannelGuid = null;
                    } else {
                        _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
                    }
                    final int _tmpChannelId;
                    _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                    final String _tmpDisplayName;
                    if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                        _tmpDisplayName = null;
                    } else {
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                    }
                    final boolean _tmpUnread;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfUnread);
                    _tmpUnread = _tmp != 0;
                    final String _tmpPreviewText;
                    if (_cursor.isNull(_cursorIndexOfPreviewText)) {
                        _tmpPreviewText = null;
                    } else {
                        _tmpPreviewText = _cursor.getString(_cursorIndexOfPreviewText);
                    }
                    final Date _tmpUpdatedAt;
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                    }
                    final Date _tmp_2 = DateConverter.toDate(_tmp_1);
                    if (_tmp_2 == null) {
                        throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                    } else {
                        _tmpUpdatedAt = _tmp_2;
                    }
                    final Date _tmpLastFailedMessage;
                    final Long _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfLastFailedMessage)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getLong(_cursorIndexOfLastFailedMessage);
                    }
                    final Date _tmp_4 = DateConverter.toDate(_tmp_3);
                    if (_tmp_4 == null) {
                        throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                    } else {
                        _tmpLastFailedMessage = _tmp_4;
                    }
                    _tmpChatChannelDetails = new ChatChannelDetails(_tmpChannelGuid,_tmpChannelId,_tmpDisplayName,_tmpUnread,_tmpPreviewText,_tmpUpdatedAt,_tmpLastFailedMessage);
                    final ArrayList<ChatUser> _tmpUsersCollection = _collectionUsers.get(_cursor.getString(_cursorIndexOfChannelGuid));
                    final ArrayList<ChatUser> _tmpUsers;
                    if (_tmpUsersCollection != null) {
                        _tmpUsers = _tmpUsersCollection;
                    } else {
                        _tmpUsers = new ArrayList<ChatUser>();
                    }
                    _result = new ChatChannel(_tmpChatChannelDetails,_tmpUsers);
                } else {
                    _result = null;
                }
                // Commits the read-only transaction, as in findMessage.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // A blocking single-row read of one user by userGuid, without a transaction, since it touches
    // only the ChatUser table. It returns null when no row matches or guid is null. Only the first
    // row is read if several match.
    @Override
    public ChatUser getUserById(final String guid) {
        final String _sql = "SELECT * FROM ChatUser WHERE userGuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is read once, straight through, so it needs no copy and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userGuid");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isMe");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
            final ChatUser _result;
            if (_cursor.moveToFirst()) {
                final String _tmpUserGuid;
                if (_cursor.isNull(_cursorIndexOfUserGuid)) {
                    _tmpUserGuid = null;
                } else {
                    _tmpUserGuid = _cursor.getString(_cursorIndexOfUserGuid);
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
                final String _tmpFullName;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFullName = null;
                } else {
                    _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final boolean _tmpIsMe;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMe);
                _tmpIsMe = _tmp != 0;
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpContactType;
                if (_cursor.isNull(_cursorIndexOfContactType)) {
                    _tmpContactType = null;
                } else {
                    _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                }
                _result = new ChatUser(_tmpUserGuid,_tmpFirstName,_tmpLastName,_tmpFullName,_tmpImageUrl,_tmpIsMe,_tmpEmail,_tmpContactType);
            } else {
                // No matching row gives null rather than an empty user object.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
