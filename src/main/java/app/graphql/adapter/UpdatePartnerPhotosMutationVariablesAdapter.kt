/*
 * Serializes the variables of UpdatePartnerPhotosMutation. partner_id is always written. profile
 * and header are written only when they are Optional.Present, and each is then written as a string
 * through StringAdapter.present().
 */
package app.graphql.adapter

import app.graphql.UpdatePartnerPhotosMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of UpdatePartnerPhotosMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object UpdatePartnerPhotosMutationVariablesAdapter : Adapter<UpdatePartnerPhotosMutation> {
  /**
   * Reading these variables is not supported, and any call throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerPhotosMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes fields into an object the caller has opened. partner_id "p1" with only header present
   * gives {"partner_id":"p1","header":...}, with no profile key.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerPhotosMutation) {
    writer.name("partner_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.partner_id)
    // An absent profile writes neither the key nor a value. A present one is unwrapped by
    // present() and written as a non-null string.
    if (value.profile is Optional.Present) {
      writer.name("profile")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.profile)
    }
    if (value.header is Optional.Present) {
      writer.name("header")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.header)
    }
  }

  /**
   * Delegates directly to toJson, so both calls give the same JSON.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerPhotosMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
