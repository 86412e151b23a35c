/*
 * Converts the ServicerActivationCode object of GetLoProfileQuery between JSON and Kotlin; it
 * holds an optional servicer_profile and an optional partner. In each direction, each field goes
 * to its own adapter, ServicerProfileAdapter or PartnerAdapter. Both go through obj(true), the
 * buffered object wrapper, made nullable.
 */
package app.graphql.adapter

import app.graphql.GetLoProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerPartnerAdapter : Adapter<GetLoProfileQuery.ServicerActivationCode> {
    private val RESPONSE_NAMES = listOf("servicer_profile", "partner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery.ServicerActivationCode {
        var servicerProfile: GetLoProfileQuery.ServicerProfile? = null
        var partner: GetLoProfileQuery.Partner? = null
        // Index 0 fills servicerProfile and index 1 fills partner. Any other selectName result
        // ends the loop and leaves unseen fields null, so both fields may be absent.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> servicerProfile =
                    ServicerProfileAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                1 -> partner = PartnerAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        return GetLoProfileQuery.ServicerActivationCode(
            servicerProfile = servicerProfile,
            partner = partner
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLoProfileQuery.ServicerActivationCode
    ) {
        // Uses the same obj(true).nullable() chains as fromJson, so a null profile or partner is
        // written as a JSON null under its key.
        writer.name("servicer_profile")
        ServicerProfileAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.servicerProfile)
        writer.name("partner")
        PartnerAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.partner)
    }

    const val VERSION = 8
}
