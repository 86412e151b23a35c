/*
 * Backs the flow for sharing the app. It holds the recipient form, the chosen role and partner,
 * and LiveData flags that screens observe for loading, saving, permission and share outcomes. A
 * search merges phone-book matches with server matches from Apollo queries picked by the role, and
 * keeps at most four. Sharing by email or text first saves a partner or creates a borrower
 * prospect, and only on success sends the ShareApp mutation or raises the text-composer flag.
 * loadProfile and loadServicer fill shareForm.servicerId, servicer and shareDetails, which the
 * share steps read later, so they need to finish before a share starts.
 */
package app.contacts3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.graphql.CanCreatePartnerQuery
import app.graphql.CreateProspectMutation
import app.graphql.GetPartnerQuery
import app.R
import app.graphql.ShareAppMutation
import app.graphql.ShareFlowGetServicersQuery
import app.graphql.ShareFlowSacSearchForPartnerQuery
import app.graphql.ShareFlowSacSearchQuery
import app.graphql.ShareFlowSearchAppUsersQuery
import app.graphql.ShareFlowSearchProspectsQuery
import app.ShareFlowSearchUsersQuery
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.AbstractContact
import app.contacts3.ContactInfo
import contacts.ContactID
import contacts.ContactIDType
import contacts.ContactItem
import contacts.ContactTagsRequest
import contacts.LOProfile
import app.contacts3.ShareTarget
import app.ui.util.launchDeferred as asyncCatching
import app.ui.util.getString
import app.ui.util.launchJob as launchCatching
import app.ui.util.reemitValue as refresh
import app.ui.util.postOrSetValue as update
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext
import mappers.toAppUserContacts
import mappers.toProspectContacts
import app.contacts3.toServicers
import mappers.toUserContacts
import contacts2.ContactRepository
import lending.EmailType as ShareType
import app.profile.ContactPhotoUploader
import app.profile.ProfileRepository as LoProfileProvider
import app.profile.ShareController
import app.contacts3.toContactInfo

/**
 * Takes only the Application; the collaborators come from the app component in init instead of the
 * constructor.
 */
class ContactsViewModel(app: Application) : SNBaseViewModel(app) {
    /**
     * These lateinit collaborators are set by the inject call in init, which runs during
     * construction, before any method here can be called.
     */
    lateinit var loProfileProvider: LoProfileProvider
    lateinit var phoneContactsPuller: ContactRepository
    lateinit var imageUploadUtils: ContactPhotoUploader
    lateinit var globalApplication: GlobalApplication
    lateinit var contactUtils: ShareController

    init {
        GlobalApplication.appComponent().inject(this)
    }

    var handledFlag = false
    var sharingFlag = false
    var editingFlag = false
    var displayedFlag = false
    var headerShownFlag = false
    var selectedFlag = false
    var createdFlag = false

    /**
     * Set only by onPrimaryShareSelected and onSecondaryShareSelected.
     */
    var actionOption: ActionOption? = null
    /**
     * Picks which phone-book search searchPhoneContactsAsync runs; null makes that search return
     * an empty list.
     */
    var contactType: ContactType? = null
    /**
     * Decides which server search runs, the ShareApp type and recipient, and whether sharing saves
     * a partner or creates a prospect; null makes both share methods just clear isLoading.
     */
    var contactRole: ContactRole? = null
    var imageFile: File? = null
        private set
    /**
     * The partner the share is made with. Its guid comes first as partnerGuid in shareApp and its
     * non-empty servicerId comes first in createProspectAsync; whether it is set also changes
     * loadProfile's branch.
     */
    var selectedContact: ContactInfo? = null
    /**
     * Uploaded as the saved partner's profile image in savePartnerAsync.
     */
    var photoFile: File? = null
    /**
     * Uploaded as the saved partner's header image in savePartnerAsync.
     */
    var logoFile: File? = null
    /**
     * Filled by loadShareDetails or loadContactShareDetails; a later load replaces an earlier one.
     */
    var shareDetails: ShareDetails? = null

