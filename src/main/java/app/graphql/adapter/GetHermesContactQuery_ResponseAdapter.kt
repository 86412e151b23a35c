/*
 * Decodes the hermesContactQuery root field into GetHermesContactQuery.Data, with the contact's
 * own fields read by HermesContactFragmentAdapter. The root adapter passes the contact through a
 * buffered, nullable obj(true) wrapper. HermesContactQuery then scans for __typename, rewinds, and
 * lets the fragment adapter read the same object from its start. Writing mirrors this by putting
 * __typename and the fragment's fields in one object.
 */
package app.graphql.adapter

import app.dashboard.fragment.HermesContactFragment
import app.dashboard.fragment.HermesContactFragmentAdapter
import app.graphql.GetHermesContactQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetHermesContactQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetHermesContactQuery_ResponseAdapter : Adapter<GetHermesContactQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("hermesContactQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactQuery.Data {
    var _hermesContactQuery: GetHermesContactQuery.HermesContactQuery? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so the reader can be rewound inside
        // HermesContactQuery.fromJson. nullable() turns a JSON null into a null contact, which
        // Data accepts.
        0 -> _hermesContactQuery = HermesContactQuery.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHermesContactQuery.Data(
      hermesContactQuery = _hermesContactQuery
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactQuery.Data) {
    writer.name("hermesContactQuery")
    HermesContactQuery.obj(true).nullable().toJson(writer, customScalarAdapters, value.hermesContactQuery)
  }

  object HermesContactQuery : Adapter<GetHermesContactQuery.HermesContactQuery> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactQuery.HermesContactQuery {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is the only field this adapter requires. An object without it fails with
      // IllegalStateException before the fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Goes back to the start of the buffered object so the fragment adapter sees every key,
      // including those skipped while looking for __typename. This works only because the caller
      // used obj(true); a streaming reader cannot rewind.
      reader.rewind()
      val _hermesContactFragment = HermesContactFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetHermesContactQuery.HermesContactQuery(
        __typename = ___typename!!,
        hermesContactFragment = _hermesContactFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactQuery.HermesContactQuery) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields straight after __typename, inside the same open
      // object.
      HermesContactFragmentAdapter.toJson(writer, customScalarAdapters, value.hermesContactFragment)
    }
  }
}
