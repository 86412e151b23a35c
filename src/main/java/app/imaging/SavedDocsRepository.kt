/*
 * Keeps saved scan documents in a local SQLite table and exposes reads and writes as Rx Singles
 * that wrap calls on a private SQLiteOpenHelper. A document counts as unsent while its
 * sent_timestamp is an empty string, and most list queries filter on that. Deleting a document
 * first removes its row and any encrypted file, then releases the resources of its scans, then
 * removes the scans through the scan repository. Schema upgrades work by checking which columns
 * exist, not by comparing version numbers.
 */
package app.imaging

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.documents.ScanDocument
import app.loans.RxSchedulers
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

class SavedDocsRepository(
    app: GlobalApplication,
    private val scansDatabase: ScanRepository
) {
    /**
     * SQLiteOpenHelper creates or upgrades the database file on the first readableDatabase or
     * writableDatabase access, not when it is constructed.
     */
    private val helper = SavedDocsDbHelper(app)

    /**
     * If no row has this id, the cursor reaches ScanDocument with no row positioned, so the
     * outcome depends on ScanDocument.
     */
    fun getDocument(id: Long): Single<ScanDocument> =
        RxSchedulers.from {
            s -> s.onSuccess(helper.findById(id))
        }

    fun getAllDocs(): Single<List<ScanDocument>> =
        RxSchedulers.from {
            s -> s.onSuccess(helper.getAll())
        }

    /**
     * When both keys are given, loanAppGuid wins and loanId is ignored; when neither is given, all
     * unsent documents are returned.
     */
    fun getUnsentDocs(loanAppGuid: String?, loanId: String?): Single<List<ScanDocument>> =
        RxSchedulers.from {
            s -> s.onSuccess(helper.getUnsent(loanAppGuid, loanId))
        }

    fun getByAssignmentId(guid: String): Single<List<ScanDocument>> =
        RxSchedulers.from {
            s -> s.onSuccess(helper.queryByAssignmentId(guid))
        }

    fun getFolderDocs(guid: String, loanAppGuid: String?, loanId: String?): Single<List<ScanDocument>> =
        RxSchedulers.from {
            s -> s.onSuccess(helper.queryByFolderGuid(guid, loanAppGuid, loanId))
        }

    fun getByLoanId(guid: String): Single<List<ScanDocument>> =
        RxSchedulers.from {
            s -> s.onSuccess(helper.queryByLoanId(guid))
        }

    fun getByLoanAppGuid(guid: String): Single<List<ScanDocument>> =
        RxSchedulers.from {
            s -> s.onSuccess(helper.queryByLoanAppGuid(guid))
        }

    /**
     * Inserts or updates depending on whether the document is valid and its row still exists, and
     * emits the same object; after an insert it carries the new row id.
     */
    fun saveDocument(docData: ScanDocument): Single<ScanDocument> =
        RxSchedulers.from {
            s -> s.onSuccess(helper.save(docData))
        }

    /**
     * Documents that are not valid complete at once and touch neither the table nor any file. Each
     * andThen step subscribes only after the previous step completes, so an error stops the rest.
     * Scans are released before their rows are deleted.
     */
    fun deleteDocument(docData: ScanDocument): Completable {
        return when (docData.isValid) {
            false -> Completable.complete()
            else -> Completable
                .fromAction { deleteEncFile(docData) }
                .andThen(scansDatabase
                    .getScansByDocAsync(docData.id)
                    .flatMap { scans ->
                        scans.forEach { it.releaseResources() }
                        // Serves only to turn the release side effect into a value that
                        // ignoreElement can drop, so the step becomes a Completable.
                        Single.just(true)
                    }
                    .ignoreElement())
                .andThen(scansDatabase.deleteScanAsync(docData.id))
                .andThen(scansDatabase.deleteScanAsync(docData.id))
                .subscribeOn(Schedulers.io())
        }
    }


    /**
     * The row is deleted before the file check and is not restored if file removal fails. Only
     * encrypted documents have a sibling file ending in "_enc". A null filePath throws inside the
     * try and is only printed.
     */
    private fun deleteEncFile(docData: ScanDocument) {
        helper.delete(docData)
        if (docData.encrypted) {
            try {
                val filePath = docData.filePath!! + "_enc"
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on the caller's thread and clears only this table; scan rows and files stay.
     */
    fun clearAll() {
        helper.deleteAll()
    }

    /**
     * Version 10: raising this number makes Android call onUpgrade on existing databases.
     */
    private class SavedDocsDbHelper(app: GlobalApplication)
        : SQLiteOpenHelper(app, "saved_docs.db", null, 10) {
        override fun onCreate(db: SQLiteDatabase?) {
            // Holds every column that onUpgrade can add, so fresh installs need no migration.
            db?.execSQL("create table saveddocs (_id integer primary key autoincrement, name text, loan_id text, loan_app_guid text, contact_id text, contact_type text, description text, external_path text, timestamp text, sent_timestamp text, assignment_id text, loan_doc_folder_guid text, loan_doc_guid text, is_rejected integer, folder_name text);")
        }

        /**
         * Each step adds a column only if it is missing. This makes the upgrade safe to run from
         * any older schema and to run again.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            if (db == null) return

            var hasLoanId = false
            var hasLoanAppGuid = false
            var hasExternalPath = false
            var hasSentTs = false
            var hasContactId = false
            var hasContactType = false
            var hasAssignmentId = false
            var hasLoanDocFolderGuid = false
            var hasLoanDocGuid = false
            var hasIsRejected = false
            var hasFolderName = false

            // Column names come from the cursor header, so an empty table still reports them;
            // getColumnIndex returns -1 for a missing name.
            db.rawQuery("SELECT * FROM saveddocs", null).use { cursor ->
                if (cursor != null) {
                    hasLoanId = cursor.getColumnIndex("loan_id") > 0
                    hasLoanAppGuid = cursor.getColumnIndex("loan_app_guid") > 0
                    hasExternalPath = cursor.getColumnIndex("external_path") > 0
                    hasSentTs = cursor.getColumnIndex("sent_timestamp") > 0
                    hasContactId = cursor.getColumnIndex("contact_id") > 0
                    hasContactType = cursor.getColumnIndex("contact_type") > 0
                    hasAssignmentId = cursor.getColumnIndex("assignment_id") > 0
                    hasLoanDocFolderGuid = cursor.getColumnIndex("loan_doc_folder_guid") > 0
                    hasLoanDocGuid = cursor.getColumnIndex("loan_doc_guid") > 0
                    hasIsRejected = cursor.getColumnIndex("is_rejected") > 0
                    hasFolderName = cursor.getColumnIndex("folder_name") > 0
                }
            }

            if (!hasLoanId) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_id TEXT")
            }

            if (!hasLoanAppGuid) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_app_guid TEXT")
            }

            if (!hasExternalPath) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN external_path TEXT")
            }

            if (!hasSentTs) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN sent_timestamp TEXT")
                // Existing rows get the upgrade time in milliseconds, so they read as sent; the
                // unsent queries only match an empty string, and NULL would not match either.
                db.execSQL("UPDATE saveddocs SET sent_timestamp = ${System.currentTimeMillis()}")
            }

            if (!hasContactId) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN contact_id TEXT")
            }

            if (!hasContactType) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN contact_type TEXT")
            }

            if (!hasAssignmentId) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN assignment_id TEXT")
            }

            if (!hasLoanDocFolderGuid) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_doc_folder_guid TEXT")
            }

            if (!hasLoanDocGuid) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_doc_guid TEXT")
            }

            if (!hasIsRejected) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN is_rejected INTEGER")
            }

            if (!hasFolderName) {
                db.execSQL("ALTER TABLE saveddocs ADD COLUMN folder_name TEXT")
            }
        }

        /**
         * Reads from the cursor's current position onward; a fresh rawQuery cursor starts before
         * the first row, so every row is read, and an empty cursor gives an empty list.
         */
        fun toList(c: Cursor): List<ScanDocument> {
            val list = mutableListOf<ScanDocument>()
            while (c.moveToNext()) {
                list.add(ScanDocument(c))
            }
            return list
        }

        /**
         * Uses only the first row; any further rows are ignored.
         */
        fun fromCursor(c: Cursor): ScanDocument {
            c.moveToFirst()
            return ScanDocument(c)
        }

        /**
         * SQLiteDatabase.insert returns -1 on failure, and that value is then stored as the id.
         */
        fun insert(docData: ScanDocument): ScanDocument {
            val id = writableDatabase.insert("saveddocs", null, docData.toContentValues())
            docData.id = id
            return docData
        }

        fun update(docData: ScanDocument): ScanDocument {
            writableDatabase.update("saveddocs", docData.toContentValues(), "_id=?", arrayOf(docData.id.toString()))
            return docData
        }

        /**
         * A valid id whose row no longer exists falls back to insert instead of updating nothing.
         */
        fun save(docData: ScanDocument): ScanDocument {
            return when {
                !docData.isValid -> insert(docData)
                exists(docData.id) -> update(docData)
                else -> insert(docData)
            }
        }

        /**
         * Because _id is the primary key, the count is 0 or 1. Any error while reading it is
         * treated as not found.
         */
        fun exists(id: Long): Boolean {
            val sql = "SELECT COUNT(*) FROM saveddocs WHERE _id = ?"
            readableDatabase.rawQuery(sql, arrayOf(id.toString())).use { cursor ->
                try {
                    cursor.moveToFirst()
                    return cursor.getInt(0) == 1
                } catch (e: Exception) {
                    return false
                }
            }
        }

        /**
         * Returns the number of rows removed: 0 if the id is absent, otherwise 1.
         */
        fun delete(docData: ScanDocument): Int {
            return writableDatabase.delete("saveddocs", "_id=?", arrayOf(docData.id.toString()))
        }

        /**
         * An empty where clause makes SQLiteDatabase.delete remove every row.
         */
        fun deleteAll() {
            writableDatabase.delete("saveddocs", "", arrayOf<String>())
            readableDatabase.delete("saveddocs", "", arrayOf<String>())
        }

        fun findById(id: Long): ScanDocument {
            readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE _id=?", arrayOf(id.toString())).use { cursor ->
                return fromCursor(cursor)
            }
        }

        fun getAll(): List<ScanDocument> {
            readableDatabase.rawQuery("SELECT * FROM saveddocs", null).use { cursor ->
                return toList(cursor)
            }
        }

        /**
         * Unsent means sent_timestamp is exactly '', which excludes rows where it is NULL.
         */
        fun getUnsent(loanAppGuid: String?, loanId: String?): List<ScanDocument> {
            when {
                loanAppGuid != null -> readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE sent_timestamp='' AND loan_app_guid=?", arrayOf(loanAppGuid)).use { cursor ->
                    return toList(cursor)
                }
                loanId != null -> readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE sent_timestamp='' AND loan_id=?", arrayOf(loanId)).use { cursor ->
                    return toList(cursor)
                }
                else -> readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE sent_timestamp=''", arrayOf<String>()).use { cursor ->
                    return toList(cursor)
                }
            }
        }

        /**
         * Returns only unsent documents for the assignment.
         */
        fun queryByAssignmentId(guid: String): List<ScanDocument> {
            readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE assignment_id=? AND sent_timestamp=''", arrayOf(guid)).use { cursor ->
                return toList(cursor)
            }
        }

        /**
         * Uses the same precedence as getUnsent: loanAppGuid first, then loanId, then no owner
         * filter, and always only unsent rows.
         */
        fun queryByFolderGuid(guid: String, loanAppGuid: String?, loanId: String?): List<ScanDocument> {
            when {
                loanAppGuid != null -> readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE loan_doc_folder_guid=? AND sent_timestamp='' AND loan_app_guid=?", arrayOf(guid, loanAppGuid)).use { cursor ->
                    return toList(cursor)
                }
                loanId != null -> readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE loan_doc_folder_guid=? AND sent_timestamp='' AND loan_id=?", arrayOf(guid, loanId)).use { cursor ->
                    return toList(cursor)
                }
                else -> readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE loan_doc_folder_guid=? AND sent_timestamp=''", arrayOf(guid)).use { cursor ->
                    return toList(cursor)
                }
            }
        }

        /**
         * Unlike the queries above, this one returns sent and unsent documents alike.
         */
        fun queryByLoanId(guid: String): List<ScanDocument> {
            readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE loan_id=?", arrayOf(guid)).use { cursor ->
                return toList(cursor)
            }
        }

        /**
         * Returns all documents for the loan application, whether sent or not.
         */
        fun queryByLoanAppGuid(guid: String): List<ScanDocument> {
            readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE loan_app_guid=?", arrayOf(guid)).use { cursor ->
                return toList(cursor)
            }
        }
    }

    companion object
}
