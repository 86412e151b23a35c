/*
 * Converts the product search mutation result between JSON and typed objects. The root reads an
 * optional ob_product_search object. Ob_product_search reads a required success flag, two optional
 * strings, an optional flag and an optional error. Error reads __typename and then rewinds so that
 * ObActionableErrorFragmentAdapter reads the same error object again. search_results and
 * custom_form are kept as plain strings and are not parsed here.
 */
package app.graphql.adapter

import app.dashboard.fragment.ObActionableErrorFragment
import app.dashboard.fragment.ObActionableErrorFragmentAdapter
import app.graphql.ObProductSearchMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ObProductSearchMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ObProductSearchMutationDataAdapter : Adapter<ObProductSearchMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("ob_product_search")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObProductSearchMutation.Data {
    var _ob_product_search: ObProductSearchMutation.Ob_product_search? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or a missing key gives ob_product_search = null, and Data is still built.
        0 -> _ob_product_search = Ob_product_search.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ObProductSearchMutation.Data(
      ob_product_search = _ob_product_search
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObProductSearchMutation.Data) {
    writer.name("ob_product_search")
    Ob_product_search.obj().nullable().toJson(writer, customScalarAdapters, value.ob_product_search)
  }

  object Ob_product_search : Adapter<ObProductSearchMutation.Ob_product_search> {
    /**
     * The index of each name here must match its branch number in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("success", "search_results", "custom_form", "missing_los_fields", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObProductSearchMutation.Ob_product_search {
      var _success: Boolean? = null
      var _search_results: String? = null
      var _custom_form: String? = null
      var _missing_los_fields: Boolean? = null
      var _error: ObProductSearchMutation.Error? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Read as a nullable string and stored as it is; this adapter does not look at what the
          // string holds.
          1 -> _search_results = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _custom_form = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _missing_los_fields = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the error object, and the rewind in Error.fromJson depends on that
          // buffering.
          4 -> _error = Error.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // {"success":false} gives success false and the other four fields null, while {} throws a
      // NullPointerException on the !! for success.
      return ObProductSearchMutation.Ob_product_search(
        success = _success!!,
        search_results = _search_results,
        custom_form = _custom_form,
        missing_los_fields = _missing_los_fields,
        error = _error
      )
    }

    /**
     * Writes every key and uses JSON null for null values, so keys missing on input come back as
     * explicit nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObProductSearchMutation.Ob_product_search) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("search_results")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.search_results)
      writer.name("custom_form")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.custom_form)
      writer.name("missing_los_fields")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.missing_los_fields)
      writer.name("error")
      Error.obj(true).nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<ObProductSearchMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObProductSearchMutation.Error {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Checked before the rewind, so the fragment adapter only runs on objects that carry
      // __typename.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the buffered error object. The fragment adapter then reads it from
      // its first key, including fields this loop did not read.
      reader.rewind()
      val _obError = ObActionableErrorFragmentAdapter.fromJson(reader, customScalarAdapters)

      return ObProductSearchMutation.Error(
        __typename = ___typename!!,
        obError = _obError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObProductSearchMutation.Error) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same open object.
      ObActionableErrorFragmentAdapter.toJson(writer, customScalarAdapters, value.obError)
    }
  }
}
