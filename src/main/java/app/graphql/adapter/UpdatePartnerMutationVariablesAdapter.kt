/*
 * Serializes the variables of UpdatePartnerMutation, where partner_id is required and every other
 * field is an Optional. Each optional field goes through the same check. If it is
 * Optional.Present, its key and value are written, including an explicit JSON null when the
 * present value is null. If it is absent, nothing is written for it. The JSON therefore carries
 * partner_id plus only the fields the caller set.
 */
package app.graphql.adapter

import app.graphql.UpdatePartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of UpdatePartnerMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object UpdatePartnerMutationVariablesAdapter : Adapter<UpdatePartnerMutation> {
  /**
   * Variables are output-only for this adapter, so reading them always throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes into an object the caller has opened. For example, partner_id "p1" with city =
   * Optional.Present("Springfield") and all other fields absent gives
   * {"partner_id":"p1","city":"Springfield"}.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePartnerMutation) {
    writer.name("partner_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.partner_id)
    // Optional.Present(null) writes "name": null, which is different from leaving the key out.
    // present() unwraps the Optional before NullableStringAdapter writes the inner value.
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.last_name is Optional.Present) {
      writer.name("last_name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.last_name)
    }
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
    }
    if (value.office_phone is Optional.Present) {
      writer.name("office_phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.office_phone)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    if (value.website is Optional.Present) {
      writer.name("website")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.website)
    }
    if (value.license is Optional.Present) {
      writer.name("license")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.license)
    }
    if (value.street1 is Optional.Present) {
      writer.name("street1")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street1)
    }
    if (value.street2 is Optional.Present) {
      writer.name("street2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street2)
    }
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
    }
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.state)
    }
    if (value.zip is Optional.Present) {
      writer.name("zip")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zip)
    }
    if (value.bio is Optional.Present) {
      writer.name("bio")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.bio)
    }
    if (value.company_name is Optional.Present) {
      writer.name("company_name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.company_name)
    }
    // The order of these checks sets the key order in the output, and title is written last when
    // present.
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
  }
}
