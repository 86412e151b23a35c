/*
 * Serves document recommendations as a Maybe list, choosing between a SQLite cache and the API.
 * getRecommendations combines a cache read from the inner RecommendationDbHelper with
 * fetchRecommendations. On success, fetchRecommendations overwrites the table and stamps
 * LAST_RECOMMENDATIONS_UPDATE, the timestamp that getRecommendations compares against one day to
 * judge freshness. Both streams subscribe on the io scheduler and deliver on the Android main
 * thread. Database errors are printed and reported through logUtils instead of being thrown.
 */
package app.imaging

import android.text.format.DateUtils
import app.documents.DocumentsResponse
import app.documents.ScanOption
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecommendationRepository(
        private val application: com.ralmetia.GlobalApplication,
        private val prefs: app.prefs.AppPreferences,
        private val sessionStorage: app.auth2.SessionStorage,
        private val snServiceProvider: api.ApiClients,
        private val logUtils: app.di.providers.AnalyticsTracker
)
{
    /**
     * Lazy, so the SQLite helper is created on the first getRecommendations call.
     */
    private val dbHelper by lazy {
        RecommendationDbHelper(application)
    }

    private fun isReady(): Boolean {
        return application.isNetworkAvailable() && sessionStorage.isLoggedIn()
    }

    fun getRecommendations(forceRefresh: Boolean): Maybe<List<ScanOption>> {
        // The network check inside fetchRecommendations runs here, when getRecommendations is
        // called, not when the Maybe is subscribed.
        val recommendationFromApi = fetchRecommendations(dbHelper)
        val cachedRecommendations = app.loans.RxSchedulers.maybeFromEmitter {
            // Filtering out an empty list makes this Maybe complete without a value, which lets
            // concat fall through to the API.
            it.onSuccess(dbHelper.readAll())
        }.filter { it.isNotEmpty() }

        // The cache is consulted first while it is fresh and no refresh is forced, or whenever the session isn't ready.
        val resultStream = if (
                (!forceRefresh
                && prefs.getLongValue(app.prefs.LongPref.LAST_RECOMMENDATIONS_UPDATE) >= System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS)
                || !isReady()
        )
            // concat subscribes to the API only if the cache emits nothing; for example, a fresh
            // cache holding 3 rows returns them with no request.
            Maybe.concat(cachedRecommendations, recommendationFromApi).firstElement()
        else
            recommendationFromApi

        return resultStream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun fetchRecommendations(helper: RecommendationDbHelper): Maybe<List<ScanOption>> =
            if (!application.isNetworkAvailable())
                /**
                 * Offline yields an empty list instead of an error, and nothing is written or
                 * stamped.
                 */
                Maybe.just(emptyList())
            else
                snServiceProvider.service
                        .getDocRecommendations()
                        .map(DocumentsResponse::items)
                        .doOnSuccess {
                            helper.replaceAll(it)
                            // Stamped after replaceAll; because replaceAll swallows its own
                            // errors, the timestamp is updated even if storing failed.
                            prefs.setLongValue(app.prefs.LongPref.LAST_RECOMMENDATIONS_UPDATE, System.currentTimeMillis())
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())


    companion object {}

    /**
     * An inner class, so it can report errors through the outer logUtils; the schema version is 1.
     */
    inner class RecommendationDbHelper(application: com.ralmetia.GlobalApplication) : android.database.sqlite.SQLiteOpenHelper(application,"doc_recommendations.db", null, 1) {

        fun readAll(): List<ScanOption> {
            val result = mutableListOf<ScanOption>()
            try {
                // use closes the database and cursor when reading ends.
                this.readableDatabase.use { db ->
                    db.rawQuery("SELECT * FROM doc_recommendations", null).use { cursor ->
                        if (cursor.moveToFirst()) {
                            while (!cursor.isAfterLast) {
                                val recommendation = readRecommendation(cursor)
                                // Rows that failed to parse (null) or are not valid are skipped.
                                if (recommendation?.isValid() == true) {
                                    result.add(recommendation)
                                }
                                cursor.moveToNext()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.reportError(e)
            }
            return result
        }

        fun replaceAll(recommendations: List<ScanOption>?) {
            val documents = recommendations.orEmpty()
            try {
                // The old rows are deleted before the new ones are inserted; an exception partway
                // through leaves only the rows inserted so far.
                this.writableDatabase.delete("doc_recommendations", null, null)
                documents.filter { it.isValid() }.forEach {
                    this.writableDatabase.insert("doc_recommendations", null, toContentValues(it))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.reportError(e)
            }
        }

        fun toContentValues(recommendation: ScanOption): android.content.ContentValues {
            return android.content.ContentValues().apply {
                put("value", recommendation.value)
                put("filter", recommendation.filter.toInt())
                // Tags are stored comma-joined and split on commas in readRecommendation.
                put("tags", recommendation.tags.joinToString(","))
            }
        }

        private fun readRecommendation(cursor: android.database.Cursor): ScanOption? {
            return try {
                // A null column becomes an empty string, so missing tags read back as a list
                // holding one empty string.
                ScanOption(
                        cursor.getString(cursor.getColumnIndex("tags")).orEmpty().split(","),
                        cursor.getString(cursor.getColumnIndex("value")).orEmpty(),
                        cursor.getInt(cursor.getColumnIndex("filter")).toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.reportError(e)
                null
            }
        }

        override fun onCreate(db: android.database.sqlite.SQLiteDatabase) {
            // filter is stored as an integer and read back as its string form.
            db.execSQL("create table doc_recommendations (_id integer primary key autoincrement, value text, filter integer, tags text );")
        }

        override fun onUpgrade(db: android.database.sqlite.SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }
}
