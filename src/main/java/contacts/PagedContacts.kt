package contacts

import androidx.paging.PagedList

/** One page list of contacts, as the contact lists observe it. */
typealias PagedContacts = PagedList<AbstractContact>
