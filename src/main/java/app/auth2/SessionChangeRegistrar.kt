/*
 * Registers three handlers for session events with a ConfigManager as soon as an instance is
 * built. On LOGGED_OUT, a handler wipes local user data, unregisters the push token and cancels
 * notifications. On MANUAL_LOGGED_OUT, stored scans are deleted. On LOGGED_IN, a push token is
 * requested if none is stored, and the profile is refreshed. Most dependencies arrive as dagger
 * Lazy wrappers and are resolved with get() only when a handler runs. Each cleanup step is a small
 * () -> Unit class around one receiver call, so the logout handler can pass them all to
 * ValueUtils.runAllSafely as one list.
 */
package app.auth2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import api.ApiClients
import app.chat.ChatRepository
import app.contacts2.ContactRepository
import app.data.forms.FormRequestRepository
import app.data.loans.LoanAppManager
import app.borrower.AppDatabase
import app.di.providers.AnalyticsTracker
import app.disclosures.DisclosurePackageDao
import app.loans.AssignmentRepository
import app.loans.LoanLimitRepository
import app.loans.LoanManager
import app.loans.RefreshCoordinator
import app.loans.ScreenshotCache
import app.loans.SettingsRegistry
import app.messages.MessagesDao
import app.messages2.PushTokenRepository
import app.prefs.AppPreferences
import app.profile.LinkRepository
import push.PushToken
import app.rss.RssCache
import app.ui.util.ValueUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.ChannelSummaryCache
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.pricing.utils.OBUtils
import com.ralmetia.scanner.utils.ScannerUtils
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Building an instance has side effects: init calls app.get() and scannerUtils.get() at once,
 * opens the AppDatabase and registers three handlers on sessionChanges.
 */
