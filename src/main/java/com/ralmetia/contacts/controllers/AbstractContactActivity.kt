/*
 * Base activity for the contact screens. Its main job is to react to a contact tapped in
 * ContactsFragment. A null contact starts a share request whose role depends on the list it came
 * from. A real contact is first added to the selection cache. In picker mode the contact key goes
 * back to the caller, sometimes after a loan folder is chosen. Otherwise the contact opens in a
 * full page or a bottom sheet, depending on a feature flag. Subclasses also get small helpers for
 * refresh broadcasts, error logging, side menu setup and the partner flow.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.auth2.UserPermissions
import app.di.providers.AnalyticsTracker
import app.ui.util.hideSideNav
import app.ui.util.initSideNav
import contacts.AbstractContact
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import app.contacts3.ContactRole
import app.contacts3.ContactSource
import app.contacts3.ShareRequest
import ui.review.list.DocEventListener
import app.loans.LoanManager
import app.profile.Analytics
import app.graphql.AnimRes
import javax.inject.Inject

abstract class AbstractContactActivity : SNAppCompatActivity(), DocEventListener,
    ContactsFragment.ContactSelectionListener {

    @Inject
    lateinit var contactSelectionCache: Analytics
    @Inject
    lateinit var loanUtils: LoanManager

    /**
     * A null contact comes from a list with no entry picked, so a new share is started instead.
     * For example, a null contact from BORROWERS starts a request with the BORROWER role.
     */
    override fun onContactSelected(contact: AbstractContact?, source: ContactSource) {
        if (contact == null) {
            when (source) {
                ContactSource.PARTNERS -> ShareRequest(role = ContactRole.PARTNER).start(this, userPermissions)
                // App users are shared with the borrower role, the same as borrowers.
                ContactSource.BORROWERS, ContactSource.APP_USERS -> ShareRequest(role = ContactRole.BORROWER).start(this, userPermissions)
                else ->     ShareRequest().start(this, userPermissions)
            }
            return
        }
        // Recorded before any branch, so a contact counts as selected even when picker mode then
        // refuses it.
        contactSelectionCache.add(contact)
        if (intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)) {
            // If the user cannot select contacts, nothing more happens: no result is set and the
            // screen stays open.
            if (userPermissions.canSelectContacts()) {
                val result = Intent()
                if (userPermissions.isLoanDocSelectMode && contact is AbstractContact.AppUserContact) {
                    // The result is set and the activity finishes only inside the chooser's
                    // callback, which receives the chosen folder GUID as it.
                    LoanDocFolderChooser.showLoanListChooser(
                        supportFragmentManager,
                        loanUtils.loadAppUserLoans(contact.contactKey.id),
                        userPermissions.isMultiLoanAllowed) {
                        result.apply {
                            putExtra("loan_doc_folder_guid", it)
                            putExtra("EXTRA_SELECTED_CONTACT_ID", contact.contactKey)
                            setResult(Activity.RESULT_OK, result)
                            finish()
                        }
                    }
                } else {
                    result.putExtra("EXTRA_SELECTED_CONTACT_ID", contact.contactKey)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }

            }
        } else if (userPermissions.isFeatureEnabled("show_snui_v1_mobile_contact_pages")
            && !(userPermissions.isPartnerMode && contact is AbstractContact.AppUserContact)) {
            // Reached only when the contact-page flag is on, unless a partner-mode user picked an
            // app user. That case falls through to the bottom sheet.
            val intent = Intent(this@AbstractContactActivity, ContactPageActivity::class.java)
            intent.putExtra("CONTACT_ID", contact.contactKey)
            startActivity(intent)
        } else {
            // The fallback view, shown over this activity and keyed only by the contact key.
            ContactBottomSheet.INSTANCE_FACTORY.create(contact.contactKey)
                .show(supportFragmentManager, "ContactBottomSheet")
        }
    }

    /** The signed-in user's permissions, as the contact screens call them. */
    protected val userSession: UserPermissions
        get() = userPermissions

    /**
     * Another name for logUtils, which subclasses use.
     */
    protected val analytics: AnalyticsTracker
        get() = logUtils

    /**
     * Built on first use, so it is created only once the activity exists.
     */
    protected val toolbarManager by lazy { ContactsTitleBar(this) }

    /** A pull to refresh or a finished sync; the tabbed screen reloads its lists. */
    open fun onRefreshRequested(showCreateDialog: Boolean) {}

    /** Asks the contact lists registered for filter to reload. */
    protected fun refreshContact(filter: String) = sendLocalBroadcast(filter)

    protected fun handleLoadError(e: Throwable) = logError(e)

    /** Shows the view as the screen; hideNav true hides the side menu, as for a modal picker. */
    protected fun setModalContentView(view: View, hideNav: Boolean) {
        setContentView(view)
        // Either path configures the side menu; hideNav picks which one.
        if (hideNav) hideSideNav() else initSideNav()
    }

    /**
     * Has the same effect as openPartnerFlow.
     */
    protected fun createPartner() = openPartnerFlow()

    protected fun openPartnerFlow() {
        val intent = Intent(this, PartnerFlowActivity::class.java)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so every subclass opens with the same enter and exit
        // animations.
        overridePendingTransition(AnimRes.ANIM_SHOW, AnimRes.ANIM_EXIT_SLOW)
    }
    companion object
}