    /**
     * Set true when shareViaEmail or shareViaText starts; failure paths and the end of the
     * ShareApp mutation set it false.
     */
    val isLoading = MutableLiveData(false)
    val contactSaved = MutableLiveData(false)
    val openTextComposer = MutableLiveData(false)
    val suggestionsVisible = MutableLiveData(false)
    val inputFocused = MutableLiveData(false)
    var searchQuery = ""
    /**
     * searchPhoneContactsAsync only searches when this is exactly true, so an unset value counts
     * as no access.
     */
    var hasContactsPermission = MutableLiveData<Boolean>()
        private set
    var shareSucceeded = MutableLiveData(false)
        private set
    var shareForm = ShareForm()
    /**
     * Starts as a partner with a PARTNER-typed id. Its email is the key for the duplicate check
     * and the recipient of a partner share; a successful save or requestPartnerLink replaces it.
     */
    var savedContact = ContactInfo(ContactID(ContactIDType.PARTNER), isPartner = true)
    /**
     * The property's own getter already has the JVM name getSavedContact, so this function is
     * renamed on the JVM to avoid a clashing signature.
     */
    @JvmName("savedContactValue")
    fun getSavedContact(): ContactInfo = savedContact
    /**
     * Tags attached to a newly saved partner; when empty, the tag update call is skipped.
     */
    var contactList: List<ContactItem> = ArrayList()
    var showBorrowerHeader = MutableLiveData(false)
        private set
    var showPartnerHeader = MutableLiveData(false)
        private set
    /**
     * Loaded once by loadServicer. It supplies servicerGuid for a partner save, contactGuid for
     * the share, accountId for the partner check, servicerId for prospects and
     * allowCreatePartnerLinks.
     */
    val servicer = MutableLiveData<Servicer?>()
    /**
     * Starts as a bare Job, which is active, so the first search cancels it with no effect on any
     * work.
     */
    private var searchJob: Job = Job()
    private val _profile = MutableLiveData<LOProfile>()
    val profile: LiveData<LOProfile> = _profile
    private val foundContacts = MutableLiveData<List<AbstractContact>>()
    /**
     * Each list posted to foundContacts is mapped, one entry per contact, into the results the
     * search UI shows.
     */
    val searchResultsLiveData: LiveData<List<ShareSearchResult>> = foundContacts.map { contacts -> contacts.map { ShareSearchResult.fromContact(it) } }
    private val _checkingCanCreate = MutableLiveData(false)
    val checkingCanCreate: LiveData<Boolean> = _checkingCanCreate
    private val _canCreate = MutableLiveData(false)
    val canCreate: LiveData<Boolean> = _canCreate
    private val _showCreateButton = MutableLiveData(false)
    val showCreateButton: LiveData<Boolean> = _showCreateButton
    /**
     * Written by checkCanCreateContact with the server message, the not_allowed string, or the
     * message prefixed with "*".
     */
    private val messageText = MutableLiveData<String?>("")
    val messageLiveData: LiveData<String?> = messageText

    /** The loan officer a delegate shares for, once picked or passed in. */
    val currentContactData = MutableLiveData<ContactInfo?>()

    /** The loaded profile the share goes out under. */
    val searchResultsData: LiveData<LOProfile>
        get() = profile

    /** The recipient form as the share flow's main step fills it. */
    var formState: ShareForm
        get() = shareForm
        set(value) {
            shareForm = value
        }

    /** The borrower being drafted as the share's recipient (the same form). */
    val currentContact: ShareForm
        get() = shareForm

    /** Who the share goes to, as the main step's borrower/partner choice sets it. */
    var accountType: ContactRole?
        get() = contactRole
        set(value) {
            contactRole = value
        }

    /** Only borrowers can be shared with (the chosen loan officer has no partner access). */
    val borrowerOnly = MutableLiveData(false)

