/*
 * Backs the document portal screen. loadLoanState reads the stored borrower context and checks it
 * on the server with BorrowerContextCheckQuery. It stores the mapped result in draftState, then
 * runs refreshDrafts and loadDocuments for that context. refreshDrafts fills documentCards with
 * the scanned drafts, and loadDocuments fills portalItems with the folder tree from ValvoRioQuery.
 * Deleting or renaming a draft changes documentCards in memory first and then hands the document
 * to scannerUtils on IO, and submitItem uploads a draft's scan while tracking its progress on the
 * card.
 */
package app.valvorio.actions

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dashboard.state.DashboardItem
import app.borrower.AppDatabase
import app.borrower.BorrowerContext
import app.borrower.BorrowerContext.LoanContextType
import app.documents.ScanDocument
import app.graphql.BorrowerContextCheckQuery
import app.graphql.ValvoRioQuery
import app.graphql.PluralsRes
import app.graphql.ResourceIds
import app.imaging.DocumentUploader
import app.livedata.MutableLiveList
import app.livedata.mutableLiveData
import app.mapper2.ComponentMappers
import app.ui.util.getString2
import app.ui.util.launchSafely
import app.ui.util.launchWithErrorHandler
import app.ui.util.postOrSetValue
import app.ui.util.reemitValue
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import app.valvorio.items.ValvoRioItem
import app.valvorio.items.ValvoRioItem.CardSlider
import app.valvorio.items.ValvoRioItem.DocumentCardButton
import app.valvorio.items.ValvoRioItem.DocumentPlaceholder
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.scanner.utils.ScannerUtils
import app.auth2.UserPermissions
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Both injected fields are filled in init through the app component, so they are ready once
 * construction ends.
 */
class ValvoRioViewModel(app: Application) : SNBaseViewModel(app) {

    val documentRepository: AppDatabase
    @Inject
    lateinit var scanTransporter: DocumentUploader

    @Inject
    lateinit var scannerUtils: ScannerUtils

    /**
     * Folder tree items from loadDocuments; set to an empty list when that load fails, and by
     * loadLoanState on a network failure.
     */
    val portalItems = MutableLiveList<ValvoRioItem>()
    val loading: MutableLiveData<Boolean> = mutableLiveData()
    /**
     * Draft cards from refreshDrafts: either DocumentCardButton items or a single
     * DocumentPlaceholder when the server returned none.
     */
    val documentCards: MutableLiveData<MutableList<ValvoRioItem>?> = mutableLiveData()
    /**
     * Context resolved by the last loadLoanState; stays null until then, and is set to null when
     * the check maps to no context.
     */
    val draftState: MutableLiveData<BorrowerContext?> = mutableLiveData()
    val submitFailure: MutableLiveData<Boolean> = mutableLiveData()

    /** The borrower context the portal shows: the one the last context check resolved. */
    val selectedContext: LiveData<BorrowerContext?>
        get() = draftState

    init {
        GlobalApplication.appComponent().inject(this)
        documentRepository = AppDatabase.getInstance(app)
    }

    /**
     * A lone DocumentPlaceholder counts as zero. For example, [placeholder] gives 0 and [card]
     * gives 1, while any list of two or more counts its full size whatever the item types.
     */
    fun getDraftCount(): Int {
        return portalItems.value?.let {
            if (it.size > 1) it.size
            else if (it.size == 1 && it.last() !is DocumentPlaceholder) it.size
            else 0
        } ?: 0
    }

    /**
     * Same rule as getDraftCount, applied to documentCards; updateNotSentCounts uses it for the
     * not-sent subtitle.
     */
    fun getCardCount(): Int {
        return documentCards.value?.let {
            if (it.size > 1) it.size
            else if (it.size == 1 && it.last() !is DocumentPlaceholder) it.size
            else 0
        } ?: 0
    }

    fun refreshDrafts() {
        launchSafely(Dispatchers.IO, {
            loading.postOrSetValue(true)
            // contextType picks which id is sent: LOAN_APP fills only loanAppId, LOAN fills only
            // loanId, and any other type leaves both null.
            val instance = draftState.value ?: BorrowerContext()
            val loanAppId = instance.contextType.let {
                if (it == LoanContextType.LOAN_APP) instance.contextId else null
            }
            val loanId = instance.contextType.let {
                if (it == LoanContextType.LOAN) instance.contextId else null
            }

            // Runs as a child of the launchSafely coroutine, on the same IO context.
            launch {
                val response = scannerUtils.getDocuments(loanAppId, loanId).await()
                val mappedResponse = response.map {
                    DocumentCardButton(it)
                }.toMutableList<ValvoRioItem>()
                // An empty server list is replaced by one placeholder, so getCardCount reports 0
                // and the screen shows the empty-state illustration.
                if (mappedResponse.isEmpty()) {
                    mappedResponse.add(DocumentPlaceholder(
                        application.getString(ResourceIds.document_portal_empty_title),
                        application.getString(ResourceIds.document_portal_empty_message),
                        "sn-illustration-open-box",
                        true))
                }
                loading.postOrSetValue(false)
                documentCards.postOrSetValue(mappedResponse)
            }
        },
        handleOnError = {
            handleError(it)
            loading.postOrSetValue(false)
        })
    }

