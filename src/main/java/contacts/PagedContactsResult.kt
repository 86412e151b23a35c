package contacts

import androidx.lifecycle.LiveData
import app.contacts3.ContactSource

/**
 * A Listing for a paged query.
 *
 * @param contacts The LiveData of PagedLists the UI can observe and use to get at the underlying data.
 * @param networkErrors LiveData of network errors from loadAfter and loadBefore requests.
 * @param requestStatus LiveData of the status of this paged contacts request.
 */
data class PagedContactsResult(
    val source: ContactSource,

    /**
     * Observable list of paged [AbstractContact] data.
     */
    val contacts: LiveData<PagedContacts>,

    /**
     * Live list of network [Error]s.
     */
    val networkErrors: LiveData<List<NetworkController.Error>>,

    /**
     * Live [RequestInfo] describing the status of this paged contacts request.
     */
    val requestStatus: LiveData<RequestInfo>,
)
