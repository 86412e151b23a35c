/*
 * Converts the sync-request object of HermesSyncRequestMutation between JSON and its model.
 * Reading first scans the object for __typename and requires it, then rewinds and lets the shared
 * HermesSyncFragmentAdapter parse the same object. Writing emits __typename and then the
 * fragment's fields into the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.HermesSyncFragment
import app.dashboard.fragment.HermesSyncFragmentAdapter
import app.graphql.HermesSyncRequestMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one SyncRequest object of HermesSyncRequestMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SyncRequestObjectAdapter : Adapter<HermesSyncRequestMutation.SyncRequest> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncRequestMutation.SyncRequest {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Keys other than __typename are passed over here, and the fragment adapter reads them
        // after the rewind.
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    check(___typename != null) {
      "__typename was not found"
    }

    // rewind() needs a reader that can return to the object's start, such as the buffered one that
    // obj(true) provides to callers.
    reader.rewind()
    val _hermesSyncFragment = HermesSyncFragmentAdapter.fromJson(reader, customScalarAdapters)

    return HermesSyncRequestMutation.SyncRequest(
      __typename = ___typename!!,
      hermesSyncFragment = _hermesSyncFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncRequestMutation.SyncRequest) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HermesSyncFragmentAdapter.toJson(writer, customScalarAdapters, value.hermesSyncFragment)
  }
}
