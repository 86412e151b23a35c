/*
 * Turns a contacts JSON object into three typed lists, and exposes that parsing as a response
 * converter built once in the companion.
 */
package contacts

import app.json.toResponseConverter
import app.ui.util.optMappedList
import contacts.AbstractContact.AppUserContact
import contacts.AbstractContact.LOContact
import contacts.AbstractContact.PartnerContact
import org.json.JSONObject

data class ContactsResponse(
    val appUsers: List<AppUserContact>,
    val partners: List<PartnerContact>,
    val servicers: List<LOContact>
){

    companion object {
        /**
         * Reads "app_users", "partners" and "servicers" in that order into the matching
         * constructor arguments, each with its own contact type's parser.
         */
        private val parser: (JSONObject) -> ContactsResponse = { request ->
            ContactsResponse(
                    optMappedList(request, "app_users", AppUserContact.parser),
                    optMappedList(request, "partners", PartnerContact.parser),
                    optMappedList(request, "servicers", LOContact.parser)
            )
        }
        val serializer = parser.toResponseConverter()
    }
}
