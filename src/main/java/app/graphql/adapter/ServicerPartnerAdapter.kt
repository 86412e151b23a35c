package app.graphql.adapter

import app.graphql.GetLoProfileQuery

object ServicerPartnerAdapter : Adapter<GetLoProfileQuery.ServicerActivationCode> {
    /**
     * The keys are snake_case, so "servicer_profile" maps to the servicerProfile property. The
     * same string is reused in write.
     */
    private val RESPONSE_NAMES = listOf("servicer_profile", "partner")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery.ServicerActivationCode {
        var servicerProfile: GetLoProfileQuery.ServicerProfile? = null
        var partner: GetLoProfileQuery.Partner? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> servicerProfile =
                    Adapters.nullable(Adapters.obj(ServicerProfileAdapter, true))
                        .read(reader, customScalarAdapters)
                1 -> partner = Adapters.nullable(Adapters.obj(PartnerAdapter, true))
                    .read(reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        // Both fields are optional, and either may be null independently of the other, including
        // when its key is absent.
        return GetLoProfileQuery.ServicerActivationCode(
            servicerProfile = servicerProfile,
            partner = partner
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLoProfileQuery.ServicerActivationCode
    ) {
        // Write order follows RESPONSE_NAMES, and each key is emitted even when its value is null.
        writer.name("servicer_profile")
        Adapters.nullable(Adapters.obj(ServicerProfileAdapter, true))
            .write(writer, customScalarAdapters, value.servicerProfile)
        writer.name("partner")
        Adapters.nullable(Adapters.obj(PartnerAdapter, true))
            .write(writer, customScalarAdapters, value.partner)
    }

    const val VERSION = 8
}
