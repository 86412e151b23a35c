/*
 * Converts the JSON response of AusFindingQuery into its data classes and back. The single
 * ausFindingRecord key is read through a buffered wrapper, so the AusFindingRecord adapter can
 * first check __typename and then rewind and hand the whole object to AusFindingAdapter. On
 * output, __typename and the fragment's fields are written into one object.
 */
package app.graphql.adapter

import app.dashboard.fragment.AusFinding
import app.dashboard.fragment.AusFindingAdapter
import app.graphql.AusFindingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AusFindingQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AusFindingQueryResponseAdapter : Adapter<AusFindingQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("ausFindingRecord")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingQuery.Data {
    var _ausFindingRecord: AusFindingQuery.AusFindingRecord? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the record so that the rewind inside AusFindingRecord.fromJson can go
        // back over it; a JSON null record yields null without reaching that adapter.
        0 -> _ausFindingRecord = AusFindingRecord.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusFindingQuery.Data(
      ausFindingRecord = _ausFindingRecord
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingQuery.Data) {
    writer.name("ausFindingRecord")
    AusFindingRecord.obj(true).nullable().toJson(writer, customScalarAdapters, value.ausFindingRecord)
  }

  object AusFindingRecord : Adapter<AusFindingQuery.AusFindingRecord> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingQuery.AusFindingRecord {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A record with no __typename key fails here with IllegalStateException, before
      // AusFindingAdapter is called.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind is needed because the loop above has already consumed the record's keys; without it
      // AusFindingAdapter would start at the end of the object.
      reader.rewind()
      val _ausFinding = AusFindingAdapter.fromJson(reader, customScalarAdapters)

      return AusFindingQuery.AusFindingRecord(
        __typename = ___typename!!,
        ausFinding = _ausFinding
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingQuery.AusFindingRecord) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AusFindingAdapter.toJson(writer, customScalarAdapters, value.ausFinding)
    }
  }
}
