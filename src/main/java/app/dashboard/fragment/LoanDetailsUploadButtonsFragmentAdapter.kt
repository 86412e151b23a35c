/*
 * Converts an upload-buttons row to and from LoanDetailsUploadButtonsFragment, reading the
 * disabled flag and message only when __typename is LoanDetailsUploadButtons. A first pass finds
 * __typename, then a rewind hands the same object to OnLoanDetailsUploadButtonsAdapter. The reader
 * must therefore be rewindable and positioned inside the row object. Writing puts __typename and,
 * when present, both fields into the object the caller opened.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsUploadButtonsFragment selection: __typename and, for a LoanDetailsUploadButtons, its fields.
 */
object LoanDetailsUploadButtonsFragmentAdapter : Adapter<LoanDetailsUploadButtonsFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsUploadButtonsFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException with the message below.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsUploadButtons: LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons? = null
    // Any other type, such as LoanDetailsLoanTask, leaves onLoanDetailsUploadButtons null.
    if (___typename == "LoanDetailsUploadButtons") {
      // Returns to the object's start because the first pass already went past the object's names.
      reader.rewind()
      _onLoanDetailsUploadButtons = OnLoanDetailsUploadButtonsAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsUploadButtonsFragment(__typename = ___typename, onLoanDetailsUploadButtons = _onLoanDetailsUploadButtons)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsUploadButtonsFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Rows of other types write only __typename.
    if (value.onLoanDetailsUploadButtons != null) {
      OnLoanDetailsUploadButtonsAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsUploadButtons)
    }
  }

  /**
   * Both fields are optional: {"disabled": true} without a message gives disabled true and
   * disabledMessage null.
   */
  object OnLoanDetailsUploadButtonsAdapter : Adapter<LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons> {
    private val RESPONSE_NAMES: List<String> = listOf("disabled", "disabledMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons {
      var _disabled: Boolean? = null
      var _disabledMessage: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _disabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _disabledMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons(
        disabled = _disabled,
        disabledMessage = _disabledMessage
      )
    }

    /**
     * Writes both keys in RESPONSE_NAMES order, with JSON null for a null value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons) {
      writer.name("disabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.disabled)
      writer.name("disabledMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.disabledMessage)
    }
  }
}
