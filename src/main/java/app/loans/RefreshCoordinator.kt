/*
 * Reloads cached server data by combining one Completable for each data source. refresh runs the
 * optional session step first and only then subscribes to a merge of the remaining steps, which
 * are started together; the merge fails if any step fails. A Bundle holds the exclude switches for
 * the session and profile steps, and the fluent with/without methods set them; the switches stay
 * on the instance across calls. refreshAll clears both switches, runs refresh, then runs a second
 * merge of a subset, and finally returns the profile source.
 */
package app.loans

import android.os.Bundle
import logging.Logger2
import app.auth2.SessionRepository
import app.auth2.UserPermissions
import app.bridge.SettingsSync
import app.data.loans.LoanAppManager
import app.di.forms.CustomStringsLoader
import app.di.providers.AnalyticsTracker
import app.imaging.RecommendationRepository
import app.messages2.MessageRepository
import app.prefs.AppPreferences
import app.profile.LinkRepository
import app.profile.ProfileRepository
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.await

class RefreshCoordinator(
    private val profileProvider: ProfileRepository,
    private val userPermissions: UserPermissions,
    private val logUtils: AnalyticsTracker,
    private val loanUtils: LoanManager,
    private val loanAppsRepository: LoanAppManager,
    private val countyDatabase: LoanLimitRepository,
    private val linkUtils: LinkRepository,
    private val docRecommendationProvider: RecommendationRepository,
    private val customResources: CustomStringsLoader,
    private val messageUtils: MessageRepository,
    private val assignmentProvider: AssignmentRepository,
    private val featureUtils: SettingsSync,
    private val prefs: AppPreferences
) {


    // Holds the exclude_* switches for the next refresh
    private val flags: Bundle = Bundle()

    private fun clearMessagesAction() {
        // Runs synchronously whenever clearMessages' Completable is subscribed.
        messageUtils.refreshMessages()
    }


    private fun refreshLoanContext(): Completable {
        // Only borrowers without loan_context reload loans here, and rxCompletable wraps the
        // suspending call so it can join the Rx merge.
        return if (userPermissions.isBorrower() && !userPermissions.hasPermission("loan_context")) {
            rxCompletable { loanAppsRepository.refreshLoans() }
        } else {
            Completable.complete()
        }
    }

    private fun refreshFeatures(): Completable {
        return featureUtils.createPricingCompletable()
    }

    private fun refreshProfile(): Completable {
        // The switch defaults to false, so the profile is reloaded unless the switch was set.
        return if(flags.getBoolean(EXCLUDE_PROFILE_REFRESH, false)) {
            Completable.complete()
        } else {
            // ignoreElement drops the profile value and keeps only success or failure.
            profileProvider.getProfile(true).toSingle().ignoreElement()
        }
    }

    private fun refreshSession(session: SessionRepository?): Completable {
        // A null session or a set exclude switch gives an already-completed step, so refresh goes
        // straight to the merge.
        return if(session == null || flags.getBoolean(EXCLUDE_SESSION_REFRESH, false)) {
            Completable.complete()
        } else {
            Logger2.log("REFRESHING SESSION")
            session.refreshSession(true).ignoreElement()
        }
    }

    private fun refreshDisclosures(): Completable {
        // Loan officers with user_has_disclosures reload incomplete assignments; the result is
        // dropped, and only completion matters.
        return if(userPermissions.isLoanOfficer() && userPermissions.hasPermission("user_has_disclosures")) {
            assignmentProvider.getIncompleteAssignments(true).ignoreElement()
        } else {
            Completable.complete()
        }
    }

    private fun updateCounties(): Completable {
        // The action only subscribes to the counties update and handles its outcome in these
        // callbacks, with errors going to CountiesErrorLogger, so that outcome does not flow into
        // this Completable's result.
        return RxSchedulers.completableFromAction {
            countyDatabase.updateCounties().subscribe(
                Action { Logger2.log("UPDATE_LOG UPDATING COUNTIES COMPLETE") },
                Consumer(CountiesErrorLogger(logUtils))
            )
        }
    }

    private fun refreshCustomResources(): Completable {
        return customResources.fetchCustomStrings()
    }

    private fun refreshFeatureFlags(): Completable {
        return featureUtils.createSyncCompletable()
    }

    private fun refreshLinks(): Completable {
        // The link result is discarded, and EmptyCompletableMapper turns it into a completed step.
        return linkUtils.requestLinks(true)
            .flatMapCompletable(EmptyCompletableMapper)
    }

    private fun clearMessages(): Completable {
        return Completable.fromAction { clearMessagesAction() }
    }

    /**
     * These setters change the shared switches and return this so they can be chained before
     * refresh; each setting stays in effect for later calls.
     */
    fun withoutSessionRefresh(): RefreshCoordinator {
        flags.putBoolean(EXCLUDE_SESSION_REFRESH, true)
        return this
    }

    fun withProfileRefresh(): RefreshCoordinator {
        flags.putBoolean(EXCLUDE_PROFILE_REFRESH, false)
        return this
    }

    fun withSessionRefresh(): RefreshCoordinator {
        flags.putBoolean(EXCLUDE_SESSION_REFRESH, false)
        return this
    }

    fun refresh(session: SessionRepository? = null): Completable {
        // andThen subscribes to the merge only after the session step completes, so a session
        // failure stops every other step.
        return refreshSession(session).andThen(
            Completable.merge(listOfNotNull(
                refreshCustomResources(),
                clearMessages(),
                refreshProfile(),
                updateCounties(),
                refreshLinks(),
                refreshDisclosures(),
                refreshFeatureFlags(),
                if(userPermissions.isLoanOfficer()) {
                    // Only loan officers refresh pricing, and for everyone else listOfNotNull
                    // drops the null entry below.
                    refreshFeatures()
                } else {
                    null
                },
                refreshLoanContext()
            )))
    }

    // Runs a full refresh followed by a second pass, then returns the profile source
    suspend fun refreshAll(session: SessionRepository?) = withContext(Dispatchers.IO) {
        // Clearing both switches undoes any earlier withoutSessionRefresh, both for this call and
        // for later ones.
        withProfileRefresh()
        withSessionRefresh()
        // The second merge repeats six of the first pass's steps and starts only after the first
        // pass completes; await suspends until both finish and rethrows any error.
        refresh(session).andThen(
            Completable.merge(listOfNotNull(
                refreshCustomResources(),
                clearMessages(),
                refreshProfile(),
                updateCounties(),
                refreshLinks(),
                refreshFeatureFlags()
            ))
        ).await()
        // This becomes the function's result: the source returned by getProfile(true), not an
        // awaited profile.
        profileProvider.getProfile(true)
    }

    /** [refreshAll] for Rx callers: completes once both passes have run. */
    fun refreshAll(): Completable = rxCompletable { refreshAll(null) }

    companion object {
        private const val EXCLUDE_SESSION_REFRESH = "exclude_session_refresh"
        private const val EXCLUDE_PROFILE_REFRESH = "exclude_profile_refresh"
    }
}
