package app.chat.wiring

/**
 * The default arguments of [ContactSearchContract]'s searches, filled in through its DefaultImpls:
 * no debounce, and no user guid or token for the other-contacts search.
 */
fun ContactSearchContract.searchBorrowers(searchString: String) =
    ContactSearchContract.DefaultImpls.searchBorrowerSuggestedContacts(this, searchString, false, 2, null)

fun ContactSearchContract.searchOthers(searchString: String, debounce: Boolean = false) =
    ContactSearchContract.DefaultImpls.searchOtherSuggestedContacts(this, searchString, debounce, null, null, 12, null)
