/*
 * Keeps the state of a paged partner-editing flow: a page index published as LiveData, the partner
 * being edited and the link ids handed over by the link page. Construction injects dependencies
 * and starts at page 0, and paging keeps the index between 0 and pageLimit − 1. loadAndApplyState
 * fetches a partner, or a default one, and stores it in partnerState.
 */
package app.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth2.UserPermissions
import app.contacts2.ContactRepository2
import app.contacts3.ShareRequest
import com.ralmetia.GlobalApplication
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactJson
import contacts.ContactType
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class ContactModel : ViewModel() {
    companion object {}

    @Inject
    lateinit var contactsRepository: ContactRepository2

    @Inject
    lateinit var userPermissions: UserPermissions

    var router: ShareRequest? = null
    var exportFile: File? = null
    var tempFile: File? = null

    /**
     * Computed once, on first use after init has injected userPermissions: 4 pages with the
     * permission, otherwise 3.
     */
    val pageLimit: Int by lazy {
        if (userPermissions.hasPermission("allowCreatePartnerLinks")) 4 else 3
    }
    var partnerState = createDefaultState()
    var contacts: List<AbstractContact> = listOf()
    private val pageIndex = MutableLiveData<Int>()
    private val pageIndexObservable: LiveData<Int> = pageIndex
    fun previousPage(): Boolean {
        // A missing value counts as 0, so from page 0 this gives −1 and the call returns false
        // without changing the page.
        val value = (pageIndex.value ?: 0) - 1
        return if (value < 0) {
            false
        } else {
            pageIndex.postValue(value)
            true
        }
    }

    fun nextPage(): Boolean {
        val value = (pageIndex.value ?: 0) + 1
        // With pageLimit 3 and index 2, value 3 exceeds 2 and the call returns false.
        return if (value > pageLimit - 1) {
            false
        } else {
            pageIndex.postValue(value)
            true
        }
    }

    /** Moves the flow on to its next page, as the link page calls it. */
    fun nextStep() = nextPage()

    /** The partner being edited. */
    val partner: AbstractContact.PartnerContact
        get() = partnerState

    /** The links the link page last removed (their ids), kept for the rest of the flow. */
    var removedLinkIds: List<String> = listOf()
        private set

    fun setOriginalLinks(linkIds: List<String>) {
        removedLinkIds = linkIds
    }

    fun getPageIndexLiveData(): LiveData<Int> {
        return pageIndexObservable
    }

    fun hasPartnerAccess(): Boolean {
        return partnerState.isPrimaryContact
    }

    fun setPartnerEnabled(enabled: Boolean) {
        partnerState.isPrimaryContact = enabled
    }
    init {
        GlobalApplication.appComponent().inject(this)
        // setValue sets the starting page at once, unlike the postValue used when paging.
        pageIndex.setValue(0)
    }
    private fun createDefaultState() = AbstractContact.PartnerContact(contactID = ContactID(ContactType.PARTNER), isPrimaryContact = true)

    private fun loadPartners(id: ContactID?): Single<AbstractContact.PartnerContact> {
        val normalizedId = if (id == null || !ContactJson.hasGuid(id)) {
            null
        } else {
            contactsRepository.loadContact(id, false).map { it as AbstractContact.PartnerContact }
        }
        // A null id, an id without a guid, or a failed load each yield a new default partner.
        return (normalizedId?.toSingle()?.onErrorReturnItem(createDefaultState())
                ?: Single.just(createDefaultState()))
    }

    /**
     * Nothing loads, and partnerState is not replaced, until the returned Single is subscribed.
     */
    fun loadAndApplyState(contactIndex: ContactID?) = loadPartners(contactIndex).doOnSuccess { partnerState = it }
}
