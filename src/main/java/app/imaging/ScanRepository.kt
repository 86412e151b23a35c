/*
 * Keeps scanned pages in an SQLite table, one row per DocumentPage, keyed by _id and grouped by
 * doc_id. A private SQLiteOpenHelper runs the queries and builds pages from cursors. The outer
 * class wraps most calls in RxJava Completables or Singles from RxSchedulers. saveScan picks
 * update or insert by whether the page already has a stored row, and after an insert the page
 * carries its new row id.
 */
package app.imaging

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ralmetia.GlobalApplication
import app.loans.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import app.documents.DocumentPage

class ScanRepository(app: GlobalApplication) {

    /**
     * Schema version 5; a higher number than the one on disk triggers onUpgrade.
     */
    private class ScanDatabase (app: GlobalApplication) : SQLiteOpenHelper(app, "saved_scans.db", null, 5) {

        /**
         * True only when exactly one row has this id; any exception while reading the count gives
         * false.
         */
        fun exists(id: Long) : Boolean {

            readableDatabase
                .rawQuery("SELECT COUNT(*) FROM savedscans WHERE _id = ?", arrayOf(id.toString()))
                .use {
                    try {
                        it.moveToFirst()
                        return it.getInt(0) == 1
                    } catch (e: Exception) {
                        return false
                    }
                }
        }

        fun deleteScan(scanData: DocumentPage) : Int {
            return writableDatabase.delete("savedscans", "_id=?", arrayOf(scanData.dbId.toString()))
        }

        fun deleteAll() {
            // Empty where clause with no arguments deletes every row.
            writableDatabase.delete("savedscans", "", emptyArray())
            readableDatabase.delete("savedscans", "", emptyArray())
        }

        fun deleteByDocId(id: Long) : Int {
            return writableDatabase.delete("savedscans", "doc_id=?", arrayOf(id.toString()))
        }

        override fun onCreate(database: SQLiteDatabase?) {
            database?.execSQL("create table savedscans (_id integer primary key autoincrement, "
                    + "page_num text, "
                    + "file_dir text, "
                    + "doc_id text, "
                    + "filter_type integer, "
                    + "filter_clean_crop integer, "
                    + "filter_factor integer default 50, "
                    + "timestamp text);")

        }

        /**
         * Adds only the columns the table lacks, so a table that already has them is not altered
         * again.
         */
        override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

            database?.apply {

                val cursor = rawQuery("SELECT * FROM savedscans", null)
                // SELECT * makes the cursor expose all column names, and getColumnIndex returns -1
                // for a name that is absent.
                val (hasFileDir, hasFilterType, hasFilterCleanCrop, hasFilterFactor) = cursor.use {
                    listOf(
                            it.getColumnIndex("file_dir") > 0,
                            it.getColumnIndex("filter_type") > 0,
                            it.getColumnIndex("filter_clean_crop") > 0,
                            it.getColumnIndex("filter_factor") > 0)
                }

                if (!hasFileDir) {
                    execSQL("ALTER TABLE savedscans ADD COLUMN file_dir TEXT");
                }

                if (!hasFilterType) {
                    execSQL("ALTER TABLE savedscans ADD COLUMN filter_type INTEGER");
                }

                if (!hasFilterCleanCrop) {
                    // Rows added by an upgrade get clean crop 1 and factor 50, while onCreate
                    // gives filter_factor a default and filter_clean_crop none.
                    execSQL("ALTER TABLE savedscans ADD COLUMN filter_clean_crop INTEGER DEFAULT 1");
                }

                if (!hasFilterFactor) {
                    execSQL("ALTER TABLE savedscans ADD COLUMN filter_factor INTEGER DEFAULT 50");
                }
            }
        }

        fun getScan(id: Long) : DocumentPage {

            readableDatabase.rawQuery("SELECT * FROM savedscans WHERE _id=?", arrayOf(id.toString())).use {
                return readScan(it)
            }
        }

        /**
         * Reads only the first row of the cursor.
         */
        fun readScan(cursor: Cursor) : DocumentPage {

            // move to the first row as we only queried for a single doc
            cursor.moveToFirst()
            return DocumentPage(cursor)
        }

        fun getScansByDocId(id: Long) : List<DocumentPage> {

            readableDatabase.rawQuery("SELECT * FROM savedscans WHERE doc_id = ?", arrayOf(id.toString())).use {
                return readScans(it)
            }
        }

        fun insertScan(scanData: DocumentPage) : DocumentPage {

            // On failure SQLiteDatabase.insert returns -1, and that value is stored as dbId.
            val scanId = writableDatabase.insert("savedscans", null, scanData.toContentValues())

            // update the original scan data with the new row id
            scanData.dbId =  scanId

            return scanData
        }

        fun readScans(cursor: Cursor) : List<DocumentPage> {

            val scans = mutableListOf<DocumentPage>()

            // A fresh cursor sits before the first row, so moveToNext visits every row in turn.
            while (cursor.moveToNext()) {
                scans.add(DocumentPage(cursor))
            }

            return scans
        }

        fun updateScan(scanData: DocumentPage) : DocumentPage {

            val match = scanData.dbId.toString()

            writableDatabase.let { db ->

                db.update("savedscans", scanData.toContentValues(), "_id=?", arrayOf(match))
            }

            return scanData
        }

        fun saveScan(scanData: DocumentPage) : DocumentPage {

            // Updates only when the page reports being saved and its row still exists; otherwise
            // it inserts a new row and assigns a new id.
            if(scanData.isSaved() && exists(scanData.dbId)) {
                return updateScan(scanData)
            } else {
                return insertScan(scanData)
            }
        }
    }


    private val database : ScanDatabase = ScanDatabase(app)

    /*
    * Get a rxjava completable that deletes the given scan from the database asynchronously
    */
    fun saveScanAsync(scanData: DocumentPage) : Completable {

        // Deletes the row whose _id equals scanData.dbId.
        return RxSchedulers.instance.completableFromAction {

            // remove the scan's row from the database
            database.deleteScan(scanData)
        }
    }

    /**
     * Calls deleteAll directly, on the caller's thread, with no Rx wrapper.
     */
    fun clearAll() {

        database.deleteAll()
    }

    /**
     * Removes all scans that belong to the given document id
     */
    fun deleteScanAsync(id: Long) : Completable {

        return RxSchedulers.instance.completableFromAction {
            database.deleteByDocId(id)
        }
    }

    fun getScanAsync(id: Long) : Single<DocumentPage> {

        // The emitted page comes from getScan, which reads the first row for this id.
        return RxSchedulers.instance.singleFromEmitter {
            it.onSuccess(database.getScan(id))
        }
    }

    fun getScansByDocAsync(id: Long) : Single<List<DocumentPage>>{

        return  RxSchedulers.instance.singleFromEmitter {
            it.onSuccess(database.getScansByDocId(id))
        }
    }

    fun upsertScanAsync(scanData: DocumentPage) : Single<DocumentPage> {

        return RxSchedulers.instance.singleFromEmitter {
            it.onSuccess(database.saveScan(scanData))
        }
    }

    companion object {


    }
}