    /** Only partners can be shared with. */
    val partnerOnly = MutableLiveData(false)

    // Field errors the main step shows under the recipient inputs.
    var borrowerNameError = false
    var borrowerPhoneError = false
    var borrowerEmailError = false
    var partnerNameError = false
    var partnerPhoneError = false
    var partnerEmailError = false

    // The partner email check's state under the names the main step reads.
    val creatingData: LiveData<Boolean>
        get() = checkingCanCreate
    val authorizedData: LiveData<String?>
        get() = messageLiveData
    val createFlagData: LiveData<Boolean>
        get() = showCreateButton
    val canCreateData: LiveData<Boolean>
        get() = canCreate

    // The same states under the names the share flow activity observes.
    /** Contacts permission granted; the settings badge hides. */
    val canCreateStateFlag: MutableLiveData<Boolean>
        get() = hasContactsPermission
    /** The share went out; the flow finishes with OK. */
    val loadingFlag: MutableLiveData<Boolean>
        get() = shareSucceeded
    /** A request runs; the progress dialog shows. */
    val pendingActionFlag: MutableLiveData<Boolean>
        get() = isLoading
    /** A text share is ready for the SMS app. */
    val authorizedFlag: MutableLiveData<Boolean>
        get() = openTextComposer
    /** The partner contact is saved. */
    val saveCompleteFlag: MutableLiveData<Boolean>
        get() = contactSaved

    /** The phone-book match with several numbers or emails, for the step that picks one. */
    var pendingResultCallback: ShareSearchResult? = null
    var listener: ShareSearchResult?
        get() = pendingResultCallback
        set(value) {
            pendingResultCallback = value
        }

    /** The sharing content loaded for the profile, once there. */
    val pendingResult: ShareDetails?
        get() = shareDetails

    /** The contact photo, sent along with a text share. */
    val avatarFile: File?
        get() = photoFile

    /** Set from the intent: only partners can be shared with. */
    var lockCanCreateFlag = false

    /** Set from the intent: only borrowers can be shared with. */
    var lockPartnerOnlyFlag = false

    /** The flow was opened to add a partner (lockCanCreateFlag); the saved partner goes back to the caller. */
    val allowedFlag: LiveData<Boolean>
        get() = MutableLiveData(lockCanCreateFlag)

    /** Set when the photo sheet's camera option is picked; the customize step opens the camera. */
    val loadingCompletedFlag = MutableLiveData(false)

    /** Set when the photo sheet's gallery option is picked; the customize step opens the picker. */
    val errorFlag = MutableLiveData(false)

    companion object {
        // Selects the phone-book lookup: NAME, PHONE or EMAIL.
        enum class ContactType(private val type: String) {
            NAME("name"),
            EMAIL("email"),
            PHONE("number")
        }
    }

    /**
     * Runs on the Default dispatcher. It gives an empty list when contacts access is not granted,
     * when contactType is null, or when the repository throws; the error lambda also gives an
     * empty list.
     */
    private fun searchPhoneContactsAsync(query: String): Deferred<List<AbstractContact>> =
        asyncCatching(Dispatchers.Default, {
            // Phone contacts are only searched once access has been granted
            if (hasContactsPermission.value != true) {
                return@asyncCatching emptyList()
            }
            // Repository failures are caught here, so a phone-book error never reaches
            // handleError.
            try {
                when (contactType) {
                    ContactType.NAME -> phoneContactsPuller.searchByName(query)
                    ContactType.PHONE -> phoneContactsPuller.searchByPhone(query)
                    ContactType.EMAIL -> phoneContactsPuller.searchByEmail(query)
                    else -> emptyList()
                }
            } catch (e: Exception) {
                emptyList()
            }
        }, { emptyList() })

