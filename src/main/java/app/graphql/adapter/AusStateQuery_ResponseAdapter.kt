/*
 * Parses and rebuilds the data of AusStateQuery. It has an optional latestFinding, read as
 * __typename plus the AusFindingAdapter fragment fields, and a required getListQuery array of
 * optional objects that each carry a required guid. latestFinding goes through a buffered adapter
 * so that LatestFinding can rewind and hand the same object to the fragment adapter. The list
 * elements need no buffering because GetListQuery reads only guid. Writing repeats the same path
 * and writes both keys.
 */
package app.graphql.adapter

import app.dashboard.fragment.AusFindingAdapter
import app.graphql.AusStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AusStateQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AusStateQuery_ResponseAdapter : Adapter<AusStateQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("latestFinding", "getListQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateQuery.Data {
    var _latestFinding: AusStateQuery.LatestFinding? = null
    var _getListQuery: List<AusStateQuery.GetListQuery?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object for the rewind in LatestFinding.fromJson; a JSON null gives
        // null without calling it.
        0 -> _latestFinding = LatestFinding.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // The order of the adapters matters: nullable() sits inside list(), so elements may be
        // null but the list itself is required. Example: [{"guid":"a"},null] becomes a two-element
        // list whose second entry is null.
        1 -> _getListQuery = GetListQuery.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing getListQuery key fails here with a NullPointerException; a missing latestFinding
    // does not fail.
    return AusStateQuery.Data(
      latestFinding = _latestFinding,
      getListQuery = _getListQuery!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusStateQuery.Data) {
    writer.name("latestFinding")
    LatestFinding.obj(true).nullable().toJson(writer, customScalarAdapters, value.latestFinding)
    writer.name("getListQuery")
    GetListQuery.obj().nullable().list().toJson(writer, customScalarAdapters, value.getListQuery)
  }

  object LatestFinding : Adapter<AusStateQuery.LatestFinding> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateQuery.LatestFinding {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when the object has no __typename key.
      check(___typename != null) {
        "__typename was not found"
      }

      // Goes back to the first key of the buffered object so that the fragment adapter reads every
      // field, not only those after __typename.
      reader.rewind()
      val _ausFinding = AusFindingAdapter.fromJson(reader, customScalarAdapters)

      return AusStateQuery.LatestFinding(
        __typename = ___typename!!,
        ausFinding = _ausFinding
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusStateQuery.LatestFinding) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename in the same object.
      AusFindingAdapter.toJson(writer, customScalarAdapters, value.ausFinding)
    }
  }

  /**
   * Reads only guid, so, unlike LatestFinding, it is used without buffering.
   */
  object GetListQuery : Adapter<AusStateQuery.GetListQuery> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateQuery.GetListQuery {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An element without guid fails here with a NullPointerException, which fails the read of
      // the whole response.
      return AusStateQuery.GetListQuery(
        guid = _guid!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusStateQuery.GetListQuery) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
