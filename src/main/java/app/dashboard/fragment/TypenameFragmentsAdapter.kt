/*
 * Reads an object's __typename, then rereads the same object through FragmentsAdapter and pairs
 * the two in FragmentData.TypenameFragments; writing puts __typename first and lets
 * FragmentsAdapter.writeData add its keys to the same open object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentsAdapter : Adapter<FragmentData.TypenameFragments> {
  private val TYPENAME_FIELD_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData.TypenameFragments {
    var typename: String? = null
    // The loop runs while selectName returns 0, and with one listed name any other result ends it.
    // A missing __typename leaves typename null, so the !! below throws a NullPointerException.
    while (reader.selectName(TYPENAME_FIELD_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // rewind() runs before FragmentsAdapter reads, on the same reader.
    reader.rewind()

    val fragments: Fragments = FragmentsAdapter.fromJson(reader, customScalarAdapters)

    return FragmentData.TypenameFragments(
      typename = typename!!,
      fragments = fragments
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData.TypenameFragments) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData.TypenameFragments) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    FragmentsAdapter.writeData(writer, customScalarAdapters, value.fragments)
  }
}
