/*
 * Keeps the contact page's whole screen state in one state flow and runs the page's actions
 * against it: loading a contact with its linked contacts, loading web links, making a servicer the
 * default, resending invitations, and deleting or reassigning contacts. Most actions first tag the
 * state with their error context, or with loading. They then do their work in a coroutine on the
 * IO dispatcher and write success or failure back into the same state. The screen therefore reads
 * one result at a time, labelled with the action that produced it. The repositories are
 * field-injected in the init block, so they are only usable after construction.
 */
package app.contacts

import android.app.Application
import app.contacts2.ContactRepository2
import app.profile.LinkRepository
import app.profile.ProfileRepository
import app.profile.ShareController
import com.ralmetia.GlobalApplication
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactPageScreenState
import contacts.ContactPageScreenState.ErrorContext
import contacts.ContactType
import contacts.ContactWeblink
import contacts.LOProfile
import contacts.hasGuid
import com.ralmetia.core.controllers.SNBaseViewModel
import app.graphql.ShareAppMutation
import lending.EmailType
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull as await
import kotlinx.coroutines.Dispatchers
import app.ui.util.launchWithErrorHandler

class ContactsViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject lateinit var contactsRepository: ContactRepository2
    @Inject lateinit var contactUtils: ShareController
    @Inject lateinit var profileProvider: ProfileRepository
    @Inject lateinit var linkUtils: LinkRepository

    /**
     * The flow starts from a state built with a null argument. Every change goes through update,
     * which applies each edit atomically, so parallel coroutines do not overwrite each other's
     * changes.
     */
    private val stateFlow = MutableStateFlow(ContactPageScreenState(null))
    val uiState: StateFlow<ContactPageScreenState> = stateFlow

    init { GlobalApplication.appComponent.inject(this) }

    /**
     * Returns null when the id is null or has no guid. Otherwise it fetches a partner contact with
     * the flag false, and the cast throws if the awaited result is null.
     */
    private suspend fun getPartnerContact(c: ContactID?): AbstractContact.PartnerContact? {
        return c?.let {
            if (c.hasGuid()) {
                contactsRepository
                    .getContact<AbstractContact.PartnerContact>(c, false, PartnerContactMatcher)
                    .await() as AbstractContact.PartnerContact
            } else null
        }
    }

    /**
     * Same rules as getPartnerContact: null for a missing or guid-less id, otherwise an LO contact
     * lookup whose cast throws on a null result.
     */
    private suspend fun getLOContact(c: ContactID?): AbstractContact.LOContact? {
        return c?.let {
            if (c.hasGuid()) {
                contactsRepository
                    .getContact<AbstractContact.LOContact>(c, false, LOContactMatcher)
                    .await() as AbstractContact.LOContact
            } else null
        }
    }

    /**
     * Passes the flag straight to the profile repository. The cast throws if the result is null or
     * is not an LOProfile.
     */
    private suspend fun fetchProfile(fetchFromNetwork: Boolean): LOProfile {
        return profileProvider.getProfile(fetchFromNetwork).await() as LOProfile
    }

    /**
     * Tags the state with the web-links context, then maps each returned link to a ContactWeblink,
     * turning a null title or url into an empty string. A failure is only logged; the state is not
     * told about it.
     */
    fun loadWebLinks() {
        stateFlow.update { it.withErrorContext(ErrorContext.GET_WEB_LINKS) }

        val disposable = linkUtils.requestLinks(false).subscribe(
            { resp ->
                val allLinks = resp.links.map { link ->
                    ContactWeblink(
                        link.title.orEmpty(),
                        link.url.orEmpty(),
                    )
                }

                stateFlow.update { it.withWeblinks(allLinks) }
            },
            { t -> logError(t) }
        )

        addDisposable(disposable)
    }

    /**
     * Sets loading, then fetches the contact with AlwaysTrueMatcher. The flag is true for every
     * contact type except PROSPECT. An app user also loads its servicer as an LO contact and its
     * partner. An LO contact gets the current profile as its default servicer. Any failure,
     * including a null result hitting !!, logs the error, records its message (empty if it has
     * none) and clears loading.
     */
    fun loadContactDetails(contactID: ContactID) {
        stateFlow.update { it.withLoading(true) }

        launchWithErrorHandler(
            context = Dispatchers.IO,
            block = {
                val contact = contactsRepository
                    .getContact<AbstractContact>(
                        contactID,
                        contactID.contactType != ContactType.PROSPECT,
                        AlwaysTrueMatcher
                    )
                    .await()!!

                when (contact) {
                    is AbstractContact.AppUserContact -> {
                        // These lookups run one after the other. If either throws, the whole load
                        // falls into onError and no contact is written.
                        val loContact = getLOContact(contact.servicerID)
                        val partnerContact = getPartnerContact(contact.partnerID)
                        stateFlow.update { it.withContact(contact, loContact, partnerContact) }
                    }
                    is AbstractContact.LOContact -> {
                        val profile = fetchProfile(false)
                        stateFlow.update { it.withContact(contact, defaultServicer = profile) }
                    }
                    else -> stateFlow.update { it.withContact(contact) }
                }
            },
            onError = { t ->
                logError(t)
                stateFlow.update { it.withNetworkError(t.message ?: "") }
                stateFlow.update { it.withLoading(false) }
            }
        )
    }

    /**
     * Does nothing for an id without a guid. Otherwise it links the user to this servicer and
     * stores the returned profile as the default servicer; errors record their message.
     */
    fun makeDefaultContact(contactID: ContactID) {
        if (contactID.hasGuid()) {
            stateFlow.update { it.withErrorContext(ErrorContext.MAKE_DEFAULT) }

            launchWithErrorHandler(
                context = Dispatchers.IO,
                block = {
                    val profile = contactUtils.linkAppUserToServicer(contactID).await() as LOProfile
                    stateFlow.update { it.withDefaultServicer(profile) }
                },
                onError = { t -> stateFlow.update { it.withNetworkError(t.message ?: "") } }
            )
        }
    }

    /**
     * Ignored when the inviter has no guid. A partner invitee triggers servicer-code verification
     * with the inviter's id and the invitee's sacID. A prospect invitee gets a share-app email
     * sent on behalf of the inviter's servicer. Any other invitee type leaves the state only
     * tagged with the resend context.
     */
    fun resendInvitation(inviterID: ContactID, invitee: AbstractContact) {
        if (inviterID.hasGuid()) {
            stateFlow.update { it.withErrorContext(ErrorContext.RESEND_INVITATION) }

            launchWithErrorHandler(
                context = Dispatchers.IO,
                block = {
                    if (invitee is AbstractContact.PartnerContact) {
                        contactUtils.verifyServicerCode(inviterID.id, invitee.sacID).await()
                        stateFlow.update { it.withNetworkDone() }
                    } else if (invitee is AbstractContact.ProspectContact) {
                        // Reloads the inviter as a partner contact. The cast throws into onError
                        // if nothing is found.
                        val inviter = contactsRepository
                            .getContact<AbstractContact.PartnerContact>(inviterID, false, PartnerContactChecker)
                            .await() as AbstractContact.PartnerContact
                        val inviterServicerID = inviter.servicer?.guid

                        // The invitation can only be sent on behalf of a partner with a servicer
                        if (inviterServicerID.isNullOrBlank()) {
                            // The exception carries no message, so onError records an empty string
                            // as the error.
                            throw NullPointerException()
                        }

                        // The mutation carries the servicer guid, the inviter guid and the invitee
                        // email. execute() suspends until the response arrives.
                        val resp = serviceProvider
                            .graphQlClient
                            .mutation(ShareAppMutation(
                                EmailType.SHARE_APP,
                                Optional.Present(inviter.servicer?.guid),
                                Optional.Present(inviterID.guid),
                                Optional.Present(invitee.email))
                            )
                            .execute()

                        // Counts as success only when success is exactly true. Null data, a null
                        // sendEmail or false all take the error branch, which passes the server's
                        // error text, possibly null.
                        if (resp.data?.sendEmail?.success == true) {
                            stateFlow.update { it.withNetworkDone() }
                        } else {
                            stateFlow.update { it.withNetworkError(resp.data?.sendEmail?.error) }
                        }
                    }
                },
                onError = { t -> stateFlow.update { it.withNetworkError(t.message ?: "") } },
            )
        }
    }

    /** Loads the contact the page shows. */
    fun loadContact(contactID: ContactID) = loadContactDetails(contactID)

    /** Clears the finished action, so its result is not shown again. */
    fun clearAction() = clearMessage()

    /** Opens or closes the confirmation dialog, keeping the dialog's texts and action. */
    fun setShowDialog(show: Boolean) {
        stateFlow.update { it.copy(showDialog = show) }
    }

    /** Opens the confirmation dialog with its texts and the action its confirm button runs. */
    fun setShowDialog(show: Boolean, title: Int, prompt: Int, positiveTitle: Int, negativeTitle: Int, primaryAction: () -> Unit) =
        setActionState(show, title, prompt, positiveTitle, negativeTitle, primaryAction)

    /** Removes the contact; an app user goes back to the servicer whose id is given. */
    fun deleteContact(contactID: ContactID, servicerID: String) = assignServicer(contactID, servicerID)

    /** Makes the servicer the signed-in user's default. */
    fun makeServicerDefault(contactID: ContactID) = makeDefaultContact(contactID)

    /**
     * Resets the state through reset(). clearAction relies on this to drop a finished action's
     * result.
     */
    fun clearMessage() {
        stateFlow.update { it.reset() }
    }

    /**
     * The first flag is handed to showModal unchanged. The zero texts and NoOpAction defaults let
     * callers close the modal without supplying dialog content.
     */
    fun setActionState(isDelete: Boolean,
                       dialogTitle: Int = 0,
                       dialogPrompt: Int = 0,
                       positiveTitle: Int = 0,
                       negativeTitle: Int = 0,
                       primaryAction: () -> Unit = NoOpAction) {
        stateFlow.update { it.showModal(isDelete,
                                        dialogTitle,
                                        dialogPrompt,
                                        positiveTitle,
                                        negativeTitle,
                                        primaryAction) }
    }

    /**
     * Ignored without a guid. An APP_USER with a non-blank servicer id is relinked to that
     * servicer. Otherwise only a PARTNER can be deleted, and only when
     * userPermissions.canDeletePartners is true. For example, a PROSPECT id, or an APP_USER with a
     * blank servicer id, ends in "Invalid Request".
     */
    fun assignServicer(contactID: ContactID, servicerID: String) {
        if (contactID.hasGuid()) {
            stateFlow.update { it.withErrorContext(ErrorContext.DELETE_CONTACT) }
            launchWithErrorHandler(
                context = Dispatchers.IO,
                block = {
                    if (contactID.contactType != ContactType.APP_USER || servicerID.isBlank()) {
                        if (contactID.contactType == ContactType.PARTNER && userPermissions.canDeletePartners) {
                            contactsRepository.deleteContact(contactID).await()
                            stateFlow.update { it.withNetworkDone() }
                        } else {
                            stateFlow.update { it.withNetworkError("Invalid Request") }
                        }
                    } else {
                        // Passes the raw id and the servicer id, unlike makeDefaultContact, which
                        // passes the whole ContactID.
                        contactUtils.linkAppUserToServicer(contactID.id, servicerID).await()
                        stateFlow.update { it.withNetworkDone() }
                    }
                },
                onError = { t -> stateFlow.update { it.withNetworkError(t.message ?: "") } }
            )
        }
    }
}