    private fun searchServerContactsAsync(query: String): Deferred<List<AbstractContact>> =
        asyncCatching(Dispatchers.Default, {
            // BORROWER concatenates app users and then users, PARTNER searches prospects, and any
            // other role yields an empty list.
            when (contactRole) {
                ContactRole.BORROWER -> {
                    val appUsers = services.apolloClient
                        .query(ShareFlowSearchAppUsersQuery(Optional.Present(query)))
                        .execute()
                        .toAppUserContacts()
                    // App users come before plain users, so after the phone matches they fill the
                    // four result slots first.
                    appUsers + services.apolloClient
                        .query(ShareFlowSearchUsersQuery(Optional.Present(query)))
                        .execute()
                        .toUserContacts()
                }

                ContactRole.PARTNER -> services.apolloClient
                    .query(ShareFlowSearchProspectsQuery(Optional.Present(query)))
                    .execute()
                    .toProspectContacts()

                else -> emptyList()
            }
        }, { error ->
            if (error !is ApolloNetworkException) {
                handleError(error)
            }
            emptyList()
        })

    /**
     * Runs the save on the Default dispatcher and hands back its Deferred; callers await it. The
     * result is true both when a prospect with this email already exists and when the save
     * returned a contact.
     */
    private suspend fun savePartnerAsync(): Deferred<Boolean> = withContext(Dispatchers.IO) {
        asyncCatching(Dispatchers.Default, {
            val existing = services.apolloClient
                .query(ShareFlowSearchProspectsQuery(Optional.Present(savedContact.email)))
                .execute()
            // Only a contact whose email matches no one yet gets saved
            val data = existing.data ?: throw IllegalStateException("Prospect search returned no data")
            // A null contacts list also leads here. For example, a search that finds one prospect
            // returns true without saving, and savedContact and contactSaved stay as they were.
            if (data.searchProspects?.contacts?.isEmpty() != true) {
                return@asyncCatching true
            }
            // Partner users attach their servicer's user guid, which is null when loadServicer has
            // not filled servicer.
            if (userPermissions.isPartner()) {
                savedContact.servicerGuid = servicer.value?.userGuid
            }
            // The tag update, photo upload and logo upload below run one after another, each
            // awaited before the next.
            val saved = services.contactsApi.saveContact(savedContact).awaitSingleOrNull()
            // The tags go to the saved contact's id, which is null when the save returned nothing.
            if (contactList.isNotEmpty()) {
                services.contactsApi
                    .updateTags(ContactTagsRequest(contactList, saved?.contactId))
                    .awaitSingleOrNull()
            }
            if (photoFile != null) {
                imageUploadUtils.uploadProfileImage(saved as AbstractContact, photoFile!!).awaitSingleOrNull()
            }
            if (logoFile != null) {
                imageUploadUtils.uploadHeaderImage(saved as AbstractContact, logoFile!!).awaitSingleOrNull()
            }
            // savedContact is replaced only by a real result, so a null save leaves the drafted
            // partner in place for a retry.
            if (saved != null) {
                savedContact = saved
            }
            contactSaved.update(saved != null)
            saved != null
        }, { error ->
            handleError(error)
            false
        })
    }

