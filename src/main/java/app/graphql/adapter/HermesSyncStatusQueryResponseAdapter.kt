/*
 * Converts the HermesSyncStatusQuery response between JSON and Kotlin. The outer adapter reads an
 * optional hermesSyncRequestQuery object through a buffered, nullable HermesSyncRequestQuery
 * adapter. That adapter reads __typename, rewinds, and decodes the same object again with
 * HermesSyncFragmentAdapter. Writing emits __typename and then the fragment's fields into one
 * object, or JSON null when the value is null.
 */
package app.graphql.adapter

import app.dashboard.fragment.HermesSyncFragment
import app.dashboard.fragment.HermesSyncFragmentAdapter
import app.graphql.HermesSyncStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of HermesSyncStatusQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object HermesSyncStatusQueryResponseAdapter : Adapter<HermesSyncStatusQuery.Data> {
  /**
   * selectName returns 0 for hermesSyncRequestQuery; any other result ends the read loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("hermesSyncRequestQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncStatusQuery.Data {
    var _hermesSyncRequestQuery: HermesSyncStatusQuery.HermesSyncRequestQuery? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object for the rewind in HermesSyncRequestQuery.fromJson, and
        // nullable() lets a JSON null through as a null value.
        0 -> _hermesSyncRequestQuery = HermesSyncRequestQuery.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing key also leaves the value null, so the top level yields null rather than an error.
    return HermesSyncStatusQuery.Data(
      hermesSyncRequestQuery = _hermesSyncRequestQuery
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncStatusQuery.Data) {
    writer.name("hermesSyncRequestQuery")
    HermesSyncRequestQuery.obj(true).nullable().toJson(writer, customScalarAdapters, value.hermesSyncRequestQuery)
  }

  object HermesSyncRequestQuery : Adapter<HermesSyncStatusQuery.HermesSyncRequestQuery> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncStatusQuery.HermesSyncRequestQuery {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A non-null hermesSyncRequestQuery must include __typename, or reading fails with
      // IllegalStateException.
      check(___typename != null) {
        "__typename was not found"
      }

      // Replays the buffered object from its first key so HermesSyncFragmentAdapter reads all of
      // it.
      reader.rewind()
      val _hermesSyncFragment = HermesSyncFragmentAdapter.fromJson(reader, customScalarAdapters)

      return HermesSyncStatusQuery.HermesSyncRequestQuery(
        __typename = ___typename!!,
        hermesSyncFragment = _hermesSyncFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncStatusQuery.HermesSyncRequestQuery) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object directly after __typename.
      HermesSyncFragmentAdapter.toJson(writer, customScalarAdapters, value.hermesSyncFragment)
    }
  }
}
