/*
 * Converts a key-values row to a LoanDetailsKeyValuesFragment and back. fromJson reads __typename,
 * and only for "LoanDetailsKeyValues" rewinds and lets OnLoanDetailsKeyValuesAdapter read
 * keyValues, which reads each list element with KeyValueAdapter. toJson follows the same nesting:
 * __typename, then the list when the key-values part is present, each element as its own object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the LoanDetailsKeyValuesFragment selection: __typename and, for a LoanDetailsKeyValues, its fields.
 */
object LoanDetailsKeyValuesFragmentAdapter : Adapter<LoanDetailsKeyValuesFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsKeyValuesFragment {
    var ___typename: String? = null

    // The scan skips keyValues and any other name, so it leaves the reader at the end of the
    // object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without __typename the read stops here with IllegalStateException.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsKeyValues: LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues? = null
    // Example: __typename "LoanDetailsKeyValues" with "keyValues": [] gives an empty list, while
    // any other typename leaves onLoanDetailsKeyValues null and keyValues unread.
    if (___typename == "LoanDetailsKeyValues") {
      reader.rewind()
      _onLoanDetailsKeyValues = OnLoanDetailsKeyValuesAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsKeyValuesFragment(__typename = ___typename, onLoanDetailsKeyValues = _onLoanDetailsKeyValues)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsKeyValuesFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsKeyValues != null) {
      OnLoanDetailsKeyValuesAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsKeyValues)
    }
  }

  object KeyValueAdapter : Adapter<LoanDetailsKeyValuesFragment.KeyValue> {
    private val RESPONSE_NAMES: List<String> = listOf("key", "value", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsKeyValuesFragment.KeyValue {
      var _key: String? = null
      var _value: String? = null
      var _type: String? = null

      // A missing key, value or type stays null, just as an explicit null does.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsKeyValuesFragment.KeyValue(
        key = _key,
        value = _value,
        type = _type
      )
    }

    /**
     * key, value and type are always written, so null values appear as explicit JSON nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsKeyValuesFragment.KeyValue) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  object OnLoanDetailsKeyValuesAdapter : Adapter<LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues> {
    private val RESPONSE_NAMES: List<String> = listOf("keyValues")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues {
      var _keyValues: List<LoanDetailsKeyValuesFragment.KeyValue?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps each element so KeyValueAdapter sees one object at a time; as
          // KeyValueAdapter never rewinds, the wrapper is unbuffered, unlike the rows list.
          // Example: [{"key":"Rate","value":"6.5","type":"percent"}, null] gives a KeyValue and a
          // null.
          0 -> _keyValues = KeyValueAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues(
        keyValues = _keyValues
      )
    }

    /**
     * A null keyValues is written as "keyValues": null, and null elements stay null inside the
     * array.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues) {
      writer.name("keyValues")
      KeyValueAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.keyValues)
    }
  }
}