    /**
     * Launches its own job and returns at once, so the calling share method ends before the
     * mutation completes.
     */
    private fun shareApp() {
        // The partner guid is the selected partner's guid, else the user's loan officer guid when
        // there is one, else null.
        val partnerGuid = selectedContact?.contactId?.guid
            ?: if (userPermissions.hasLoanOfficer()) userPermissions.loanOfficerId().guid else null
        launchCatching(Dispatchers.Default, {
            // PARTNER role always uses PARTNER_SHARE_APP. Otherwise, with no loan officer and no
            // selected partner the type is SHARE_APP; every other case is SHARE_APP_FROM_PARTNER.
            val shareType = if (contactRole == ContactRole.PARTNER) {
                ShareType.PARTNER_SHARE_APP
            } else if (!userPermissions.hasLoanOfficer() && partnerGuid == null) {
                ShareType.SHARE_APP
            } else {
                ShareType.SHARE_APP_FROM_PARTNER
            }
            // The loaded servicer's contact guid comes first, then the profile's contact guid.
            val contactGuid = servicer.value?.contactGuid ?: _profile.value?.contactId?.guid
            // A partner share goes to the saved partner's email; borrower and unset roles use the
            // form's email.
            val recipient = when (contactRole) {
                ContactRole.BORROWER -> Optional.Present(shareForm.email)
                ContactRole.PARTNER -> Optional.Present(savedContact.email)
                else -> Optional.Present(shareForm.email)
            }
            val response = services.apolloClient
                .mutation(
                    ShareAppMutation(
                        shareType,
                        Optional.Present(contactGuid),
                        Optional.Present(partnerGuid),
                        recipient
                    )
                )
                .execute()
            // shareSucceeded turns true only on an explicit success; either way loading ends
            // below.
            if (response.data?.shareApp?.success == true) {
                shareSucceeded.update(true)
            }
            isLoading.update(false)
        }, {
            // A thrown failure still clears isLoading, so the progress dialog does not stay up.
            isLoading.update(false)
        })
    }

    /**
     * Runs on the Default dispatcher and yields true when the mutation returns a created prospect.
     * Any thrown error goes to handleError and yields false.
     */
    private suspend fun createProspectAsync(): Deferred<Boolean> = withContext(Dispatchers.IO) {
        asyncCatching(Dispatchers.Default, {
            // The servicer id comes first from the selected partner, then from the loaded servicer
            // for servicer-based users, then from the id loadProfile put in the form.
            val servicerId = if (selectedContact?.servicerId?.isNotEmpty() == true) {
                selectedContact?.servicerId ?: ""
            } else if (userPermissions.usesServicer()) {
                // Needs loadServicer to have filled servicer; if it is still null the error path
                // returns false.
                servicer.value!!.servicerId
            } else {
                shareForm.servicerId
            }
            val response = services.apolloClient
                .mutation(
                    CreateProspectMutation(
                        Optional.Present(shareForm.firstName),
                        Optional.Present(shareForm.lastName),
                        Optional.Present(shareForm.email),
                        Optional.Present(shareForm.phone),
                        Optional.Present(shareForm.sendText),
                        Optional.Present(shareForm.sendEmail),
                        servicerId,
                        Optional.Present(shareForm.company)
                    )
                )
                .execute()
            response.data?.createProspect != null
        }, { error ->
            handleError(error)
            false
        })
    }

    private fun requestTextShare() {
        // Only raises the flag; the activity observing authorizedFlag opens the SMS app.
        openTextComposer.update(true)
    }

    fun isPartnerCallEnabled(): Boolean {
        // For partner users the answer comes from the servicer and is false until loadServicer
        // fills it; for everyone else it is a permission check.
        return if (userPermissions.isPartner()) {
            servicer.value?.allowCreatePartnerLinks ?: false
        } else {
            userPermissions.hasPermission("allowCreatePartnerLinks")
        }
    }

    /**
     * Phone matches are awaited before the server search starts, and the results keep that order.
     * For example, 3 phone matches and 5 server matches give the 3 phone matches plus the first
     * server match.
     */
    fun searchAllContacts(searchQuery: String) {
        // A new query replaces a search that is still running
        if (searchJob.isActive) {
            // Cancelling the running job keeps an older, slower query from overwriting the results
            // of a newer one.
            searchJob.cancel()
        }
        searchJob = launchCatching(Dispatchers.IO, {
            // Recorded only once the job runs, so a search cancelled before it starts leaves the
            // previous query in place.
            this@ContactsViewModel.searchQuery = searchQuery
            val result: MutableList<AbstractContact> = ArrayList()
            result.addAll(searchPhoneContactsAsync(searchQuery).await())
            // Server matches are only added when email is enabled for the user; otherwise only
            // phone matches show.
            if (userPermissions.isEmailEnabled()) {
                result.addAll(searchServerContactsAsync(searchQuery).await())
            }
            foundContacts.update(result.take(4))
            foundContacts.refresh()
        }, { error ->
            handleError(error)
        })
    }

