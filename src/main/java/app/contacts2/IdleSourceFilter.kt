package app.contacts2

import com.ralmetia.GlobalApplication
import contacts.ContactID
import io.reactivex.functions.Predicate

/** Decides whether the cached copy of a contact may be used. */
class IdleSourceFilter(private val refresh: Boolean, private val app: GlobalApplication) : Predicate<ContactID> {

    constructor(refresh: Boolean, repository: ContactRepository2) : this(refresh, repository.application)

    /**
     * The cache may be used unless a refresh is requested and the network is up.
     */
    fun isEligible(contactID: ContactID): Boolean {
        return !refresh || !app.isNetworkAvailable()
    }

    override fun test(contactID: ContactID): Boolean = isEligible(contactID)
}
