/*
 * Converts a loan application status row to a LoanDetailsLoanApplicationStatusFragment and back.
 * fromJson reads __typename, and only for "LoanDetailsLoanApplicationStatus" rewinds and passes
 * the same object to EmbeddedPromptAdapter, keeping its EmbeddedPrompt.Data result; other
 * typenames leave that field null. toJson writes __typename and then lets EmbeddedPromptAdapter
 * add its fields to the same object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsLoanApplicationStatusFragment selection: __typename and, for a LoanDetailsLoanApplicationStatus, its fields.
 */
object LoanDetailsLoanApplicationStatusFragmentAdapter : Adapter<LoanDetailsLoanApplicationStatusFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanApplicationStatusFragment {
    var ___typename: String? = null

    // Every other name is skipped here, so EmbeddedPromptAdapter can see the fields only after the
    // rewind.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws before EmbeddedPromptAdapter is called.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsLoanApplicationStatus: EmbeddedPrompt.Data? = null
    if (___typename == "LoanDetailsLoanApplicationStatus") {
      reader.rewind()
      _onLoanDetailsLoanApplicationStatus = EmbeddedPromptAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsLoanApplicationStatusFragment(__typename = ___typename, onLoanDetailsLoanApplicationStatus = _onLoanDetailsLoanApplicationStatus)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanApplicationStatusFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsLoanApplicationStatus != null) {
      EmbeddedPromptAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsLoanApplicationStatus)
    }
  }
}
