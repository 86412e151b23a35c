/*
 * Loads and shows the request rows for a loan, or, when no loan key is selected, for the current
 * session contact. For a key, the rows come from the loader's combined requests. Without one, an
 * app-user contact loads its own data and a servicer loads its assignments. Loads finish in
 * update, applyAssignments or handleLoadError, which clear loadingState and post a "completed of
 * total" status string; the two success paths also post the row list. Document and folder actions
 * call the loader and, on success, either reload with forceInvalidate false or post one of the
 * event LiveData fields. selectedLoanRequest and loading are shared between loads: each finished
 * load rewrites them.
 */
package app.loan

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.SessionStorage
import app.bridge.NotifyBridge
import app.contacts2.ContactRepository2
import app.data.forms.FormRequestRepository
import app.graphql.ResourceIds
import app.loans.AssignmentRepository
import app.loans.LoanDetailsLoader
import app.loans.LoanManager
import logging.Logger2
import app.ui.util.postOrSetValue
import app.ui.util.reemitValue
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.AbstractContact
import contacts.ContactType
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LoanRequestViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var loanRequestRepository: LoanManager

    @Inject
    lateinit var loanRequestUtils: LoanDetailsLoader

    @Inject
    lateinit var documentRepository: FormRequestRepository

    @Inject
    lateinit var toaster: NotifyBridge

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var contactsRepository: ContactRepository2

    @Inject
    lateinit var assignmentProvider: AssignmentRepository

    /**
     * True from the start of loadRequests until update, applyAssignments or handleLoadError runs.
     */
    private val loadingState = MutableLiveData<Boolean>()

    val hasLoadingState: LiveData<Boolean>
        get() {
            return loadingState
        }

    /**
     * When non-null, loadRequests fetches for this key. A non-null update result replaces it with
     * its loan's key, which may be null. applyAssignments clears it, so the next load goes through
     * the contact branch.
     */
    var selectedLoanRequest: LoanKey? = null
    /**
     * Default for loadRequests' forceInvalidate. It is cleared when update gets a non-null result
     * or when applyAssignments runs.
     */
    var loading = false

    /** The same flag as the document viewer sets it when the shared list starts loading. */
    @set:JvmName("setIsLoading")
    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    /** A viewer opened from the list goes back when it comes back while the list is reloading. */
    val shouldNavigateBack: Boolean
        get() = loading && loadingState.value == true

    private val selectedRequestData = MutableLiveData<AbstractContact.AppUserContact>()

    val selectedRequestLive: LiveData<AbstractContact.AppUserContact>
        get() {
            return selectedRequestData
        }

    val selectedRequest: AbstractContact.AppUserContact?
        get() {
            return selectedRequestData.value
        }

    private val assignmentListData = MutableLiveData<List<Any>>()

    val assignmentList: LiveData<List<Any>>
        get() {
            return assignmentListData
        }

    /**
     * Shows the loading text until the first load posts its count string.
     */
    private val statusMessageData = MutableLiveData<String>().apply {
        this.value = app.getString(ResourceIds.status_loading)
    }

    val statusMessage: LiveData<String>
        get() {
            return statusMessageData
        }

    /**
     * Set to true after a document is deleted.
     */
    val saveEvent = MutableLiveData<Boolean>()
    var selectedDocGuid: String? = null
    var selectedDocName: String? = null
    /**
     * Posted true after a rejection succeeds.
     */
    val scanAllowed = MutableLiveData<Boolean>()
    /**
     * Set to true after a folder is deleted; no reload follows.
     */
    val deleteEvent = MutableLiveData<Boolean>()
    /**
     * Set to true after a folder is renamed; no reload follows.
     */
    val renameEvent = MutableLiveData<Boolean>()
    var selectedAssignment: Assignment2? = null
    var editable = false
    var assignmentsEnabled = false

    /**
     * Fills the lateinit fields above; reading any of them before this line throws
     * UninitializedPropertyAccessException.
     */
    init {
        GlobalApplication.components.inject(this)
        // A snapshot taken once at construction. update compares it with the permission's current
        // value to choose which rows to build.
        assignmentsEnabled = userPermissions.isAssignmentsEnabled()
    }

    private fun hasScanner(): Boolean {
        return userPermissions.isEnabled("user_has_scanner")
    }

    private fun setLoadingState(state: Boolean) {
        // Skips posting when the value is unchanged, so observers get no repeated true or false.
        if (loadingState.value != state) {
            loadingState.postOrSetValue(state)
        }
    }

    /** Opens the loan or loan application [loanKey]: it becomes the selected one and its requests load afresh. */
    fun openLoan(loanKey: LoanKey) {
        selectedLoanRequest = loanKey
        loadRequests(true)
    }

    @SuppressLint("CheckResult")
    fun loadRequests(forceInvalidate: Boolean = loading) {
        this.setLoadingState(true)

        if (selectedLoanRequest != null) {
            // Success goes to update, an error to handleLoadError, and empty completion to
            // update(null), which shows "0 of 0" and keeps the current list.
            val single = loanRequestUtils.fetchCombinedRequests(selectedLoanRequest, forceInvalidate)
            single.hide()
                .subscribe(this::update, this::handleLoadError, { update(null) })
                .also { addDisposable(it) }
        } else {
            val contact = sessionStorage.currentContact
            if (contact.contactType == ContactType.APP_USER) {

                // A blank guid gives an empty Maybe, so only the completion handler runs, calling
                // update(null).
                val appContactSingle: Maybe<AbstractContact.AppUserContact> = if (contact.guid.isBlank()) {
                    Maybe.empty()
                } else {
                    // concat subscribes to the fetch only after the cached source completes.
                    // firstElement stops at the first app-user contact, so a cache hit skips the
                    // fetch. If useCache rejects the contact, the first source is empty and the
                    // fetched contact is used. Contacts of other types are dropped; if none is
                    // left, completion calls update(null).
                    val contactCache = contactsRepository.contactCache
                    // Cached lookup first, then the fetched contact
                    Maybe.concat(
                        Maybe.just(contact)
                            .filter { c -> contactsRepository.useCache(c, forceInvalidate) }
                            .flatMap { c -> contactCache.find(c) },
                        contactsRepository.fetch(contact)
                            .flatMap { c -> contactsRepository.lookup(c) })
                        .filter { t -> t is AbstractContact.AppUserContact }
                        .ofType(AbstractContact.AppUserContact::class.java)
                        .firstElement()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                }


                // The contact is posted before its requests load. The requests are then wrapped
                // with the same contact, so update posts it again.
                appContactSingle.subscribe(
                    { c ->
                        selectedRequestData.postOrSetValue(c)
                        // This inner subscription is added to the disposables separately from the
                        // outer one.
                        loanRequestUtils.loadAppUserData(c)
                            .subscribe({ requests ->
                                update(CombinedLoanRequests(loanDocs = requests, appUser = c))
                            }, { e -> handleLoadError(e) })
                            .also { addDisposable(it) }
                    }, { e -> handleLoadError(e) }, { update(null) }
                ).also { addDisposable(it) }

            } else if (contact.contactType == ContactType.SERVICER) {
                // Both a result and empty completion end in applyAssignments; empty completion
                // gives "0 of 0" and an empty list.
                assignmentProvider.loadAssignments(forceInvalidate)
                    .subscribe(
                        { result ->
                            applyAssignments(result)
                        },
                        this::handleLoadError,
                        { applyAssignments(emptyList()) }
                    ).also { addDisposable(it) }
            }

        }

    }

    private fun update(result: CombinedLoanRequests?) {
        this.setLoadingState(false)
        // For example, a result with totalCount 5 and documentCount 2 formats the string with (2,
        // 5); a null result formats it with (0, 0).
        val headCount = result?.totalCount(userPermissions.isAssignmentsEnabled()) ?: 0
        val newHead = result?.documentCount(userPermissions.isAssignmentsEnabled()) ?: 0
        val documentCount =
            getApplication<GlobalApplication>().getString(
                ResourceIds.requests_completed_count,
                newHead,
                headCount
            )
        statusMessageData.postOrSetValue(documentCount)
        val newUser = result?.appUser
        if (newUser != null) {
            selectedRequestData.postOrSetValue(newUser)
            selectedRequestData.reemitValue()
        }
        val custFormRequests =
            result?.formRequests?.map { FlowRequest.FormRequest(it) } ?: emptyList()
        // Flattened across packages: two packages with 2 and 1 user assignments give 3
        // DisclosureRequest rows.
        var disclosureRequests: List<FlowRequest> =
            result?.disclosurePackages
                ?.let { loans ->
                    loans.map { loan ->
                        loan.userAssignments.map { requestId ->
                            FlowRequest.DisclosureRequest(
                                requestId
                            )
                        }
                    }.flatten()
                } ?: emptyList()

        // Built the same way from each package's other assignments.
        val sentRequests =
            result?.disclosurePackages
                ?.let { loans ->
                    loans.map { loan ->
                        loan.otherAssignments.map { requestId ->
                            FlowRequest.DisclosureRequest(
                                requestId
                            )
                        }
                    }.flatten()
                } ?: emptyList()

        val docRequests =
            result?.loanDocs?.map { FlowRequest.DocRequest(it) } ?: emptyList()
        // True only when the loan is a Loan2 with at least one loan doc.
        val showScanner =
            result?.loan
                ?.let { it is Loan2 && it.loanDocs.orEmpty().isNotEmpty() } ?: false

        // Adds a single Footer row when the user_has_scanner permission is on or showScanner
        // holds.
        val footer =
            if (this.hasScanner() || showScanner) listOf(
                FlowRequest.Footer()
            ) else emptyList()

        // Compares the init snapshot with the current permission. Both on: forms, user
        // disclosures, docs and footer. Snapshot on but now off: user disclosures only. Both off:
        // forms, other-assignment disclosures, docs and footer. Snapshot off but now on:
        // other-assignment disclosures only.
        if (assignmentsEnabled) {
            disclosureRequests = if (userPermissions.isAssignmentsEnabled()) {
                custFormRequests + disclosureRequests + docRequests + footer
            } else {
                disclosureRequests
            }
        } else {
            disclosureRequests = if (!userPermissions.isAssignmentsEnabled()) {
                custFormRequests + sentRequests + docRequests + footer
            } else {
                sentRequests
            }
        }

        // A null result leaves the loading flag, the selected key and the row list unchanged; only
        // loadingState and the status text change.
        if (result != null) {
            loading = false
            this.selectedLoanRequest = result.loan
                ?.key
            assignmentListData.postOrSetValue(disclosureRequests)
        }
    }

    /**
     * Clears loadingState and shows an alert. The row list, the loading flag and the selected key
     * keep their previous values.
     */
    override fun handleLoadError(throwable: Throwable?) {
        super.handleLoadError(throwable)
        this.setLoadingState(false)
        val message = getApplication<GlobalApplication>().getString(ResourceIds.load_requests_failed)
        toaster.showAlert(message)
    }

    /**
     * Builds one DisclosureRequest per assignment, with no footer or document rows.
     */
    fun applyAssignments(assignments: List<Assignment2>) {
        this.setLoadingState(false)
        val headCount = assignments.size
        // For example, 4 assignments with 3 completed format the string with (3, 4).
        val newHead = assignments.count { it.isCompleted }
        val documentCount = getApplication<GlobalApplication>().getString(
            ResourceIds.requests_completed_count,
            newHead,
            headCount
        )
        statusMessageData.postOrSetValue(documentCount)

        val disclosureRequests = assignments.map { FlowRequest.DisclosureRequest(it) }

        this.loading = false
        this.selectedLoanRequest = null
        assignmentListData.postOrSetValue(disclosureRequests)
    }

    /**
     * On success, scanAllowed is posted true and the list reloads without forcing invalidation. On
     * failure, the error is logged and an alert is shown with no reload.
     */
    fun rejectLoanRequest(requestWho: String?, rejectionMessage: String) {
        loanRequestUtils.rejectRequest(
            selectedLoanRequest,
            requestWho,
            rejectionMessage
        )
            .subscribe(
                {
                    scanAllowed.postOrSetValue(true)
                    loadRequests(forceInvalidate = false)
                },
                { f ->
                    Logger2.error(f)
                    val message = getApplication<GlobalApplication>().getString(
                        ResourceIds.reject_request_failed
                    )
                    toaster.showAlert(message)
                }
            ).also { addDisposable(it) }
    }

    fun deleteDocument(docGuid: String) {
        loanRequestUtils.deleteDocument(
            selectedLoanRequest,
            docGuid
        ).subscribe(
            {
                val message = getApplication<GlobalApplication>().getString(
                    ResourceIds.document_deleted
                )
                toaster.showToast(message)
                loadRequests(forceInvalidate = false)
                // Uses LiveData.setValue, which must run on the main thread, unlike postOrSetValue
                // used elsewhere. It is set right after the reload starts, before the reload
                // finishes.
                saveEvent.value = true
            },
            { f ->
                Logger2.error(f)
                val message = getApplication<GlobalApplication>().getString(
                    ResourceIds.delete_document_failed
                )
                // A failed delete shows a toast, not an alert, and triggers no reload.
                toaster.showToast(message)
            }
        ).also { addDisposable(it) }
    }

    fun deleteDocFolder(docFolderGuid: String) {
        // Only the folder guid is passed; the selected loan key is not used here.
        loanRequestUtils.deleteDocFolder(docFolderGuid)
            .subscribe(
                {
                    deleteEvent.value = true
                },
                { f ->
                    Logger2.error(f)
                    val message = getApplication<GlobalApplication>().getString(
                        ResourceIds.delete_folder_failed
                    )
                    toaster.showAlert(message)
                }
            ).also { addDisposable(it) }
    }


    /**
     * On success, shows a toast and reloads without forcing invalidation. On failure, only a toast
     * is shown.
     */
    fun renameDocument(docGuid: String, name: String) {
        loanRequestUtils.renameDocument(
            selectedLoanRequest,
            docGuid,
            name
        ).subscribe(
            {
                val message = getApplication<GlobalApplication>().getString(
                    ResourceIds.document_renamed
                )
                toaster.showToast(message)
                loadRequests(forceInvalidate = false)
            },
            { _ ->
                val message = getApplication<GlobalApplication>().getString(
                    ResourceIds.rename_document_failed
                )
                toaster.showToast(message)
            }
        ).also { addDisposable(it) }
    }

    /**
     * Like deleteDocFolder: it takes no loan key, and success only sets renameEvent.
     */
    fun renameDocFolder(docFolderGuid: String, name: String) {
        loanRequestUtils.renameDocFolder(
            docFolderGuid,
            name
        ).subscribe(
            {
                renameEvent.value = true
            },
            { f ->
                Logger2.error(f)
                val message = getApplication<GlobalApplication>().getString(
                    ResourceIds.rename_folder_failed
                )
                toaster.showAlert(message)
            }
        ).also { addDisposable(it) }
    }

}
