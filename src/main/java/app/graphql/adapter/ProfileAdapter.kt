package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery

object ProfileAdapter : Adapter<GetPartnersForLoanQuery.Partner> {
        /**
         * Each index in this list is a branch number in read: 0 is id, 1 is guid, and so on
         * through 8 for user. Inserting a key in the middle shifts every later branch. The
         * snake_case strings map to camelCase properties, e.g. "unformatted_office_phone" maps to
         * unformattedOfficePhone.
         */
        private val RESPONSE_NAMES = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

        override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Partner {
            var id: String? = null
            var guid: String? = null
            var fullName: String? = null
            var profileImgUrl: String? = null
            var phone: String? = null
            var unformattedPhone: String? = null
            var unformattedOfficePhone: String? = null
            var email: String? = null
            var user: GetPartnersForLoanQuery.User? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id and guid use the non-null string adapter. The other strings use
                    // NullableStringAdapter, so a JSON null is accepted for them.
                    0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    1 -> guid = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    2 -> fullName = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    3 -> profileImgUrl = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    4 -> phone = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    5 -> unformattedPhone = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    6 -> unformattedOfficePhone = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    7 -> email = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    8 -> user = Adapters.nullable(Adapters.obj(UserAdapter2)).read(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // id and guid are required. If either key never appeared, !! throws
            // NullPointerException before a Partner is built. The seven other fields default to
            // null.
            return GetPartnersForLoanQuery.Partner(
                id = id!!,
                guid = guid!!,
                fullName = fullName,
                profileImgUrl = profileImgUrl,
                phone = phone,
                unformattedPhone = unformattedPhone,
                unformattedOfficePhone = unformattedOfficePhone,
                email = email,
                user = user
            )
        }

        override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Partner) {
            // Writes only the fields, in RESPONSE_NAMES order, without opening or closing the
            // object. Each key is written even when its value is null.
            writer.name("id")
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
            writer.name("guid")
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.guid)
            writer.name("full_name")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.fullName)
            writer.name("profile_img_url")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.profileImgUrl)
            writer.name("phone")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.phone)
            writer.name("unformatted_phone")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.unformattedPhone)
            writer.name("unformatted_office_phone")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.unformattedOfficePhone)
            writer.name("email")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.email)
            writer.name("user")
            Adapters.nullable(Adapters.obj(UserAdapter2)).write(writer, customScalarAdapters, value.user)
        }

        const val VERSION = 8
}
