/*
 * Parses the data object of ValvoRioQuery, whose single valvoRio key holds a list in which any
 * item may be null. Each non-null item is read in two passes: ValvoRio reads __typename, rewinds,
 * and lets ValvoRioItemsFragmentAdapter read the same item again, which is why the item adapter is
 * wrapped in obj(true). Writing reverses this and emits __typename plus the fragment's keys into
 * one object per item.
 */
package app.graphql.adapter

import app.dashboard.fragment.ValvoRioItemsFragment
import app.dashboard.fragment.ValvoRioItemsFragmentAdapter
import app.graphql.ValvoRioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ValvoRioQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ValvoRioQueryDataAdapter : Adapter<ValvoRioQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("valvoRio")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValvoRioQuery.Data {
    var _valvoRio: List<ValvoRioQuery.ValvoRio?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The wrappers apply from the outside in: list() walks the array, nullable() turns a null
        // element into a null entry, and obj(true) buffers each object element. For example,
        // [null, {"__typename":"X"}] gives a two-entry list whose first entry is null.
        0 -> _valvoRio = ValvoRio.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An empty array passes here and yields an empty list; only an absent valvoRio key reaches the
    // !! with null.
    return ValvoRioQuery.Data(
      valvoRio = _valvoRio!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValvoRioQuery.Data) {
    writer.name("valvoRio")
    ValvoRio.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.valvoRio)
  }

  object ValvoRio : Adapter<ValvoRioQuery.ValvoRio> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValvoRioQuery.ValvoRio {
      var ___typename: String? = null

      // The first pass selects only __typename, and all other item keys wait for the fragment
      // adapter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinds to the start of this buffered item so the fragment adapter reads all of its keys,
      // __typename included.
      reader.rewind()
      val _valvoRioItemsFragment = ValvoRioItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return ValvoRioQuery.ValvoRio(
        __typename = ___typename!!,
        valvoRioItemsFragment = _valvoRioItemsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValvoRioQuery.ValvoRio) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys are written into the same item object, directly after __typename and
      // with no name of their own.
      ValvoRioItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.valvoRioItemsFragment)
    }
  }
}
