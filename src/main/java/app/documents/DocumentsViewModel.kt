/*
 * Holds the state of a document-request screen: definitions fetched for the profile's contact, a
 * subset of them shown for selection, and the list the user has chosen to submit. loadDocuments
 * fills documents, and refreshSelection and filterSelection rebuild selectedDocs from it.
 * addPendingDoc, commitPendingDoc and removeDocument edit docs, which submitDocuments sends as one
 * or several borrower tasks. Each network call raises loading while it runs, and submission
 * reports its outcome through validResult.
 */
package app.documents

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.mapper2.NamedValueMapper
import app.profile.ProfileRepository
import app.ui.util.launchSafely
import app.ui.util.postOrSetValue
import app.ui.util.reemitValue
import app.graphql.CreateBorrowerTaskWithDescriptionMutation
import app.graphql.CreateBorrowerTasksMutation
import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext
import lending.CreateLoanDocType
import javax.inject.Inject

class DocumentsViewModel(app: Application): SNBaseViewModel(app) {

    init {
        // Fills the lateinit loProfileProvider. Running this in init means it is set before
        // loadDocuments can read it.
        GlobalApplication.appComponent.inject(this)
    }

    @Inject
    lateinit var loProfileProvider: ProfileRepository
    var contactGuid: String? = null
    var loanGuid: String? = null
    var loanDocFolderGuid: String? = null
    var loanDocGuid: String? = null
    var multipart: Boolean = false
    var uploading: Boolean = false

    /** Whether the pending document is being committed in place rather than added. */
    fun isUploading(): Boolean = uploading

    /**
     * Fetched definitions that the selection helpers draw from. Only loadDocuments replaces its
     * contents.
     */
    val documents: MutableList<DocDefinition> = mutableListOf()
    /**
     * Starts as an empty list and is always changed in place. Changing the contents alone does not
     * notify LiveData observers, so every change is followed by reemitValue.
     */
    val selectedDocs = MutableLiveData<MutableList<DocDefinition>>().apply { value = arrayListOf() }
    /**
     * Documents chosen for submission, kept apart from the fetched definitions in documents.
     */
    val docs: ArrayList<DocDefinition> = arrayListOf()
    /**
     * Working document that addPendingDoc appends or commitPendingDoc writes back. Both then reset
     * it to a new blank definition.
     */
    var pendingDoc = DocDefinition("", "")
    /**
     * Set to false on any failed submission, and true only when the server response matches what
     * was sent.
     */
    val validResult: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    fun loadDocuments() {
        loading.postOrSetValue(true)
        launchSafely(Dispatchers.IO, {
            val fetchErrors = documents
            val serviceProvider = serviceProvider
            val client = serviceProvider.apiClient()

            // A missing profile yields an empty contact guid, which is still passed to the query.
            val profile = loProfileProvider.getProfile(false).awaitSingleOrNull()
            val contactGuid = profile?.contactID?.guid ?: ""
            val result = client.query(ServicerLoanDocDefinitionsQuery(contactGuid)).execute()
            // Results replace what an earlier load put into documents.
            withContext(Dispatchers.Main) {
                fetchErrors.clear()
                fetchErrors.addAll(NamedValueMapper.toNamedValues(result))
                // Runs on the main thread because selectedDocs.value is mutated directly. The
                // shown list is reset to the first five definitions, the same rule
                // refreshSelection uses.
                selectedDocs.value?.clear()
                selectedDocs.value?.addAll(documents.take(5))
                selectedDocs.reemitValue()
            }
            loading.postOrSetValue(false)
        }) {
            // A failure in fetching or mapping still clears loading, so loading never stays true
            // after an error.
            handleError(it)
            loading.postOrSetValue(false)
        }
    }

    fun removeDocument(name: String) {
        // Removes the last doc with this name; falls back to the first doc if none matches.
        var idx = 0
        docs.forEachIndexed { index, doc ->
            if (doc.name == name) {
                idx = index
            }
        }
        docs.removeAt(idx)
    }

