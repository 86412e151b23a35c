/*
 * Converts the data root of SyncPartnerProfilesMutation to and from JSON. Its only field,
 * sync_partners, is a nullable nested object handled by SyncPartnersItemAdapter, wrapped by obj()
 * and nullable().
 */
package app.graphql.adapter

import app.graphql.SyncPartnerProfilesMutation.SyncPartnerProfilesData
import app.graphql.SyncPartnerProfilesMutation.SyncPartnerProfilesSyncPartners
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object SyncPartnersAdapter : Adapter<SyncPartnerProfilesData> {
  /**
   * The JSON key is in snake case, while the Kotlin property it fills is syncPartners. Renaming
   * the key means changing both this list and the name written in toJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "sync_partners",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SyncPartnerProfilesData {
    // Null when the field is missing or null, and passed on unchanged, so this adapter has no
    // required field.
    var sync_partners: SyncPartnerProfilesSyncPartners? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> sync_partners =
            SyncPartnersItemAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return SyncPartnerProfilesData(
      syncPartners = sync_partners
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SyncPartnerProfilesData,
  ) {
    writer.name("sync_partners")
    SyncPartnersItemAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.syncPartners)
  }
}
