/*
 * Converts a LoanDetailsCustomFormRequestFragment to and from JSON. fromJson reads __typename
 * first and, only when it is CustomFormRequest, rewinds so OnCustomFormRequestAdapter can read the
 * form request fields from the same object. Those fields include a date, decoded by whatever
 * adapter customScalarAdapters holds for the type that Iso8601DateTimeTypes.getDateTimeType()
 * names. They also include a nested object, read by FormRequestCompletedLoanDocAdapter inside
 * obj(). toJson mirrors this order and writes into an object the caller has opened.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the LoanDetailsCustomFormRequestFragment selection: __typename and, for a CustomFormRequest, its fields.
 */
object LoanDetailsCustomFormRequestFragmentAdapter : Adapter<LoanDetailsCustomFormRequestFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsCustomFormRequestFragment {
    var ___typename: String? = null

    // The first pass looks for __typename alone; selectName gives 0 for it, and any other result
    // ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException, so the type name in the result is never
    // null.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onCustomFormRequest: LoanDetailsCustomFormRequestFragment.OnCustomFormRequest? = null
    // Only the exact name CustomFormRequest fills onCustomFormRequest; every other type name
    // leaves it null.
    if (___typename == "CustomFormRequest") {
      // Rewinding lets the inline adapter read fields the first pass already went past.
      reader.rewind()
      _onCustomFormRequest = OnCustomFormRequestAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsCustomFormRequestFragment(__typename = ___typename, onCustomFormRequest = _onCustomFormRequest)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsCustomFormRequestFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // When the inline part is null, only __typename is written.
    if (value.onCustomFormRequest != null) {
      OnCustomFormRequestAdapter.toJson(writer, customScalarAdapters, value.onCustomFormRequest)
    }
  }

  /**
   * Handles only the id field; the braces of the nested object come from the obj() wrapper used
   * where this adapter is called.
   */
  object FormRequestCompletedLoanDocAdapter : Adapter<LoanDetailsCustomFormRequestFragment.FormRequestCompletedLoanDoc> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsCustomFormRequestFragment.FormRequestCompletedLoanDoc {
      var _id: String? = null

      // A missing or null id gives a FormRequestCompletedLoanDoc whose id is null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsCustomFormRequestFragment.FormRequestCompletedLoanDoc(
        id = _id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsCustomFormRequestFragment.FormRequestCompletedLoanDoc) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object OnCustomFormRequestAdapter : Adapter<LoanDetailsCustomFormRequestFragment.OnCustomFormRequest> {
    /**
     * Each name's position is the index the when below matches, e.g. formRequestCompletedAt gives
     * 4; the two must stay in step.
     */
    private val RESPONSE_NAMES: List<String> = listOf("formRequestGuid", "formRequestName", "formRequestIsAccepted", "formRequestIsCompleted", "formRequestCompletedAt", "formRequestCompletedLoanDoc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsCustomFormRequestFragment.OnCustomFormRequest {
      var _formRequestGuid: String? = null
      var _formRequestName: String? = null
      var _formRequestIsAccepted: Boolean? = null
      var _formRequestIsCompleted: Boolean? = null
      var _formRequestCompletedAt: Date? = null
      var _formRequestCompletedLoanDoc: LoanDetailsCustomFormRequestFragment.FormRequestCompletedLoanDoc? = null

      // All six fields are optional; keys may arrive in any order, and a duplicate key overwrites
      // the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _formRequestGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _formRequestName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both booleans stay null on JSON null rather than defaulting to false.
          2 -> _formRequestIsAccepted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _formRequestIsCompleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The date comes from the adapter registered in customScalarAdapters for the custom
          // scalar type, wrapped by nullable() so a JSON null gives a null date.
          4 -> _formRequestCompletedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          // obj() opens and closes the nested object around the id adapter without buffering;
          // nullable() lets the whole object be JSON null.
          5 -> _formRequestCompletedLoanDoc = FormRequestCompletedLoanDocAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsCustomFormRequestFragment.OnCustomFormRequest(
        formRequestGuid = _formRequestGuid,
        formRequestName = _formRequestName,
        formRequestIsAccepted = _formRequestIsAccepted,
        formRequestIsCompleted = _formRequestIsCompleted,
        formRequestCompletedAt = _formRequestCompletedAt,
        formRequestCompletedLoanDoc = _formRequestCompletedLoanDoc
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsCustomFormRequestFragment.OnCustomFormRequest) {
      writer.name("formRequestGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.formRequestGuid)
      writer.name("formRequestName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.formRequestName)
      writer.name("formRequestIsAccepted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.formRequestIsAccepted)
      writer.name("formRequestIsCompleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.formRequestIsCompleted)
      writer.name("formRequestCompletedAt")
      // Writing uses the same looked-up scalar adapter as reading, so the date's JSON form depends
      // on that registration.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.formRequestCompletedAt)
      writer.name("formRequestCompletedLoanDoc")
      FormRequestCompletedLoanDocAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.formRequestCompletedLoanDoc)
    }
  }
}
