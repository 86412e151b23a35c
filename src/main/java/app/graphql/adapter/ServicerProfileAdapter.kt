/*
 * Reads one ServicerProfile object of GetLoProfileQuery in two passes. The first pass takes
 * __typename, then the reader rewinds and LoanOfficerAdapter parses the same object into
 * lOProfileFragment. Writing puts __typename first and lets the fragment adapter add its fields to
 * the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanOfficerAdapter
import app.graphql.GetLoProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one ServicerProfile object of GetLoProfileQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ServicerProfileAdapter : Adapter<GetLoProfileQuery.ServicerProfile> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery.ServicerProfile {
    var _typename: String? = null

    // Only __typename is captured in this pass. The object's other keys stay for the fragment
    // adapter after the rewind.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the object has no __typename, this throws IllegalStateException with the given message
    // and the fragment is never parsed.
    check(_typename != null) {
      "__typename was not found"
    }

    // rewind returns the reader to the start of this object, so it needs a reader that can replay
    // the object, such as one buffered by obj(true).
    reader.rewind()
    val _lOProfileFragment = LoanOfficerAdapter.fromJson(reader, customScalarAdapters)

    return GetLoProfileQuery.ServicerProfile(
      typename = _typename!!,
      lOProfileFragment = _lOProfileFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoProfileQuery.ServicerProfile) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment adapter writes no name of its own, so its fields follow __typename inside the
    // same JSON object.
    LoanOfficerAdapter.toJson(writer, customScalarAdapters, value.lOProfileFragment)
  }
}