class SessionChangeRegistrar constructor(
    sessionChanges: ConfigManager,
    loanUtils: Lazy<LoanManager>,
    messagesDao: Lazy<MessagesDao>,
    contactsDatabase: Lazy<ContactRepository>,
    passcodeStore: Lazy<PasscodeStorage>,
    sessionStorage: Lazy<SessionStorage>,
    sessionUtils: Lazy<SessionRepository>,
    pushTokenUtils: Lazy<PushTokenRepository>,
    countyDatabase: Lazy<LoanLimitRepository>,
    serviceProvider: ApiClients,
    snChatServiceProvider: SNChatServiceProvider,
    updater: Lazy<RefreshCoordinator>,
    prefs: Lazy<AppPreferences>,
    logUtils: Lazy<AnalyticsTracker>,
    scannerUtils: Lazy<ScannerUtils>,
    screenshotUtils: Lazy<ScreenshotCache>,
    obUtils: Lazy<OBUtils>,
    rssCache: Lazy<RssCache>,
    loanAppsRepository: Lazy<LoanAppManager>,
    disclosurePackageDAO: Lazy<DisclosurePackageDao>,
    assignmentProvider: Lazy<AssignmentRepository>,
    cfrRepo: Lazy<FormRequestRepository>,
    linkUtils: Lazy<LinkRepository>,
    loanAppStatusCache: Lazy<SettingsRegistry>,
    channelSummaryCache: Lazy<ChannelSummaryCache>,
    chatDao: Lazy<ChatRepository>,
    app: Lazy<GlobalApplication>
) {

    init {
        // The database is looked up once here and the same instance goes to LoggedOutHandler,
        // where ClearSessionCacheCall empties it.
        val db = AppDatabase.getInstance(app.get() as Application)
        // The handler keeps the Lazy wrappers themselves, so the services behind them are created
        // only when a logout event actually runs it, not at registration.
        sessionChanges.registerHandler(
            "LOGGED OUT HANDLER",
            true,
            ConfigManager.SessionEvent.LOGGED_OUT,
            LoggedOutHandler(
                sessionStorage, logUtils, loanUtils, messagesDao, contactsDatabase,
                countyDatabase, passcodeStore, screenshotUtils, prefs, obUtils,
                rssCache, loanAppsRepository, disclosurePackageDAO, assignmentProvider,
                cfrRepo, linkUtils, loanAppStatusCache, channelSummaryCache,
                chatDao, sessionUtils, app, db, snChatServiceProvider, serviceProvider
            )
        )
        // Unlike the other two registrations, this one resolves scannerUtils immediately, so
        // ScannerUtils is built during init rather than when the event fires.
        sessionChanges.registerHandler(
            "MANUAL LOGGED OUT HANDLER",
            false,
            ConfigManager.SessionEvent.MANUAL_LOGGED_OUT,
            DeleteAllScansCall(scannerUtils.get())
        )
        // Receives only the four dependencies needed to fetch a push token, refresh the profile
        // and report errors.
        sessionChanges.registerHandler(
            "LOGGED IN HANDLER",
            true,
            ConfigManager.SessionEvent.LOGGED_IN,
            LoggedInHandler(sessionStorage, pushTokenUtils, updater, logUtils)
        )
    }

    // Wipes all cached user data and notifications when the session ends.
    class LoggedOutHandler(
        private val sessionStorage: Lazy<SessionStorage>,
        private val logUtils: Lazy<AnalyticsTracker>,
        private val loanUtils: Lazy<LoanManager>,
        private val messagesDao: Lazy<MessagesDao>,
        private val contactsDatabase: Lazy<ContactRepository>,
        private val countyDatabase: Lazy<LoanLimitRepository>,
        private val passcodeStore: Lazy<PasscodeStorage>,
        private val screenshotUtils: Lazy<ScreenshotCache>,
        private val prefs: Lazy<AppPreferences>,
        private val obUtils: Lazy<OBUtils>,
        private val rssCache: Lazy<RssCache>,
        private val loanAppsRepository: Lazy<LoanAppManager>,
        private val disclosurePackageDAO: Lazy<DisclosurePackageDao>,
        private val assignmentProvider: Lazy<AssignmentRepository>,
        private val cfrRepo: Lazy<FormRequestRepository>,
        private val linkUtils: Lazy<LinkRepository>,
        private val loanAppStatusCache: Lazy<SettingsRegistry>,
        private val channelSummaryCache: Lazy<ChannelSummaryCache>,
        private val chatDao: Lazy<ChatRepository>,
        private val sessionUtils: Lazy<SessionRepository>,
        private val app: Lazy<GlobalApplication>,
        private val appDatabase: AppDatabase,
        private val snChatServiceProvider: SNChatServiceProvider,
        private val serviceProvider: ApiClients
    ) : () -> Unit {
        /**
         * Delegating invoke lets the handler be registered as a plain function value.
         */
        override fun invoke() = handleLoggedOut()

        fun handleLoggedOut() {
            // Logged-in state is read before any step runs, because InvalidateSessionCall in the
            // list below clears the session. For example, with an active session reset is true, so
            // last-app-opened is cleared, the server logout is sent and the auth stream is purged;
            // with no session all three are skipped.
            val reset = sessionStorage.get().isLoggedIn()
            if (reset) logUtils.get().clearLastAppOpened()
            // When reset is false the last entry is null and is passed to runAllSafely as is.
            // PushTokenUpdateCall is listed ahead of InvalidateSessionCall; it reads push_token
            // from sessionStorage when it runs.
            ValueUtils.runAllSafely(
                InvalidateLoansCall(loanUtils.get()),
                DeleteAllMessagesCall(messagesDao.get()),
                EvictContactsCall(contactsDatabase.get()),
                RemoveLoanLimitsCall(countyDatabase.get()),
                ClearPasscodeCall(passcodeStore.get()),
                RemoveScreenshotsCall(screenshotUtils.get()),
                ClearPreferencesCall(prefs.get()),
                ClearOBCacheCall(obUtils.get()),
                EvictRssCacheCall(rssCache.get()),
                ResetCacheCall(loanAppsRepository.get()),
                EvictDisclosurePackagesCall(disclosurePackageDAO.get()),
                EvictAssignmentsCall(assignmentProvider.get()),
                EvictFormRequestsCall(cfrRepo.get()),
                ClearLinksCall(linkUtils.get()),
                ClearSettingsCall(loanAppStatusCache.get()),
                ClearChatUtilsCall(channelSummaryCache.get()),
                DeleteAllChatMessagesCall(chatDao.get()),
                ClearSessionCacheCall(appDatabase),
                PushTokenUpdateCall(
                    reset,
                    snChatServiceProvider,
                    serviceProvider,
                    prefs,
                    sessionStorage
                ),
                InvalidateSessionCall(sessionStorage.get()),
                if (reset) PurgeAuthStreamCall(sessionUtils.get()) else null
            )
            (app.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        }
    }

    /**
     * Logout step that calls LoanAppManager.reset().
     */
    class ResetCacheCall(private val receiver: LoanAppManager) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.reset()
    }

    /**
     * Logout step that evicts every stored disclosure package.
     */
    class EvictDisclosurePackagesCall(private val receiver: DisclosurePackageDao) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.evictAll()
    }

    /**
     * Logout step that clears the assignment cache.
     */
    class EvictAssignmentsCall(private val receiver: AssignmentRepository) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() {
            receiver.clearCache()
        }
    }

    /**
     * Logout step that clears the form request cache.
     */
    class EvictFormRequestsCall(private val receiver: FormRequestRepository) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() {
            receiver.clearCache()
        }
    }

    /**
     * Logout step that calls clearAndSync on the link repository rather than a plain clear.
     */
    class ClearLinksCall(private val receiver: LinkRepository) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() {
            receiver.clearAndSync()
        }
    }


    /**
     * Logout step that clears the settings registry passed in as loanAppStatusCache.
     */
    class ClearSettingsCall(private val receiver: SettingsRegistry) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() {
            receiver.clear()
        }
    }


    /**
     * Logout step that clears the chat channel summary cache.
     */
    class ClearChatUtilsCall(private val receiver: ChannelSummaryCache) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.clear()
    }

    /**
     * Logout step that removes all chat messages through ChatRepository.
     */
    class DeleteAllChatMessagesCall(private val receiver: ChatRepository) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() {
            receiver.clearAll()
        }
    }

    /**
     * Logout step that calls clearAllTables on the single AppDatabase instance created in init.
     */
    class ClearSessionCacheCall(private val database: AppDatabase) : () -> Unit{
        override fun invoke() = clearSessionCache()

        fun clearSessionCache() = database.clearAllTables()

    }

    // Disconnects chat and unregisters this device's push token on the server.
    class PushTokenUpdateCall(
        private val loggedIn: Boolean,
        private val provider: SNChatServiceProvider,
        private val apiClients: ApiClients,
        private val prefs: Lazy<AppPreferences>,
        private val sessionStorage: Lazy<SessionStorage>
    ) : () -> Unit {
        override fun invoke() = updatePushToken()

        /**
         * loggedIn is the reset value captured at the start of handleLoggedOut, so with no session
         * this step neither disconnects chat nor contacts the server.
         */
        fun updatePushToken() {
            if (loggedIn) {
                provider.disconnect()

                val service = apiClients.service
                val deviceId = prefs.get().getOrCreateDeviceId()
                val pushToken = sessionStorage.get().getString("push_token")
                // A missing token is sent as an empty string. The request is subscribed on the io
                // scheduler while the calling thread waits up to 500 ms. blockingAwait returns
                // false on timeout, and that result is ignored, so logout goes on even when the
                // server has not answered.
                service.logout(pushToken ?: "", deviceId)
                    .subscribeOn(Schedulers.io())
                    .blockingAwait(500, TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * Logout step that calls refreshLoans on LoanManager.
     */
    class InvalidateLoansCall(private val receiver: LoanManager) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.refreshLoans()
    }

    /**
     * Clears the stored session. It is placed after PushTokenUpdateCall in the logout list.
     */
    class InvalidateSessionCall(private val receiver: SessionStorage) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.invalidate()
    }

    /**
     * Added to the logout list only when a session was active at the start of logout.
     */
    class PurgeAuthStreamCall(private val receiver: SessionRepository) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.resetAuthSubject()
    }

    /**
     * Logout step that deletes every stored message.
     */
    class DeleteAllMessagesCall(private val receiver: MessagesDao) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.deleteAll()
    }

    /**
     * Logout step that clears cached contacts.
     */
    class EvictContactsCall(private val receiver: ContactRepository) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.clearContacts()
    }

    /**
     * Logout step that clears cached loan limits.
     */
    class RemoveLoanLimitsCall(private val receiver: LoanLimitRepository) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() {
            receiver.clearCache()
        }
    }

    /**
     * Logout step that clears the stored passcode.
     */
    class ClearPasscodeCall(private val receiver: PasscodeStorage) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.clearPassCode()
    }

    /**
     * Logout step that removes all saved screenshots.
     */
    class RemoveScreenshotsCall(private val receiver: ScreenshotCache) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.removeAll()
    }

    /**
     * Logout step that resets every app preference, including values other steps read through
     * prefs.
     */
    class ClearPreferencesCall(private val receiver: AppPreferences) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.resetAll()
    }

    /**
     * Logout step that clears the cache held by OBUtils.
     */
    class ClearOBCacheCall(private val receiver: OBUtils) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.clearCache()
    }

    /**
     * Logout step that calls refreshAll on the RSS cache.
     */
    class EvictRssCacheCall(private val receiver: RssCache) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() = receiver.refreshAll()
    }

    /**
     * Not part of the logout list; registered directly for MANUAL_LOGGED_OUT in init.
     */
    class DeleteAllScansCall(private val receiver: ScannerUtils) : () -> Unit {
        override fun invoke() = callTarget()

        fun callTarget() {
            receiver.clearAll()
        }
    }

    // Fetches a push token if none is stored yet and refreshes the profile after login.
    class LoggedInHandler(
        private val sessionStorage: Lazy<SessionStorage>,
        private val pushTokenRepo: Lazy<PushTokenRepository>,
        private val refreshCoordinator: Lazy<RefreshCoordinator>,
        private val logUtils: Lazy<AnalyticsTracker>
    ) : () -> Unit {
        override fun invoke() = refreshPushToken()

        fun refreshPushToken() {
            // Does nothing unless a session is active when the event fires.
            if (sessionStorage.get().isLoggedIn()) {
                val fetchBypass = sessionStorage.get().getString("push_token")
                // A token already stored under push_token skips the fetch. Otherwise getToken is
                // subscribed without waiting: the token value is dropped by NoOpConsumer, and
                // errors go to the analytics tracker.
                if (fetchBypass == null) pushTokenRepo.get().getToken()
                    .subscribe(NoOpConsumer::consume, ErrorLogger(logUtils)::logError)
                // The builder chain asks for a profile refresh while leaving the session itself
                // unrefreshed.
                val update = refreshCoordinator.get().withoutSessionRefresh().withProfileRefresh()
                // ErrorHandledPredicate returns true for every error, so any failure is logged and
                // turned into completion. The caller then blocks up to 60 seconds, and a timeout
                // only yields an ignored false.
                update.refresh()
                    .onErrorComplete(ErrorHandledPredicate(logUtils)::handleError)
                    .blockingAwait(60, TimeUnit.SECONDS)
            }
        }
    }

    /**
     * Writes a fixed debug message under the SESSION_CHANGE_LISTENER tag and does nothing else.
     */
    fun logRegistration() {
        Log.d("SESSION_CHANGE_LISTENER", "Registration Insured")
    }

    /**
     * Subscriber for getToken that discards the emitted PushToken.
     */
    private object NoOpConsumer {
        fun consume(token: PushToken) = Unit
    }

    /**
     * Error callback for the token fetch that forwards the throwable to the analytics tracker.
     */
    private class ErrorLogger(private val logUtils: Lazy<AnalyticsTracker>) {
        fun logError(e: Throwable) = logUtils.get().reportError(e)
    }

    /**
     * Predicate for onErrorComplete that prints and reports each error, then accepts it by
     * returning true.
     */
    private class ErrorHandledPredicate(private val logUtils: Lazy<AnalyticsTracker>) {
        fun handleError(it: Throwable): Boolean {
            it.printStackTrace()
            logUtils.get().reportError(it)
            return true
        }
    }
}