    fun checkCanCreateContact(email: String) {
        // A loan officer is checked against their profile's contact id and a partner against the
        // servicer's account; other users get no check.
        val accountId = if (userPermissions.isLoanOfficer()) {
            _profile.value?.contactId?.id
        } else if (userPermissions.isPartner()) {
            servicer.value?.accountId
        } else {
            null
        }
        // Without an account id the method returns before setting any flag, so checkingCanCreate
        // stays false and the message is left unchanged.
        if (accountId.isNullOrEmpty()) return
        _checkingCanCreate.update(true)

        launchCatching(Dispatchers.IO, {
            _showCreateButton.update(false)
            val response = services.apolloClient
                .query(CanCreatePartnerQuery(email, accountId))
                .execute()
            // The response carries a map with "can_create" and "message" keys.
            val canCreatePartner = response.data?.canCreatePartner as MutableMap<String, Any>
            val canCreateToPartner = canCreatePartner["can_create"] as Boolean
            var message = canCreatePartner["message"] as? String
            _canCreate.update(canCreateToPartner)
            // When creation is allowed, the button shows unless the message equals the
            // cannot_create string, which hides it. When it is refused, the button hides and a
            // blank message becomes not_allowed while any other message gets a "*" prefix; for
            // example "Exists" becomes "*Exists".
            if (canCreateToPartner) {
                if (message.equals(getString(R.string.cannot_create))) {
                    _showCreateButton.update(false)
                } else {
                    _showCreateButton.update(true)
                }
            } else {
                message = if (message == null || message.isBlank()) {
                    getString(R.string.not_allowed)
                } else {
                    "*$message"
                }
                _showCreateButton.update(false)
            }
            // Written in every case, so an allowed result without a message sets it to null.
            messageText.update(message)
            _checkingCanCreate.update(false)
        }, { error ->
            handleError(error)
            // The check-in-progress flag is cleared on failure too, so the UI does not wait
            // forever.
            _checkingCanCreate.update(false)
        })
    }

    /**
     * Uses the current contactRole. Errors inside the search give an empty list here, so a failed
     * search answers false.
     */
    suspend fun hasServerMatches(query: String): Boolean {
        return searchServerContactsAsync(query).await().isNotEmpty()
    }

    fun setInputFocused(focused: Boolean) {
        inputFocused.update(focused)
    }

    fun setSuggestionsVisible(visible: Boolean) {
        suggestionsVisible.update(visible)
    }

    fun loadServicer() {
        // An already loaded servicer is kept, so repeated calls do no work.
        if (servicer.value != null) {
            return
        }
        launchCatching(Dispatchers.Main, {
            // A user with a loan officer takes the servicer from the loaded profile; if that gives
            // none, the first entry of a one-item servicer query is used, or null when the list is
            // empty.
            if (userPermissions.hasLoanOfficer()) {
                servicer.update(loProfileProvider.loadProfile(false).servicer)
            }
            if (servicer.value == null) {
                val servicers = services.apolloClient
                    .query(ShareFlowGetServicersQuery(Optional.Present(1)))
                    .execute()
                    .toServicers()
                servicer.update(if (servicers.isNotEmpty()) servicers[0] else null)
            }
        }, { error ->
            handleError(error)
        })
    }