    fun refreshSelection() {
        // Removing the list's own contents from itself empties it while keeping the same list
        // object.
        selectedDocs.value?.removeAll(selectedDocs.value ?: arrayListOf())
        selectedDocs.value?.addAll(documents.take(5))
        selectedDocs.reemitValue()
    }

    fun filterSelection(searchText: String) {
        selectedDocs.value?.removeAll(selectedDocs.value ?: arrayListOf())
        for (doc in documents) {
            // Prefix match that ignores case: "bank" matches "Bank Statement" but not "Old Bank
            // Statement". An empty search text matches every definition.
            if (doc.name.startsWith(searchText, true)) {
                selectedDocs.value?.add(doc)
            }
        }
        selectedDocs.reemitValue()
    }

    fun submitDocuments() {
        // With no chosen docs neither branch runs, so loading and validResult stay unchanged.
        if (docs.size > 1) {
            val documents = arrayListOf<CreateLoanDocType>()
            for (doc in docs) {
                // Each chosen doc becomes one entry with its description present and the second
                // field absent.
                documents.add(CreateLoanDocType(Optional.Present(doc.description), Optional.Absent, doc.name))
            }
            loading.postOrSetValue(true)
            launchSafely(Dispatchers.IO, {
                val client = serviceProvider.apiClient()
                val mutation = CreateBorrowerTasksMutation(
                    Optional.Present(contactGuid),
                    documents,
                    Optional.Present(loanDocFolderGuid),
                    Optional.Present(loanGuid),
                    Optional.Present(loanDocGuid)
                )
                val result = client.mutate(mutation).execute()
                val data = result.data?.create_loan_doc_folders
                val loanDocFolders = data?.loan_doc_folders
                // Success needs one returned folder per chosen doc. For example, three docs sent
                // and three folders returned gives true, while two returned gives false.
                validResult.postOrSetValue(data != null && loanDocFolders != null && loanDocFolders.size == docs.size)
                loading.postOrSetValue(false)
            }) {
                handleError(it)
                validResult.postOrSetValue(false)
                loading.postOrSetValue(false)
            }
        } else if (docs.size == 1) {
            // The single chosen doc becomes pendingDoc, so a later commitPendingDoc call writes it
            // back over the entry with the same name.
            pendingDoc = docs.first()
            loading.postOrSetValue(true)
            launchSafely(Dispatchers.IO, {
                val client = serviceProvider.apiClient()
                val mutation = CreateBorrowerTaskWithDescriptionMutation(
                    Optional.Present(contactGuid),
                    pendingDoc.name,
                    Optional.Present(loanDocFolderGuid),
                    Optional.Present(loanGuid),
                    Optional.Present(loanDocGuid),
                    Optional.Present(pendingDoc.description)
                )
                val result = client.mutate(mutation).execute()
                val data = result.data?.create_loan_doc_folder
                val guid = data?.loan_doc_folder?.guid
                // Success needs a non-blank guid for the created folder; a null or blank guid
                // counts as failure.
                validResult.postOrSetValue(guid != null && !guid.isBlank())
                loading.postOrSetValue(false)
            }) {
                handleError(it)
                validResult.postOrSetValue(false)
                loading.postOrSetValue(false)
            }
        }
    }

    fun commitPendingDoc() {
        // Every entry whose name equals pendingDoc's name is replaced, so duplicates by name are
        // all overwritten. With no match, docs is unchanged but pendingDoc is still reset.
        docs.forEachIndexed { idx, doc ->
            if (doc.name == pendingDoc.name) {
                docs[idx] = pendingDoc
            }
        }
        pendingDoc = DocDefinition("", "")
    }

    fun addPendingDoc() {
        // Appends without checking for an existing entry of the same name.
        docs.add(pendingDoc)
        pendingDoc = DocDefinition("", "")
    }
}
