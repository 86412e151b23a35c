/*
 * Keeps stats in a local SQLite table and exposes each operation as an RxJava Completable or
 * Single built through RxSchedulers. saveStat inserts a stat. loadStats reads every stat back as a
 * GenericStatEntry carrying its row id, and deleteStats removes stats by those ids. Messages are
 * kept as JSON text and parsed back into maps on read.
 */
package app.di.providers

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.json.toJsonString
import app.json.toMap
import app.loans.RxSchedulers
import logging.Logger2
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONObject

class StatsRepository(app: GlobalApplication) {
    private val database = StatsDatabase(app)

    fun deleteStats(ids: List<Int>): Completable {
        return RxSchedulers.completableFromAction {
            database.deleteByIds(ids)
        }
    }

    /**
     * Reads every stored row in one query; an empty table gives an empty list.
     */
    fun loadStats(): Single<List<GenericStatEntry>> {
        return RxSchedulers.singleFromEmitter<List<GenericStatEntry>> {
            it.onSuccess(database.readAll())
        }
    }

    fun saveStat(statEntry: StatEntry): Completable {
        return RxSchedulers.completableFromAction {
            database.insertStat(statEntry)
        }
    }

    /**
     * SQLite database of stats
     */
    private class StatsDatabase(app: GlobalApplication) : SQLiteOpenHelper(app, DATABASE_NAME, null, DATABASE_VERSION) {
        fun readAll(): List<GenericStatEntry> {
            val entries = arrayListOf<GenericStatEntry>()
            readableDatabase.rawQuery("SELECT * FROM STATS", null)
                .use {
                    while (it.moveToNext()) {
                        entries.add(readStatEntry(it))
                    }
                }
            return entries
        }

        fun deleteByIds(ids: List<Int>) {
            // Ids are joined into the IN list, so [3, 7] becomes DELETE FROM STATS WHERE _ID IN
            // (3,7).
            val query = "DELETE FROM STATS WHERE _ID IN (${ids.joinToString(",")})"
            writableDatabase.execSQL(query)
        }

        fun insertStat(statEntry: StatEntry) {
            writableDatabase.insert(TABLE_NAME, null, statEntry.toContentValues())
        }

        /**
         * _ID is written only when the entry has a database id, so new entries get an
         * autoincremented one. The message map is stored as JSON text.
         */
        private fun StatEntry.toContentValues(): ContentValues {
            return ContentValues().apply {
                if (databaseId != -1) {
                    put(ID, databaseId)
                }
                put(MESSAGE, msg.toJsonString())
                put(TIMESTAMP, timestamp)
                put(TYPE, type)
                put(APP_VERSION, appVersion)
                put(USER_GUID, userGuid)
            }
        }

        private fun Cursor.readMessage(rsIndex: Int): Map<String, Any> {
            val msg = getString(rsIndex)
            // A blank stored message reads back as an empty map instead of being parsed.
            return if (!msg.isBlank()) JSONObject(msg).toMap() else emptyMap()
        }

        private fun readStatEntry(rs: Cursor): GenericStatEntry {
            val msg = rs.readMessage(rs.getColumnIndex(MESSAGE))
            val type = rs.getString(rs.getColumnIndex(TYPE))
            return GenericStatEntry(type, msg).apply {
                databaseId = rs.getInt(rs.getColumnIndex(ID))
                userGuid = rs.getString(rs.getColumnIndex(USER_GUID))
                // The stored timestamp replaces the one the constructor just set, so loaded stats
                // keep their original time.
                timestamp = rs.getString(rs.getColumnIndex(TIMESTAMP))
                appVersion = rs.getString(rs.getColumnIndex(APP_VERSION))
            }
        }

        override fun onCreate(db: SQLiteDatabase?) {
            // _ID autoincrements; MESSAGE is declared BLOB but is written and read as a string.
            db?.execSQL("CREATE TABLE $TABLE_NAME ($ID INTEGER PRIMARY KEY AUTOINCREMENT, $TYPE TEXT, $USER_GUID TEXT, $MESSAGE BLOB, $APP_VERSION TEXT, $TIMESTAMP TEXT)")
        }

        /**
         * Any version change drops the table, losing every stored stat, and recreates it empty.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            Logger2.warn("Upgrading database from version $oldVersion to $newVersion, which will destroy all old data")
            db?.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
            onCreate(db)
        }

        companion object {
            /**
             * Raising this triggers onUpgrade on existing installs, which wipes all stored stats.
             */
            const val DATABASE_VERSION = 1
            const val DATABASE_NAME = "STATS_DB"
            private const val TABLE_NAME = "STATS"
            private const val TYPE = "TYPE"
            private const val USER_GUID = "USER_GUID"
            private const val MESSAGE = "MESSAGE"
            private const val APP_VERSION = "APP_VERSION"
            private const val TIMESTAMP = "TIMESTAMP"
            private const val ID = "_ID"
        }
    }

    companion object
}
