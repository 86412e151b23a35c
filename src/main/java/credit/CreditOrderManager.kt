/*
 * Orders a credit report for a loan and reports how it is going through statusSubject. submitOrder
 * resets the progress clock, posts the auth form as JSON and, once the server answers with a
 * report, starts polling its status. Polling feeds estimated progress into statusSubject until the
 * server says the report has started. It then logs the outcome, reloads the loan on success and
 * posts a notification. findLoan and fetchOrders are plain network reads delivered on the main
 * thread.
 */
package credit

import app.di.providers.AnalyticsTracker
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import api.ApiClients
import com.ralmetia.GlobalApplication
import com.ralmetia.R
import com.ralmetia.credit.controllers.CreditReportsActivity
import app.credit.CreditReport
import app.credit.CreditReportStatus
import app.model.LoanScenario
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import app.loan.AbstractLoan
import app.loan.Loan2
import app.loan.LoanKey
import app.loan.LoanType
import app.loans.LoanManager
import org.json.JSONObject
import app.prefs.StringPref
import app.data.loans.CachedLoanAppFilter
import app.data.loans.CachedLoanFilter
import app.data.loans.LoanGetter
import app.data.loans.LoanRepository
import app.data.loans.LoanStoreFunction
import app.ui.util.maybeOf
import app.ui.util.tagMaybe
import app.ui.util.tagObservable
import app.ui.util.tagSingle

class CreditOrderManager(val snServiceProvider: ApiClients, val logUtils: AnalyticsTracker, private val loansRepository: LoanRepository, private val loanUtils: LoanManager, val app: GlobalApplication) {
	/**
	 * With a replay size of 1, a subscriber that arrives late gets only the most recent status,
	 * not the whole history.
	 */
	val statusSubject: Subject<CreditReportStatus> =  ReplaySubject.createWithSize<CreditReportStatus>(1)
	/**
	 * Shared by submitOrder, which resets it, and computeProgressOf, which measures elapsed time
	 * from it.
	 */
	private var startTimeMillis = System.currentTimeMillis()

	/**
	 * Only decides whether the completion notification is posted; logging and loan reloading
	 * happen either way.
	 */
	var isActive = true

	// Ticks every 100 ms; only every 50th tick asks the server for the real status.
	private fun runPolling(creditReport: CreditReport, loanID: LoanKey) {
		var runCount = 0
		Observable.interval(100, TimeUnit.MILLISECONDS).flatMap {
			// The counter is bumped before the modulo, so the server is queried on ticks 50, 100
			// and so on, about every 5 seconds.
			if (++runCount % 50 == 0) {
				snServiceProvider.service.getCreditReportStatus(creditReport.guid).tagObservable("CREDIT_ORDER", "STATUS RETURNED")
			} else {
				Observable.just(CreditReportStatus()).tagObservable("CREDIT_ORDER", "STATUS UPDATED")
			}
		}
				.takeUntil { status -> status.isStarted() }
				.map {
					// computeProgressOf changes the status object in place, so server statuses
					// have their progress overwritten by the time-based estimate too.
					statusSubject.onNext(computeProgressOf(it))
					it
				}
				.observeOn(Schedulers.io())
				.subscribeOn(Schedulers.io())
				.filter { status -> status.isStarted() }
				.tagObservable("CREDIT_ORDER", "ORDER COMPLETE")
				.subscribe({
					status ->
					if (!status.isSucceeded()) {
						logUtils.logEvent("CREDIT_order_error")
					} else {
						loadLoan(loanID)
						logUtils.logEvent("CREDIT_flow_complete")
					}
					if (isActive) {
						try {
							val mNotifyMgr = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
							val pendingIntent = PendingIntent.getActivity(app, 0, Intent(app, CreditReportsActivity::class.java).apply {
								putExtra("abstract_loan_id", loanID)
							}, PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_MUTABLE)

							val notifyBuilder = NotificationCompat.Builder(app, "sn_main_channel")
									.setSmallIcon(R.drawable.compass_round_icon_108)
									.setContentTitle(app.getString(R.string.credit_report_complete_title))
									.setContentText(app.getString(R.string.credit_report_complete))
									.setContentIntent(pendingIntent)
							// The notification id is fixed, so a later completion replaces the
							// earlier notification instead of adding another.
							mNotifyMgr.notify(Integer.MAX_VALUE - 1, notifyBuilder.build())
						} catch (e: Exception) {
							e.printStackTrace()
						}
					}

				}, {
					e ->
					logUtils.reportError(e)
					e.printStackTrace()
					// The error is pushed with onNext rather than onError, so statusSubject stays
					// open and its subscribers keep receiving later statuses.
					statusSubject.onNext(CreditReportStatus("local_error", app.getString(R.string.credit_report_pull_error), 100))
				})
	}

