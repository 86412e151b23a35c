/*
 * Keeps a local SQLite copy of per-county loan limit rows and exposes it through RxJava types.
 * updateCounties fetches the list from the remote service, saves a default county and state in
 * preferences on the first sync, and replaces the whole table. The read paths (states, stateCodes,
 * findLoanLimit) then query that table. The nested helper holds all the SQL and is created lazily,
 * so nothing touches disk until a read, write or clear is requested. findLoanLimit relies on
 * preferences that updateCounties may have written, so lookups made before a sync may come back
 * empty.
 */
package app.loans

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import api.ApiClients
import app.auth2.SessionStorage
import app.loan.DeviceAuth
import app.loan.LoanLocation
import logging.Logger2
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.ui.util.recordException
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class LoanLimitRepository(
    private val application: GlobalApplication,
    private val prefs: AppPreferences,
    private val sessionStorage: SessionStorage,
    private val snServiceProvider: ApiClients
) {

    /**
     * Lazy, so the helper is only created when first needed; database then returns the same
     * instance on every access.
     */
    private val databaseHelper = lazy { LoanLimitDatabase(application) }
    private val database get() = databaseHelper.value

    /**
     * Every subscription reads the whole table afresh, ordered by state name.
     */
    val states: Single<List<LoanLocation>>
        get() = RxSchedulers.singleFromEmitter {
            it.onSuccess(database.loadAll())
        }

    /**
     * Emits the matching row, or completes empty when no row is found. When state is blank, both
     * state and county come from preferences, so a county passed with a blank state is ignored;
     * for example ("Cook", null) looks up the saved STATE and saved COUNTY instead.
     */
    fun findLoanLimit(county: String?, state: String?): Maybe<LoanLocation> {
        return RxSchedulers.maybeFromEmitter {
            var cty = county
            var stateAbbr = state

            if (stateAbbr.isNullOrBlank()) {
                stateAbbr = prefs.getStringValue(StringPref.STATE)

                // With no saved state, the default state is copied into STATE so later calls find
                // it directly.
                if (stateAbbr.isNullOrBlank()) {
                    stateAbbr = prefs.getStringValue(StringPref.DEFAULT_LO_STATE)
                    prefs.setStringValue(StringPref.STATE, stateAbbr)
                }

                cty = prefs.getStringValue(StringPref.COUNTY)
            }

            // A blank county still gives an empty result here, because the lookup returns null
            // before querying.
            val limit = database.findByStateAndCounty(stateAbbr, cty)

            if (limit != null) {
                it.onSuccess(limit)
            } else {
                it.onComplete()
            }
        }
    }

    val stateCodes: Single<List<String>>
        get() = RxSchedulers.singleFromEmitter {
            it.onSuccess(database.loadStateCodes())
        }

    fun updateCounties(): Completable {

        // Returns an already completed Completable, with no request and no scheduler switch, when
        // the application is not ready.
        if (!application.isReady()) {
            return Completable.complete()
        }

        Logger2.log("UPDATING COUNTIES")

        val loCode = prefs.getOrCreateDeviceId()
        // A missing session token is sent as an empty string rather than failing the call.
        val req = DeviceAuth(
            loCode, sessionStorage.getString("token")
                ?: ""
        )
        return snServiceProvider.service.getCountyLimits(req)
            .map { config ->
                val c = prefs.getStringValue(StringPref.COUNTY)
                // Only the saved county is checked, so the defaults are written on the first
                // successful sync, and STATE is overwritten together with COUNTY.
                if (c == null) {
                    prefs.setStringValue(StringPref.COUNTY, config.defaultCounty)
                    prefs.setStringValue(StringPref.STATE, config.defaultStateAbb)
                }
                config.counties
            }
            .doOnSuccess { database.replaceAll(it) }
            .onErrorComplete { it.printStackTrace(); true }
            .defaultIfEmpty(listOf())
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun clearCache() {
        database.deleteAll()
    }

    private class LoanLimitDatabase internal constructor(application: GlobalApplication) :
        SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {

            db.execSQL(
                "create table " + LOAN_LIMIT_TABLE + " ("
                        + COLUMN_ID + " integer primary key autoincrement, "
                        + STATE_ABB_CODE + " text, "
                        + STATE_NAME + " text, "
                        + COUNTY + " text, "
                        + FHA_LIMIT + " integer, "
                        + CONV_LIMIT + " integer, "
                        + VA_LIMIT + " integer, " +
                        "timestamp text)"
            )
        }

        /**
         * Drops all cached rows, which come back only on the next updateCounties, so raising
         * DATABASE_VERSION clears the cache on every device.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            Logger2.log("Upgrading county database from version $oldVersion to $newVersion, which will destroy all old data")
            db.execSQL("DROP TABLE IF EXISTS " + LOAN_LIMIT_TABLE)
            onCreate(db)
        }

        /**
         * Columns are looked up by name, so the column order in the table does not matter; null
         * text columns become empty strings.
         */
        private fun cursorToLimit(cursor: Cursor): LoanLocation {
            return LoanLocation(
                cursor.getString(cursor.getColumnIndex(STATE_NAME)) ?: "",
                cursor.getString(cursor.getColumnIndex(STATE_ABB_CODE)) ?: "",
                cursor.getString(cursor.getColumnIndex(COUNTY)) ?: "",
                cursor.getInt(cursor.getColumnIndex(FHA_LIMIT)),
                cursor.getInt(cursor.getColumnIndex(CONV_LIMIT)),
                cursor.getInt(cursor.getColumnIndex(VA_LIMIT))
            )
        }

        private fun toValues(loanLocation: LoanLocation): ContentValues {
            val values = ContentValues()
            values.put(STATE_ABB_CODE, loanLocation.stateAbb)
            values.put(STATE_NAME, loanLocation.state)
            values.put(COUNTY, loanLocation.county)
            values.put(FHA_LIMIT, loanLocation.fipsCode)
            values.put(CONV_LIMIT, loanLocation.endYear)
            values.put(VA_LIMIT, loanLocation.startYear)
            return values
        }

        /**
         * The delete and the inserts share one transaction, so if an exception escapes the loop
         * the table rolls back to its previous rows rather than being left empty or partial.
         * Exceptions from a single insert are printed and skipped; the returned count is the
         * number of insert calls that did not throw.
         */
        internal fun replaceAll(values: List<LoanLocation>): Int {
            var numReplaced = 0
            val db = this.writableDatabase
            db.beginTransaction()
            try {
                db.delete(LOAN_LIMIT_TABLE, "", null)
                for (locations in values) {
                    try {
                        db.insert(LOAN_LIMIT_TABLE, null, toValues(locations))
                        numReplaced++
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            return numReplaced
        }

        internal fun loadAll(): List<LoanLocation> {
            val list = mutableListOf<LoanLocation>()
            val db = this.readableDatabase
            db.rawQuery("SELECT * FROM $LOAN_LIMIT_TABLE ORDER BY $STATE_NAME", null)
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        list.add(cursorToLimit(cursor))
                    }
                }
            return list
        }

        // Falls back to the first entry of the state when the county is not found
        internal fun findByStateAndCounty(stateAbbr: String?, county: String?): LoanLocation? {

            // A blank state or county returns null before any query, so the state fallback below
            // is reached only for a non-blank county that has no row.
            if (stateAbbr.isNullOrBlank()) {
                return null
            }

            if (county.isNullOrBlank()) {
                return null
            }

            val db = this.readableDatabase
            // Arguments are uppercased and compared with =, so a row matches only if it is stored
            // in upper case; for example ("ca", "Alameda") queries for CA and ALAMEDA.
            val args = arrayOf(stateAbbr.uppercase(Locale.ROOT), county.uppercase(Locale.ROOT))
            // Ordered by county and limited to "1", so at most one row is read even if the pair
            // appears more than once.
            db.query(
                LOAN_LIMIT_TABLE,
                null,
                "$STATE_ABB_CODE=? AND $COUNTY=?",
                args,
                null,
                null,
                COUNTY,
                "1"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursorToLimit(cursor)
                }
            }
            return findByState(stateAbbr)
        }

        /**
         * Returns the alphabetically first county row of the state, or null when the state has no
         * rows.
         */
        fun findByState(state: String): LoanLocation? {
            val db = this.readableDatabase
            val args = arrayOf(state.uppercase(Locale.ROOT))
            db.query(
                LOAN_LIMIT_TABLE,
                null,
                "$STATE_ABB_CODE=?",
                args,
                null,
                null,
                COUNTY,
                "1"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursorToLimit(cursor)
                }
            }

            return null
        }

        fun loadStateCodes(): List<String> {

            val list = mutableListOf<String>()
            val db = this.readableDatabase
            // Null and empty codes are filtered out, and DISTINCT collapses the many county rows
            // of a state into one code.
            val sql =
                "SELECT DISTINCT $STATE_ABB_CODE FROM $LOAN_LIMIT_TABLE WHERE $STATE_ABB_CODE IS NOT NULL AND $STATE_ABB_CODE != '' ORDER BY $STATE_ABB_CODE ASC"
            db.rawQuery(sql, null).use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex(STATE_ABB_CODE)))
                }
            }
            return list
        }

        fun deleteAll() {
            // Failures are printed and recorded, not rethrown, so a failed delete does not
            // propagate to clearCache callers.
            try {
                writableDatabase.delete(LOAN_LIMIT_TABLE, "", null)
            } catch (e: Exception) {
                e.printStackTrace()
                e.recordException()
            }
        }

        companion object {
            private const val DATABASE_NAME = "loanlimit.db"
            private const val DATABASE_VERSION = 1
            private const val LOAN_LIMIT_TABLE = "loanlimit"
            private const val COLUMN_ID = "_id"
            private const val STATE_ABB_CODE = "state_abb_code"
            private const val STATE_NAME = "state_name"
            private const val COUNTY = "county"
            private const val FHA_LIMIT = "fha_limit"
            private const val CONV_LIMIT = "conv_limit"
            private const val VA_LIMIT = "va_limit"
        }
    }

    companion object
}
