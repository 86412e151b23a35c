/*
 * Converts between a JSON object holding a single guid string and GetRecentActivityQuery.AppUser.
 * Reading collects known keys in a loop and then builds the object; writing emits the same key
 * back.
 */
package app.graphql.adapter

import app.graphql.GetRecentActivityQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the app user of a recent activity (RecentActivityAdapter); guid is required.
 */
object AppUserAdapter2 : Adapter<GetRecentActivityQuery.AppUser> {
  /**
   * Position in this list is what selectName returns, so index 0 leads to the guid branch below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentActivityQuery.AppUser {
    var _guid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If guid never appeared, _guid is still null and the !! throws NullPointerException, so an
    // empty object {} fails here.
    return GetRecentActivityQuery.AppUser(
      guid = _guid!!
    )
  }

  /**
   * Only the name and value are written here, with no beginObject or endObject, so the enclosing
   * object must already be open.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecentActivityQuery.AppUser) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