	// Looks in memory first, then on disk, then on the network, and keeps the first loan found.
	private fun loadLoan(loanID: LoanKey?) {
		// A null key or one without a guid falls back to the last saved loan guid, or to an empty
		// string if none was saved.
		val loanKey = if (loanID == null || !loanID.hasGuid()) {
			val guid = loansRepository.prefs.getStringValue(StringPref.LAST_LOAN_GUID) ?: ""
			LoanKey(LoanType.LOAN, guid)
		} else {
			loanID
		}
		// concat tries the sources one after another, and firstElement stops at the first loan
		// found. A memory hit skips disk and network, and a disk hit is also copied into the
		// memory cache.
		Maybe.concat(
				(loansRepository.inMemoryLoanCache[loanKey.guid] as AbstractLoan?).maybeOf().filter(CachedLoanAppFilter(true, loansRepository)::invoke)
						.tagMaybe("LOAN_RETRIEVED", "FROM MEMORY"),
				Maybe.just<LoanKey>(loanKey).filter(CachedLoanFilter(true, loansRepository)::invoke)
						.flatMap(LoanGetter(loansRepository.cache)::invoke)
						.doOnSuccess(LoanStoreFunction(loansRepository.inMemoryLoanCache)::invoke)
						.tagMaybe("LOAN_RETRIEVED", "FROM DISK"),
				loansRepository.loadByType(loanKey).tagMaybe("LOAN_RETRIEVED", "FROM NETWORK")
		).filter { true  }.ofType(AbstractLoan::class.java).firstElement().doOnSuccess { loan:AbstractLoan ->
			if (loan is Loan2.LocalLoan) {
				// Only local loans update the saved last-loan guid.
				loansRepository.prefs.setStringValue(StringPref.LAST_LOAN_GUID, loan.status.guid)
			}
		}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
		},{
		})
	}

	// Estimated progress: grows over 20 seconds and stays at 99 after that.
	private fun computeProgressOf(status: CreditReportStatus) : CreditReportStatus {
		// Whole seconds, truncated: after 13.7 s this is 13, so progress is 13 / 20 * 100 = 65. At
		// exactly 20 s it gives 100, and from 21 s on it gives 99.
		val progressInteger = ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()
		if (progressInteger > 20)
			status.progress = 99
		else
			status.progress = (progressInteger / 20.0f * 100).toInt()
		return status
	}

	fun findLoan(loanID: LoanKey): Maybe<LoanScenario> {
		return snServiceProvider.service.getCreditAuthForm(loanID.guid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun fetchOrders(loanID: LoanKey): Single<List<CreditReport>> {
		return snServiceProvider.service.getCreditReports(loanID.guid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map {
					// Unwraps the report list from the response body.
					it.creditReports
				}
	}

	fun submitOrder(customForm: LoanScenario, loanID: LoanKey) {
		// Resetting the clock here makes the progress estimate for this order start from 0.
		startTimeMillis = System.currentTimeMillis()
		statusSubject.onNext(CreditReportStatus())
		val authForm = JSONObject()
		authForm.put("credit_auth_form", customForm.toJSON())
		// toString(0) writes the JSON compactly, with no indentation.
		snServiceProvider.service.orderCreditFromForm(loanID.guid, authForm.toString(0) ).tagSingle("CREDIT_ORDER", "ORDER ISSUED")
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.doOnSuccess {
					runPolling(it, loanID)
				}.subscribe({
					logUtils.logEvent("CREDIT_flow_submit_order")
				},{
					// A failed order never starts polling, so statusSubject keeps the empty status
					// pushed above.
					e ->
					logUtils.logEvent("CREDIT_order_error")
					logUtils.reportError(e)
					e.printStackTrace()
				})
	}

	companion object

}
