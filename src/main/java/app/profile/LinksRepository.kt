/*
 * Stores one link result per contact scope in a local SQLite table and exposes reads and writes as
 * Rx types. Each public method wraps a single call on the private LinksDbHelper in a task handed
 * to RxSchedulers, so SQL lives in the helper and Rx plumbing in the outer class. Rows are keyed
 * by contact guid plus merged flag; a save updates the row found for that pair or inserts one, and
 * clearing deletes every row.
 */
package app.profile

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ralmetia.GlobalApplication
import contacts.ContactScopedRequest
import contacts.LinkResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import app.json.toJsonString
import logging.Logger2
import org.json.JSONObject
import app.loans.RxSchedulers

class LinksRepository(
    app: GlobalApplication
) {
    private val helper = LinksDbHelper(app)

    fun clearLinks(): Completable {
        class ClearLinksTask : () -> Unit {
            override fun invoke() {
                helper.clearTable()
            }
        }

        return RxSchedulers.completableFromAction(ClearLinksTask())
    }

    fun findLink(request: ContactScopedRequest): Maybe<LinkResult> {
        class FindLinkTask : (MaybeEmitter<LinkResult>) -> Unit {
            override fun invoke(emitter: MaybeEmitter<LinkResult>) {
                // A missing row yields null, which ends the Maybe empty instead of with a value.
                val link = helper.queryLink(request)
                if (link != null) {
                    emitter.onSuccess(link)
                } else {
                    emitter.onComplete()
                }
            }
        }

        return RxSchedulers.maybeFromEmitter(FindLinkTask())
    }

    fun saveLink(request: ContactScopedRequest, response: LinkResult): Maybe<LinkResult> {
        class SaveLinkTask : (MaybeEmitter<LinkResult>) -> Unit {
            override fun invoke(emitter: MaybeEmitter<LinkResult>) {
                helper.upsertLink(request, response)
                // The emitted value is the caller's own response, not a re-read of the stored row.
                emitter.onSuccess(response)
            }
        }

        return RxSchedulers.maybeFromEmitter(SaveLinkTask())
    }

    companion object {
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops all stored links.
         */
        private const val DATABASE_VERSION = 1
    }

    private class LinksDbHelper(
        app: GlobalApplication
    ) : SQLiteOpenHelper(app, "LINKS_DB", null, DATABASE_VERSION) {
        companion object {
            private const val TABLE_NAME = "LINKS"
        }

        fun clearTable() {
            // A null where clause deletes every row in the table.
            writableDatabase.delete(TABLE_NAME, null, null)
        }

        private fun queryLinks(contactKey: ContactScopedRequest, projection: Array<String>): Cursor {
            val db = readableDatabase
            val selection = "CONTACT_ID=? AND MERGED_FLAG=?"
            // Both values are bound arguments; a null contact key becomes an empty guid, the same
            // fallback buildValues writes, and the merged flag is matched as the text 1 or 0.
            val selectionArgs = arrayOf(contactKey.contactKey?.guid ?: "", if (contactKey.isMerged) "1" else "0")
            return db.query(
                TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
            )
        }

        private fun parseLink(data: Cursor): LinkResult {
            // A stored value that is not valid JSON makes the JSONObject constructor throw.
            val json = JSONObject(data.getString(data.getColumnIndex("LINKS")))
            return LinkResult.fromJson(json)
        }

        fun queryLink(request: ContactScopedRequest): LinkResult? {
            val query = queryLinks(request, arrayOf("LINKS"))
            // Only the first matching row is read, and use closes the cursor even if parsing
            // throws.
            return query.use {
                if (query.moveToFirst()) {
                    parseLink(query)
                } else {
                    null
                }
            }
        }

        private fun buildValues(contactKey: ContactScopedRequest, link: LinkResult, id: Int?): ContentValues {
            val row = ContentValues()
            if (id != null) {
                row.put("_ID", id)
            }
            row.put("CONTACT_ID", contactKey.contactKey?.guid ?: "")
            // SQLite stores the Boolean as 1 or 0, which is what queryLinks compares against.
            row.put("MERGED_FLAG", contactKey.isMerged)
            row.put("LINKS", link.toJson().toJsonString())
            return row
        }

        /**
         * Looks up the row id for this guid and merged flag, then inserts when none exists or
         * overwrites that row; a first save for a contact inserts, and a second save for the same
         * pair updates the same _ID.
         */
        fun upsertLink(request: ContactScopedRequest, response: LinkResult) {
            val query = queryLinks(request, arrayOf("_ID"))
            // The cursor is closed before any write begins.
            val id = query.use {
                if (query.moveToFirst()) {
                    query.getInt(query.getColumnIndex("_ID"))
                } else {
                    null
                }
            }

            if (id == null) {
                writableDatabase.insert(
                    TABLE_NAME,
                    null,
                    buildValues(request, response, null)
                )
            } else {
                val row = buildValues(request, response, null)

                writableDatabase.update(
                    TABLE_NAME,
                    row,
                    "_ID = ?",
                    arrayOf(id.toString())
                )
            }
        }

        override fun onCreate(db: SQLiteDatabase?) {
            // LINKS is declared BLOB but receives the JSON text built in buildValues.
            db?.execSQL("CREATE TABLE $TABLE_NAME (_ID INTEGER PRIMARY KEY AUTOINCREMENT, CONTACT_ID TEXT, MERGED_FLAG BOOLEAN NOT NULL DEFAULT 0, LINKS BLOB)")
        }

        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            Logger2.log("Upgrading database from version $oldVersion to $newVersion, which will destroy all old data")
            // Any version change discards every stored link rather than migrating it.
            db?.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
            onCreate(db)
        }
    }
}
