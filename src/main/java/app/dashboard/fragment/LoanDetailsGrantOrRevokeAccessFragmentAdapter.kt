/*
 * Converts a LoanDetailsGrantOrRevokeAccessFragment to and from JSON. fromJson makes a first pass
 * for __typename and fails without it. Only for the name LoanDetailsGrantOrRevokeAccess does it
 * rewind and let OnLoanDetailsGrantOrRevokeAccessAdapter read partnerHasAccess, title, actionText
 * and grantOrRevokeLoanGuid from the same object. toJson writes __typename and then, if set, those
 * four fields, all into the object the caller holds open.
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
 * Reads and writes the LoanDetailsGrantOrRevokeAccessFragment selection: __typename and, for a LoanDetailsGrantOrRevokeAccess, its fields.
 */
object LoanDetailsGrantOrRevokeAccessFragmentAdapter : Adapter<LoanDetailsGrantOrRevokeAccessFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsGrantOrRevokeAccessFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is selected here; any other selectName result ends the loop, and a
        // repeated key keeps the last value.
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The message below goes into the IllegalStateException thrown when no __typename was seen.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsGrantOrRevokeAccess: LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess? = null
    // For any other type name onLoanDetailsGrantOrRevokeAccess stays null.
    if (___typename == "LoanDetailsGrantOrRevokeAccess") {
      // The first pass consumed the object, so the reader rewinds to its start before the inline
      // adapter runs.
      reader.rewind()
      _onLoanDetailsGrantOrRevokeAccess = OnLoanDetailsGrantOrRevokeAccessAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsGrantOrRevokeAccessFragment(__typename = ___typename, onLoanDetailsGrantOrRevokeAccess = _onLoanDetailsGrantOrRevokeAccess)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsGrantOrRevokeAccessFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsGrantOrRevokeAccess != null) {
      OnLoanDetailsGrantOrRevokeAccessAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsGrantOrRevokeAccess)
    }
  }

  object OnLoanDetailsGrantOrRevokeAccessAdapter : Adapter<LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess> {
    /**
     * List positions are the selectName indexes matched below, e.g. actionText gives 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf("partnerHasAccess", "title", "actionText", "grantOrRevokeLoanGuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess {
      var _partnerHasAccess: Boolean? = null
      var _title: String? = null
      var _actionText: String? = null
      var _grantOrRevokeLoanGuid: String? = null

      // Keys may come in any order; each absent key leaves its field null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // partnerHasAccess stays null for a JSON null or a missing key; it is not read as false.
          0 -> _partnerHasAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _actionText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _grantOrRevokeLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess(
        partnerHasAccess = _partnerHasAccess,
        title = _title,
        actionText = _actionText,
        grantOrRevokeLoanGuid = _grantOrRevokeLoanGuid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess) {
      // All four keys are always written, with nulls as JSON null.
      writer.name("partnerHasAccess")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerHasAccess)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("actionText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionText)
      writer.name("grantOrRevokeLoanGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.grantOrRevokeLoanGuid)
    }
  }
}
