package app.contacts2

import com.ralmetia.GlobalApplication
import contacts.ContactID

/** Decides whether the cached copy of a contact may be used. */
class IdleSourceFilter(private val refresh: Boolean, private val app: GlobalApplication) {

    /**
     * The cache may be used unless a refresh is requested and the network is up.
     */
    fun isEligible(contactID: ContactID): Boolean {
        return !refresh || !app.isNetworkAvailable()
    }
}
