/*
 * Uploads locally stored stat entries and deletes them once the upload succeeds.
 * startPeriodicLogging subscribes to a ticker, and each tick calls checkForNewStats. That method
 * loads the stored entries and wraps them with device details. It then sends them and removes the
 * sent rows by database ID, all on the io scheduler. An atomic flag keeps runs from overlapping,
 * and the synchronized start keeps the ticker from being subscribed twice.
 */
package app.di.providers

import android.os.Build
import api.ApiClients
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.ui.util.ValueUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class StatsReporter(
    private val statsDB: StatsRepository,
    private val logUtils: AnalyticsTracker,
    private val prefs: AppPreferences,
    private val snServiceProvider : ApiClients
) {

    private var subscription: Disposable? = null
    /**
     * Set to true while one load-send-delete chain runs, and cleared in doFinally.
     */
    private val checkInProgress = AtomicBoolean(false)
    /**
     * startWith(0L) makes the first check run at once instead of after 30 seconds. Each
     * subscription starts its own timer.
     */
    private val ticker = Observable.interval(30, TimeUnit.SECONDS)
        .startWith(0L)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

    /**
     * Runs only after submitStats has succeeded, because of the flatMap order. An empty payload
     * skips the database.
     */
    private fun markSubmitted(payload: StatsPayload) : Single<StatsPayload> {
        return if(payload.stats.isEmpty()) {
            Single.just(payload)
        } else {
            Timber.d("REMOVING PAYLOAD (${payload.stats.size})")
            statsDB.deleteStats(payload.stats.map { it.databaseId }).toSingle { payload }
        }
    }

    /**
     * Emits the same payload once the call completes. An error skips markSubmitted, so the entries
     * stay stored and are sent again on a later tick.
     */
    private fun submitStats(payload: StatsPayload) : Single<StatsPayload> {
        return if(payload.stats.isEmpty()) {
            Single.just(payload)
        } else {
            Timber.d("SENDING PAYLOAD (${payload.stats.size})")
            snServiceProvider.service.collectStats(payload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .toSingle { payload }
        }
    }

    private fun toPayload(list : List<StatEntry>) : StatsPayload {
        return StatsPayload(
            deviceID = prefs.getOrCreateDeviceId(),
            deviceModel = ValueUtils.getDeviceName2(),
            deviceOS = "Android" + Build.VERSION.RELEASE,
            activationCode = prefs.getStringValue(StringPref.ACTIVATION_CODE) ?: "",
            deviceType = Build.PRODUCT,
            stats = list
        )
    }

    private fun logError(e : Throwable) {
        Timber.e(e)
        e.printStackTrace()
        logUtils.reportError(e)
    }

    @Synchronized
    fun startPeriodicLogging() {
        // A live subscription makes repeat calls do nothing. A disposed one is replaced.
        if(subscription == null || subscription!!.isDisposed) {
            Timber.d("STARTING PERIODIC LOGGING")
            subscription = ticker.subscribe({
                checkForNewStats()
            }, {
                it.printStackTrace()
                logUtils.reportError(it)
            })
        }
    }

    fun checkForNewStats() {
        // A call made while a check is running is dropped, not queued.
        if (!checkInProgress.compareAndSet(false, true)) {
            return
        }
        Timber.d("CHECKING FOR NEW STATS")
        statsDB.loadStats()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                toPayload(it)
            }
            .flatMap { submitStats(it) }
            .flatMap { markSubmitted(it) }
            .doFinally { checkInProgress.set(false) }
            .subscribe({ payload ->
                Timber.d("STAT CHECK COMPLETE (${payload.stats.size})")
                payload.stats.forEach { stat ->
                    Timber.d(stat.toString())
                }
            },
            {
                logError(it)
            })
    }

}
