/*
 * Converts a sync request between JSON and HermesSyncFragment. The response keys state and
 * updatedAt land in the fields syncState and lastSyncDate. toJson writes them back under those
 * response keys, so a value that is read and written out keeps the response's key names.
 */
package app.dashboard.fragment

import app.adapters.KindAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import lending.Iso8601DateTimeTypes
import lending.SyncRequestState

/**
 * Reads and writes the HermesSyncFragment fields of one object. syncState is required.
 */
object HermesSyncFragmentAdapter : Adapter<HermesSyncFragment> {
  /**
   * These are response keys, not property names: index 0 fills syncState and index 2 fills
   * lastSyncDate.
   */
  private val RESPONSE_NAMES: List<String> = listOf("state", "createdAt", "updatedAt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncFragment {
    var _syncState: SyncRequestState? = null
    var _createdAt: Date? = null
    var _lastSyncDate: Date? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // KindAdapter converts the state value into a SyncRequestState.
        0 -> _syncState = KindAdapter.fromJson(reader, customScalarAdapters)
        1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        2 -> _lastSyncDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without a state key makes !! throw a NullPointerException.
    return HermesSyncFragment(
      syncState = _syncState!!,
      createdAt = _createdAt,
      lastSyncDate = _lastSyncDate
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncFragment) {
    writer.name("state")
    KindAdapter.toJson(writer, customScalarAdapters, value.syncState)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.lastSyncDate)
  }
}
