/*
 * Base screen for share flows. It reads the share request from the launching intent, loads the
 * servicer (or the user's own profile) plus an optional partner, and passes the resulting
 * ShareTarget to the subclass's onProfileSelected. Load errors go to handleError. Dependency
 * injection goes from setupComponent to injectDependencies unless a subclass overrides
 * setupComponent. Click helpers debounce taps and register each subscription through
 * addDisposable.
 */
package com.ralmetia.share.controllers

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.contacts2.ContactRepository2
import app.contacts3.ShareRequest
import app.contacts3.ShareTarget
import app.di.ComponentInjector
import app.profile.ProfileRepository
import app.profile.ShareController
import app.ui.util.debounceClicks
import app.ui.util.maybeOf
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.AbstractContact
import contacts.AddressContact
import contacts.ContactID
import io.reactivex.Maybe
import javax.inject.Inject

abstract class AbstractShareActivity : SNAppCompatActivity() {
    /**
     * The intent is read on first access, not at construction. The value is cached, so every use
     * of shareRequest shares and changes one instance. A missing extra gives a default
     * ShareRequest rather than null.
     */
    private val shareRequestLazy: Lazy<ShareRequest> =
        lazy { intent.getParcelableExtra<ShareRequest>("SHARE_EXTRA") ?: ShareRequest() }

    protected val shareRequest get() = shareRequestLazy.value

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var contactsRepository: ContactRepository2

    @Inject
    lateinit var contactUtils: ShareController

    // Loads the servicer (or the own profile when no servicer is given) and, if a partner is given, the partner too.
    private fun loadProfileForShare(servicerID: ContactID?, partnerID: ContactID?): Maybe<ShareTarget> =
        (if (servicerID != null)
            contactsRepository.loadContact(servicerID, false)
        else
            profileProvider.getProfile(false))
            .flatMap { servicer: AddressContact ->
                if (partnerID != null)
                    // If the loaded contact is not a PartnerContact, the cast fails the Maybe with
                    // a ClassCastException, which reaches handleLoadError.
                    contactsRepository.loadContact(partnerID, false).cast(AbstractContact.PartnerContact::class.java)
                        .map { partner: AbstractContact.PartnerContact -> ShareTarget(servicer, partner) }
                else
                    maybeOf(ShareTarget(servicer))
            }

    private fun loadShareTarget(shareRequest: ShareRequest): Maybe<ShareTarget> =
        loadProfileForShare(
            shareRequest.servicerID, shareRequest.partnerID
        )

    private fun handleLoadError(e: Throwable) {
        handleError(e)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val maybe: Maybe<ShareTarget> = loadShareTarget(shareRequest)

        // If the Maybe completes without a value, neither callback runs, so onProfileSelected is
        // never called.
        addDisposable(
            maybe.subscribe(this::onProfileSelected, this::handleLoadError)
        )
    }

    abstract fun onProfileSelected(selectedProfile: ShareTarget)

    fun View.addClickHandler(handler: () -> Unit) {
        addDisposable(debounceClicks(handler))
    }

    /**
     * Injects the subclass; a subclass overrides either this or setupComponent.
     */
    protected open fun injectDependencies(appComponent: ComponentInjector) {
    }

    /**
     * Subclasses that override this method themselves skip injectDependencies entirely.
     */
    override fun setupComponent(component: ComponentInjector) {
        injectDependencies(component)
    }

    /** Shares through the apps on the device (text, email, others). */
    protected val shareHelper: ShareController
        get() = contactUtils

    /** The share was left before anything was sent. */
    protected fun onShareCancelled() {
        // This only sets the result code; the activity stays open until something calls finish.
        setResult(Activity.RESULT_CANCELED)
    }

    /** Runs [handler] on clicks of [view], debounced like [addClickHandler]. */
    fun bindClick(view: View, handler: () -> Unit) {
        view.addClickHandler(handler)
    }
}
