package contacts

import app.api.model.GraphqlMeta
import app.json.toResponseConverter
import app.ui.util.getTypeOrDefault
import app.ui.util.optMappedList
import app.ui.util.optStringOrNull
import org.json.JSONObject

/**
 * Represents the data returned from a paged contacts query.
 *
 * @param meta the metadata returned with the response.
 * @param contactType the type of the requested contacts.
 * @param contacts the contacts of the requested contact type.
 */
data class PagedContactsResponse(
  val meta: GraphqlMeta = GraphqlMeta(),
  val contactType: ContactType,
  val contacts: List<AbstractContact>
) {

  /**
   * The contact type picks the parser for every entry, so all contacts in one response share a
   * type. APP_USER is passed as the default. meta is not read from the JSON and keeps its default.
   */
  companion object {
    /** Parser for deserializing request response JSON objects. */
    private val parser: (JSONObject) -> PagedContactsResponse = { json ->
      val contactType = json.optStringOrNull("contact_type").getTypeOrDefault(ContactType.APP_USER)
      val contactParser = AbstractContact.parserFor(contactType)
      val contacts = json.optMappedList("contacts", contactParser)
      PagedContactsResponse(contactType = contactType, contacts = contacts)
    }

    /** Exported converter descriptor for deserialization. */
    val parserDescriptor = parser.toResponseConverter()
  }
}
