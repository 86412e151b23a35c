/*
 * Turns one StateLic JSON object into a LoanOfficer.StateLic that holds both its __typename and
 * its StateLicenseFragment, and writes it back as a single flat object, with __typename first and
 * the fragment's keys after it in the same object. A JSON object without __typename fails the
 * check in fromJson.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename, then rewinds and reads the same object's StateLicenseFragment fields.
 */
object StateLicAdapter : Adapter<LoanOfficer.StateLic> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanOfficer.StateLic {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    check(___typename != null) {
      "__typename was not found"
    }

    // rewind needs a reader that can replay the object, such as the buffered one obj(true)
    // provides; after it, the fragment adapter starts again from the object's first key.
    reader.rewind()
    val _stateLicenseFragment = StateLicenseFragmentAdapter.fromJson(reader, customScalarAdapters)

    return LoanOfficer.StateLic(__typename = ___typename, stateLicenseFragment = _stateLicenseFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanOfficer.StateLic) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    StateLicenseFragmentAdapter.toJson(writer, customScalarAdapters, value.stateLicenseFragment)
  }
}