    /**
     * Sets loading to true here, while refreshDrafts and loadDocuments clear it again once they
     * finish.
     */
    fun loadLoanState() {
        launchSafely(Dispatchers.IO, {
            loading.postOrSetValue(true)
            // Takes only the current stored context from the database flow, suspending until one
            // is emitted.
            val loanState = documentRepository.borrowerContext().first()
            // At most one of loanGuid and loanAppGuid is present, chosen by the stored
            // contextType; the other is sent as Absent.
            val screenDataResponseQuery = serviceProvider.apolloClient.query(
                BorrowerContextCheckQuery(
                    Optional.presentIfNotNull(userPermissions.user.relationshipId),
                    loanGuid = if (loanState.contextType == LoanContextType.LOAN) Optional.Present(loanState.contextId)
                    else Optional.Absent,
                    loanAppGuid = if (loanState.contextType == LoanContextType.LOAN_APP) Optional.Present(loanState.contextId)
                    else Optional.Absent
                )
            ).execute()
            val action = ComponentMappers.toAction(screenDataResponseQuery)
            // Set on Main and waited for before refreshDrafts runs, because refreshDrafts reads
            // draftState.value rather than taking the context as an argument.
            withContext(Dispatchers.Main) { draftState.value = action }
            // With no context nothing else is launched, so loading has to be cleared here.
            if (action == null) loading.postOrSetValue(false)
            action?.run {
                refreshDrafts()
                loadDocuments(state = action)
            }
        }, handleOnError = {
            handleError(it)
            loading.postOrSetValue(false)
            if(it is ApolloNetworkException) {
                // Only a network failure empties the portal list; other errors leave the previous
                // items in place.
                portalItems.postOrSetValue(mutableListOf())
            }
        })
    }

    fun submitItem(docCard: ValvoRioItem) {
        // Only document cards can be submitted, and any other item is ignored.
        if (docCard !is DocumentCardButton) return
        // Clears the failure flag and marks the card SUBMITTING before any background work starts.
        submitFailure.postOrSetValue(false)
        docCard.submissionState
            .postOrSetValue(DocumentCardButton.State.SUBMITTING)

        launchSafely(Dispatchers.IO, {
            // A card without a scan flags the failure and ends the coroutine early.
            val document = docCard.scanDocument ?: run {
                submitFailure.postOrSetValue(true)
                return@launchSafely
            }
            // The upload id is the current time in milliseconds, written as a decimal string.
            val essentialId = System.currentTimeMillis().toString()
            // Completion of the upload maps to true; an upload error is thrown from await and
            // reaches the error handler below.
            val result = scanTransporter.upload(essentialId, document).toSingleDefault(true).await()
            if (result) {
                docCard.submissionState.postOrSetValue(DocumentCardButton.State.SUBMITTED)
            } else {
                docCard.submissionState.postOrSetValue(DocumentCardButton.State.FAILED)
            }
            submitFailure.postOrSetValue(result)
            submitFailure.postOrSetValue(true)
        }, {
            // The error path flags the failure and shows the document_submit_error message with
            // the error.
            submitFailure.postOrSetValue(true)
            handleErrorWithMessage(it, getString2(this, ResourceIds.document_submit_error))
        })
    }

    /**
     * Rewrites the subtitle of every card keyed "not-sent" in the first CardSlider. With 3 draft
     * cards, 3 both picks the plural form and fills its placeholder.
     */
    private fun updateNotSentCounts(portalItems: List<ValvoRioItem>) {
        val cards =
            (portalItems.firstOrNull { it is CardSlider } as? CardSlider)?.cards.orEmpty()
        cards.forEach {
            if (it.key == "not-sent") {
                it.subtitle = application.resources.getQuantityString(PluralsRes.documents_not_sent, getCardCount(), getCardCount())
            }
        }
    }

    /**
     * Runs scannerUtils.deleteDocument for the draft on IO and passes any error to handleError.
     */
    private fun saveDraft(draft: ScanDocument) = launchWithErrorHandler(Dispatchers.IO,{ scannerUtils.deleteDocument(draft).await() },{handleError(it)})
    /**
     * Runs scannerUtils.updateDocument for the draft on IO and passes any error to handleError.
     */
    private fun submitDraft(draft: ScanDocument) = launchWithErrorHandler(Dispatchers.IO, {scannerUtils.updateDocument(draft).await()}, {handleError(it)})