    fun loadProfile() {
        launchCatching(Dispatchers.Main, {
            // The profile is only replaced when one loads; the queries below read whatever
            // _profile then holds.
            loProfileProvider.getProfile(false).awaitSingleOrNull()?.let { _profile.update(it) }
            // Non-loan-officers who are not team members, or who have picked a partner, are looked
            // up by the profile's partner contact id; everyone else by the profile's email.
            if ((!userPermissions.isTeamMember() || selectedContact != null) && !userPermissions.isLoanOfficer()) {
                val response = services.apolloClient
                    .query(ShareFlowSacSearchForPartnerQuery(_profile.value?.partnerContact?.contactId?.id ?: ""))
                    .execute()
                shareForm.servicerId = response.data?.sacSearchForPartner?.count?.toString() ?: ""
            } else {
                val response = services.apolloClient
                    .query(ShareFlowSacSearchQuery(Optional.Present(_profile.value?.email ?: "")))
                    .execute()
                val data = response.data
                var servicerId: String = ""
                if (data?.sacSearch?.servicerId != null) {
                    servicerId = data.sacSearch?.servicerId ?: ""
                } else {
                    // Prefer the servicer whose email matches the profile, else the first one
                    val match = data?.servicers?.list?.firstOrNull {
                        it?.email.equals(_profile.value?.email, ignoreCase = true)
                    }
                    if (match?.servicerId != null) {
                        servicerId = match.servicerId
                    } else {
                        val first = data?.servicers?.list?.firstOrNull()
                        if (first != null) {
                            servicerId = first.servicerId
                        }
                    }
                }
                shareForm.servicerId = servicerId
            }
            // Without a picked partner or a loan officer, the share content comes from the
            // profile, which the step above has just loaded.
            if (selectedContact == null && !userPermissions.hasLoanOfficer()) {
                loadShareDetails()
            }
        }, { error ->
            handleError(error)
        })
    }

    /**
     * With createContact false the share is sent straight away. Otherwise a partner is saved, or a
     * borrower prospect is created with email delivery, and the share is sent only when that step
     * returns true.
     */
    fun shareViaEmail(createContact: Boolean = true) {
        isLoading.update(true)
        launchCatching(Dispatchers.IO, {
            if (!createContact) {
                shareApp()
                return@launchCatching
            }
            when (contactRole) {
                ContactRole.PARTNER -> {
                    // On success isLoading stays true until shareApp's mutation ends and clears
                    // it.
                    if (savePartnerAsync().await()) {
                        shareApp()
                    } else {
                        isLoading.update(false)
                    }
                }

                ContactRole.BORROWER -> {
                    shareForm.sendEmail = true
                    if (createProspectAsync().await()) {
                        shareApp()
                    } else {
                        isLoading.update(false)
                    }
                }

                else -> isLoading.update(false)
            }
        }, { error ->
            handleError(error)
            isLoading.update(false)
        })
    }

    /**
     * Mirrors shareViaEmail, but a borrower prospect is created with text delivery and success
     * raises the text-composer flag instead of sending ShareApp.
     */
    fun shareViaText(createContact: Boolean = true) {
        isLoading.update(true)
        launchCatching(Dispatchers.IO, {
            if (!createContact) {
                requestTextShare()
                return@launchCatching
            }
            when (contactRole) {
                ContactRole.PARTNER -> {
                    if (savePartnerAsync().await()) {
                        requestTextShare()
                    } else {
                        isLoading.update(false)
                    }
                }

                ContactRole.BORROWER -> {
                    shareForm.sendText = true
                    if (createProspectAsync().await()) {
                        requestTextShare()
                    } else {
                        isLoading.update(false)
                    }
                }

                else -> isLoading.update(false)
            }
        }, { error ->
            handleError(error)
            isLoading.update(false)
        })
    }

    /**
     * This and the next four methods expose the same checks and actions under the names other
     * screens call.
     */
    fun isPartner(): Boolean {
        return userPermissions.isPartner()
    }

    fun isPartnerAccount(): Boolean = isPartner()

    fun isPartnerLinkAllowed(): Boolean = isPartnerCallEnabled()

    fun checkPartnerEmail(email: String) = checkCanCreateContact(email)

    fun searchContacts(query: String) = searchAllContacts(query)

    fun onPrimaryShareSelected() {
        actionOption = ActionOption.PRIMARY_SHARE
    }

    fun onSecondaryShareSelected() {
        actionOption = ActionOption.SECONDARY_SHARE
    }

