package app.graphql.adapter

import app.graphql.CanCreatePartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the response data of CanCreatePartnerQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CanCreatePartnerAdapter : Adapter<CanCreatePartnerQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("can_create_partner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanCreatePartnerQuery.Data {
    var _canCreatePartner: Any? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _canCreatePartner = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CanCreatePartnerQuery.Data(
      canCreatePartner = _canCreatePartner!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanCreatePartnerQuery.Data) {
    writer.name("can_create_partner")
    AnyAdapter.toJson(writer, customScalarAdapters, value.canCreatePartner)
  }
}
