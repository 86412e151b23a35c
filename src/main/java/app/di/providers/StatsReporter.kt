package app.di.providers

import android.os.Build
import api.ApiClients
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.ui.util.ValueUtils
import aq.a_2
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StatsReporter(
    private val statsDB: StatsRepository,
    private val logUtils: AnalyticsTracker,
    private val prefs: AppPreferences,
    private val snServiceProvider : ApiClients
) {

    private var subscription: Disposable? = null
    private val ticker = Observable.C(30, TimeUnit.SECONDS)
        .N(0)
        .F(Schedulers.b())
        .P(Schedulers.b())

    /**
     * Empty payloads skip the database call. Otherwise rows are deleted by databaseId, and the
     * same payload is handed back for the final log line.
     */
    private fun markSubmitted(payload: StatsPayload) : Single<StatsPayload> {
        return if(payload.stats.isEmpty()) {
            Single.just(payload)
        } else {
            a_2.a.a("REMOVING PAYLOAD (${payload.stats.size})")
            statsDB.deleteStats(payload.stats.map { it.databaseId }).toSingle { payload }
        }
    }

    /**
     * Empty payloads skip the network call and pass through unchanged, so later steps also see an
     * empty list.
     */
    private fun submitStats(payload: StatsPayload) : Single<StatsPayload> {
        return if(payload.stats.isEmpty()) {
            Single.just(payload)
        } else {
            a_2.a.a("SENDING PAYLOAD (${payload.stats.size})")
            snServiceProvider.getService().sendStats(payload)
                    .r(Schedulers.b())
                    .v(Schedulers.b())
                    .toSingle { payload }
        }
    }

    private fun toPayload(list : List<StatEntry>) : StatsPayload {
        return StatsPayload(
            deviceId = prefs.getOrCreateDeviceId(),
            deviceModel = ValueUtils.getDeviceName2(),
            deviceOS = "Android" + Build.VERSION.RELEASE,
            orgId = prefs.getStringValue(StringPref.ACTIVATION_CODE) ?: "",
            deviceProduct = Build.PRODUCT,
            stats = list
        )
    }

    private fun logError(e : Throwable) {
        a_2.a.b(e)
        e.printStackTrace()
        logUtils.reportError(e)
    }

    /**
     * Synchronized with the null/disposed check, so concurrent or repeated calls never start a
     * second ticker subscription.
     */
    @Synchronized
    fun startPeriodicLogging() {
        if(subscription == null || subscription!!.isDisposed) {
            a_2.a.a("STARTING PERIODIC LOGGING")
            subscription = ticker.subscribe({
                checkForNewStats()
            }, {
                it.printStackTrace()
                logUtils.reportError(it)
            })
        }
    }

    fun checkForNewStats() {
        a_2.a.a("CHECKING FOR NEW STATS")
        statsDB.loadStats()
            .o(Schedulers.b())
            .s(Schedulers.b())
            .n {
                toPayload(it)
            }
            .j { submitStats(it) }
            .j { markSubmitted(it) }
            .subscribe({ payload ->
                a_2.a.a("STAT CHECK COMPLETE (${payload.stats.size})")
                payload.stats.forEach { stat ->
                    a_2.a.a(stat.toString())
                }
            },
            {
                logError(it)
            })
    }

}