    /**
     * Removes the card whose scan has the same documentId, republishes the list and passes the
     * draft to saveDraft. It then puts back the placeholder if no items remain.
     */
    fun deleteDraft(draftToDelete: ScanDocument) {
        val currentDrafts =
            documentCards.value as MutableList<DocumentCardButton> ?: mutableListOf()

        val portalItemToDelete =
            currentDrafts.firstOrNull {
                it.scanDocument?.documentId ==
                    draftToDelete.documentId
            }
        // With no matching card, the list is republished unchanged.
        if(portalItemToDelete != null) {
            currentDrafts.remove(portalItemToDelete)
        }
        documentCards.postOrSetValue(currentDrafts as MutableList<ValvoRioItem>)

        // We should reset the value so the list live data refreshes
        documentCards.reemitValue()

        launch {
            saveDraft(draftToDelete)
        }

        // Re-check emptiness AFTER removal
        val updatedList = documentCards.value

        // Re-introduce the placeholder if there are no card items in the list
        if (updatedList == null || updatedList.isEmpty()) {
            // This is the same empty-state placeholder that refreshDrafts builds.
            val placeholder = DocumentPlaceholder(
                application.getString(ResourceIds.document_portal_empty_title),
                application.getString(ResourceIds.document_portal_empty_message),
                "sn-illustration-open-box",
                true
            )
            documentCards.postOrSetValue(mutableListOf(placeholder))
        }
        else {
            updatedList.remove(portalItemToDelete ?: DashboardItem.DocumentEntry())
            documentCards.postOrSetValue(updatedList)
        }
    }

    /**
     * Updates the title on the matching card and on the passed document, republishes
     * documentCards, then sends the document to submitDraft.
     */
    fun renameDraft(draftToEdit: ScanDocument, title: String) {
        val currentDrafts = documentCards.value as MutableList<DocumentCardButton> ?: mutableListOf()
        val portalItemToEdit = currentDrafts.firstOrNull { it.scanDocument?.documentId == draftToEdit.documentId }
        portalItemToEdit?.title = title
        draftToEdit.title = title
        documentCards.postOrSetValue(currentDrafts as MutableList<ValvoRioItem>)
        // We should reset the value so the list live data refreshes
        documentCards.reemitValue()
        launch {
            submitDraft(draftToEdit)
        }
        // Also writes the title into the scan document of every card with the same documentId,
        // then publishes the list again.
        val portalItems = documentCards.value ?: mutableListOf<ValvoRioItem>()
        portalItems.forEach {
            if (it is DocumentCardButton && it.scanDocument?.documentId == draftToEdit.documentId) {
                it.scanDocument?.title = title
            }
        }
        documentCards.postOrSetValue(portalItems)
    }

    /** Loads the portal items of one folder; a null guid loads the portal's top level. */
    fun loadFolder(folderGuid: String?) = loadDocuments(folderGuid)

    /**
     * An explicit state takes priority over draftState; loadLoanState passes its fresh result this
     * way.
     */
    fun loadDocuments(folderId: String? = null, state: BorrowerContext? = null) {
        launchSafely(Dispatchers.IO, {
            loading.postOrSetValue(true)
            val instance = state ?: draftState.value
            // Only one of these ids can be non-null, and a null id is sent as Absent.
            val loanAppId = instance?.takeIf { it.contextType == LoanContextType.LOAN_APP }?.contextId
            val loanId = instance?.takeIf { it.contextType == LoanContextType.LOAN }?.contextId

            val response =
                serviceProvider.apolloClient.query(
                    ValvoRioQuery(
                        loanGuid = Optional.presentIfNotNull(loanId),
                        loanAppGuid = Optional.presentIfNotNull(loanAppId),
                        appUserGuid = Optional.Present(userPermissions.user.relationshipId),
                        folderGuid = Optional.Present(folderId)
                    )
                ).execute()
            val mappedItems = ValvoRioMapper.mapFolderTree(response)
            // Only a top-level load updates the not-sent subtitle, using documentCards as it
            // stands at this point.
            when (folderId) {
                null -> updateNotSentCounts(mappedItems)
                else -> Unit
            }
            loading.postOrSetValue(false)
            portalItems.postOrSetValue(mappedItems)
        },
        handleOnError = {
            handleError(it)
            loading.postOrSetValue(false)
            portalItems.postOrSetValue(mutableListOf())
        })
    }

    companion object

    /**
     * The JVM getter is renamed so this property does not clash with the inherited
     * getApplication() method.
     */
    @get:JvmName("applicationValue")
    private val application: Application
        get() = getApplication()

    /** Runs block on the view model's scope; a failure other than cancellation reaches handleOnError. */
    private fun launchSafely(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
        handleOnError: (Exception) -> Unit
    ): Job = viewModelScope.launchSafely(context, block, handleOnError)
}

/** The guid of the signed-in app user, the relationship the portal queries are asked for. */
private val UserPermissions.User.relationshipId: String
    get() = guid
