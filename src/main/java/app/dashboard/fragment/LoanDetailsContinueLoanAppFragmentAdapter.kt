/*
 * Converts a LoanDetailsContinueLoanAppFragment to and from JSON in two steps that share one
 * object. fromJson first looks only for __typename and fails if it is missing. When the name is
 * LoanDetailsContinueLoanApp, it rewinds and OnLoanDetailsContinueLoanAppAdapter reads title,
 * description and guid from the start of the same object. toJson writes __typename and then, if
 * set, the inline fields, without opening or closing an object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsContinueLoanAppFragment selection: __typename and, for a LoanDetailsContinueLoanApp, its fields.
 */
object LoanDetailsContinueLoanAppFragmentAdapter : Adapter<LoanDetailsContinueLoanAppFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsContinueLoanAppFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is __typename; any other selectName result stops the loop, and a second
        // __typename replaces the first.
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws IllegalStateException with the message below when no __typename was seen.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsContinueLoanApp: LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp? = null
    // For any other type name the inline part stays null, so the result carries only the type
    // name.
    if (___typename == "LoanDetailsContinueLoanApp") {
      // The first pass ran to the end of the object, so rewinding is needed before the second
      // adapter can see its fields.
      reader.rewind()
      _onLoanDetailsContinueLoanApp = OnLoanDetailsContinueLoanAppAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsContinueLoanAppFragment(__typename = ___typename, onLoanDetailsContinueLoanApp = _onLoanDetailsContinueLoanApp)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsContinueLoanAppFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsContinueLoanApp != null) {
      OnLoanDetailsContinueLoanAppAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsContinueLoanApp)
    }
  }

  object OnLoanDetailsContinueLoanAppAdapter : Adapter<LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp> {
    private val RESPONSE_NAMES: List<String> = listOf("title", "description", "guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp {
      var _title: String? = null
      var _description: String? = null
      var _guid: String? = null

      // Fields are matched by name, not position: an object with only guid and title sets those
      // two and leaves description null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp(
        title = _title,
        description = _description,
        guid = _guid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp) {
      // Writes all three keys, emitting JSON null for each null value.
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
