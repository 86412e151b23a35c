/*
 * Reads one partner object from the LO profile query in two passes. It first finds __typename and
 * fails if it is missing, then rewinds and lets PartnerFragmentAdapter read the whole object
 * again. Writing reverses this, putting __typename and then the fragment's fields into the same
 * object.
 */
package app.graphql.adapter

import app.dashboard.fragment.PartnerFragment
import app.dashboard.fragment.PartnerFragmentAdapter
import app.graphql.GetLoProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one Partner object of GetLoProfileQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PartnerAdapter : Adapter<GetLoProfileQuery.Partner> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery.Partner {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A partner without __typename throws IllegalStateException with this message before the
    // fragment is read.
    check(_typename != null) {
      "__typename was not found"
    }

    // rewind only works on a reader that can replay the current object, such as the buffered one
    // obj(true) provides.
    reader.rewind()
    val _partnerFragment = PartnerFragmentAdapter.fromJson(reader, customScalarAdapters)

    return GetLoProfileQuery.Partner(
      typename = _typename!!,
      partnerFragment = _partnerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoProfileQuery.Partner) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No braces are written here, so the caller must have opened the object first.
    PartnerFragmentAdapter.toJson(writer, customScalarAdapters, value.partnerFragment)
  }
}