    /** Whether a prospect with this email exists already. */
    suspend fun hasContacts(email: String): Boolean = withContext(Dispatchers.IO) {
        // A null result or a missing total counts as zero, so it answers false.
        val response = services.apolloClient
            .query(ShareFlowSearchProspectsQuery(Optional.Present(email)))
            .execute()
        (response.data?.prospects?.filteredTotal ?: 0) > 0
    }

    /**
     * With no target the loaded profile is used; if none is loaded yet, the call fails and goes to
     * handleError.
     */
    fun loadShareDetails(target: ShareTarget? = null) {
        launchSafely {
            shareDetails = contactUtils.fetchByProfile(target?.info ?: _profile.value!!).awaitSingle()
        }
    }

    /**
     * contactType tells the controller what kind of guid it gets: "servicer" by default, "partner"
     * from applyPartner.
     */
    fun loadContactShareDetails(contactGuid: String, contactType: String = "servicer") {
        launchSafely {
            shareDetails = contactUtils.fetchByTypeAndGuid(contactType, contactGuid).awaitSingle()
        }
    }

    /** Runs [block] on the main dispatcher; a failure goes to handleError. */
    private fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job =
        launchCatching(Dispatchers.Main, block, { error -> handleError(error) })

    /** Whether a partner can be added depends on the servicer, which is loaded once, and for a loan officer on the profile. */
    fun loadPartnerStatus() {
        loadServicer()
        if (userPermissions.isLoanOfficer()) {
            launchSafely { loProfileProvider.getProfile(false).awaitSingleOrNull()?.let { _profile.update(it) } }
        }
    }

    /** The user's own contact (their loan officer's profile) becomes the current contact. */
    fun loadCurrentContact() {
        launchSafely {
            // currentContactData gets the effective profile wrapped as ContactInfo, or null when
            // no profile loads.
            val profile = loProfileProvider.getProfile(false).awaitSingleOrNull()
            currentContactData.update(profile?.getEffectiveProfile()?.let { ContactInfo(it) })
        }
    }

    /** Loads the share details of the contact [contactId] (when given), then the profile. */
    fun loadProfile(contactId: String) {
        // An empty id skips the share-details load; the profile still loads.
        if (contactId.isNotEmpty()) {
            loadContactShareDetails(contactId)
        }
        loadProfile()
    }

    /** The default contact is the profile with its share details. */
    fun fetchContactDefault() = loadProfile()

    /** A saved partner has a guid; a new one has none yet. */
    val isExistingPartner: Boolean
        get() = savedContact.contactId.guid.isNotEmpty()

    /** Saves the partner entered in the form; true when it was saved or already exists. */
    suspend fun createPartner(): Boolean = savePartnerAsync().await()

    /** Sets the partner the share is made with; null removes it. */
    fun updatePartner(partner: ContactInfo?) {
        selectedContact = partner
    }

    /** The share co-brands [partner]: its share details are loaded. */
    fun applyPartner(partner: ContactInfo?) {
        // Removing the partner with null keeps the existing shareDetails, because no new details
        // load.
        updatePartner(partner)
        if (partner != null) {
            loadContactShareDetails(partner.contactId.guid, "partner")
        }
    }

    /**
     * Fetches the partner by id and makes it both the selected partner and the saved contact. A
     * later share then uses its guid as partnerGuid and its email as a partner recipient; a
     * missing partner in the response leaves ContactInfo.EMPTY in both.
     */
    fun requestPartnerLink(partnerContactID: ContactID) {
        launchCatching(Dispatchers.Main, {
            val partner = services.apolloClient
                .query(GetPartnerQuery(partnerContactID.id))
                .execute()
                .data
                ?.partner
                ?.partnerFragment
                ?.toContactInfo()
                ?: ContactInfo.EMPTY

            selectedContact = partner
            savedContact = partner
        }, { error -> handleError(error) })
    }
}
