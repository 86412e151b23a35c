/*
 * Serves the glossary term list, either from a local SQLite table or from the network service.
 * loadGlossary builds two sources. The network source rewrites the table on success and records
 * the update time in preferences. The database source yields the stored list only when it is
 * non-empty. The stored list is tried first when the load is not forced and the recorded time is
 * fresh; otherwise only the network is used.
 */
package glossary2

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import api.ApiClients
import app.loans.RxSchedulers
import app.prefs.AppPreferences
import app.prefs.LongPref
import com.ralmetia.GlobalApplication
import glossary.GlossaryItem
import glossary.GlossaryList
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GlossaryRepository(private val application: GlobalApplication, private val prefs: AppPreferences, private val snServiceProvider: ApiClients) {
    /**
     * Created lazily, so the database helper is built only when a load first reads or writes the
     * table.
     */
    private val glossaryHelper by lazy {
        GlossaryDatabase(application)
    }

    fun loadGlossary(force: Boolean): Single<List<GlossaryItem>> {
        val glossaryList = this.snServiceProvider.service.getGlossaryTerms()
        // On success the fetched terms overwrite every stored row, so the database always holds
        // the last list fetched from the network, and the time of the fetch is kept.
        val src = glossaryList.map(GlossaryListReader::readGlossary).doOnSuccess {
            glossaryHelper.replaceAll(it)
            prefs.setLongValue(LongPref.LAST_GLOSSARY_UPDATE, System.currentTimeMillis())
        }

        // Reads the whole table when subscribed. An empty table still emits an empty list, which
        // the filter below turns into an empty result.
        val glossaryItemList = RxSchedulers.maybeFromEmitter<List<GlossaryItem>> {
            it.onSuccess(glossaryHelper.readAll())
        }
        val dbMaybe = glossaryItemList.filter { !EmptyListCheck.checkEmpty(it) }

        // The stored glossary is used while the last update is less than a day old
        val fromCache = !force && prefs.getLongValue(LongPref.LAST_GLOSSARY_UPDATE) >= System.currentTimeMillis() - CACHE_TIME

        // concat subscribes to the network source only after the database source completes without
        // a value, so a non-empty cache skips the request. Example: with the update time 23 hours
        // old and rows stored, the rows are returned; at 25 hours, or with force set, the network
        // is used. If no source yields a list, an empty list is emitted.
        return (if (fromCache) Maybe.concat(dbMaybe, src).firstElement() else src)
            .toSingle(emptyList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private object EmptyListCheck {
        fun checkEmpty(src: List<GlossaryItem>):Boolean {
            return src.isEmpty()
        }
    }


    private object GlossaryListReader {
        fun readGlossary(glossaryList: GlossaryList):List<GlossaryItem> {
            return glossaryList.terms
        }
    }

    private class GlossaryDatabase(application: GlobalApplication) : SQLiteOpenHelper(application, GLOSSARY_DB_NAME, null, GLOSSARY_DB_VERSION) {

        companion object {
            private const val GLOSSARY_DB_NAME = "glossary.db"
            private const val GLOSSARY_DB_VERSION = 1
        }

        /**
         * Walks the cursor from the first row to past the last, parsing each row. use closes the
         * cursor even if parsing throws. An empty table gives an empty list.
         */
        fun readAll():List<GlossaryItem> {
            val glossary = mutableListOf<GlossaryItem>()
            val db = readableDatabase

            db.rawQuery("SELECT * FROM glossary", null).use { cursor ->
                if (cursor.count > 0) {
                    cursor.moveToFirst()

                    while (!cursor.isAfterLast) {
                        glossary.add(GlossaryItem.cursorParser(cursor))
                        cursor.moveToNext()
                    }
                }
            }
            return glossary

        }

        /**
         * Update the glossary and delete any removed terms
         */
        fun replaceAll(glossary: List<GlossaryItem>) {
            val db = writableDatabase

            // An empty where clause removes every row, so terms missing from the new list are gone
            // before the new ones are inserted.
            db.delete("glossary", "", null)
            glossary.forEach { term ->
                db.insert("glossary", "null", term.toContentValues())
            }
        }

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                    "create table glossary " +
                            "(title text, description text)"
            )
        }

        /**
         * Any version change drops and recreates the table, so stored terms are lost until the
         * next fetch.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL("DROP TABLE IF EXISTS glossary")
            onCreate(db)
        }
    }

    companion object {
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private const val CACHE_TIME = 24 * 60 * 60 * 1000L

    }
}
