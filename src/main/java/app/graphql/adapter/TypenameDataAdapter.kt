/*
 * Builds UpdatePartnerMutation.Partner by reading the same JSON object twice. The first pass reads
 * __typename, and after a rewind PartnerFragmentAdapter reads the fragment fields. toJson writes
 * __typename and then lets the fragment adapter add its own fields to the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.PartnerFragmentAdapter
import app.graphql.UpdatePartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameDataAdapter : Adapter<UpdatePartnerMutation.Partner> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerMutation.Partner {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The first pass used up the object, so rewind returns to its start and the fragment adapter
    // sees every key; the reader passed in must therefore support rewinding.
    reader.rewind()
    val partnerFragment = PartnerFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required, so if the first pass never found it, the !! throws even though the
    // fragment has already been parsed.
    return UpdatePartnerMutation.Partner(
      __typename = _typename!!,
      partnerFragment = partnerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerMutation.Partner) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the fragment's fields are merged inline into this
    // object rather than nested under a key.
    PartnerFragmentAdapter.toJson(writer, customScalarAdapters, value.partnerFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
