/*
 * Reads and writes the Partner object of GetPartnersForLoanQuery: a required id and guid, six
 * optional strings and an optional nested user. fromJson stores each field in a camelCase local
 * chosen by the name's index in RESPONSE_NAMES, then passes the locals to the snake_case
 * constructor parameters. toJson writes the same nine fields in list order from the snake_case
 * properties. The nested user is handled by UserAdapter2 wrapped by obj() and nullable().
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProfileAdapter : Adapter<GetPartnersForLoanQuery.Partner> {
        /**
         * Index i here must match branch i in fromJson. For example, "email" sits at 7 and is read
         * into email, while "user" at 8 goes to UserAdapter2.
         */
        private val RESPONSE_NAMES = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Partner {
            var id: String? = null
            var guid: String? = null
            var fullName: String? = null
            var profileImgUrl: String? = null
            var phone: String? = null
            var unformattedPhone: String? = null
            var unformattedOfficePhone: String? = null
            var email: String? = null
            var user: GetPartnersForLoanQuery.User? = null
            // Each pass reads one known field. When selectName returns anything other than 0
            // through 8 the loop ends, and every field not seen stays null.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id and guid go through StringAdapter, which expects an actual string. The
                    // strings that follow use NullableStringAdapter and accept null.
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> unformattedOfficePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> user = UserAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> {
                        break@loop
                    }
                }
            }
            // id!! and guid!! throw a NullPointerException if either field was missing; the other
            // seven values are passed on even when null.
            return GetPartnersForLoanQuery.Partner(
                id = id!!,
                guid = guid!!,
                full_name = fullName,
                profile_img_url = profileImgUrl,
                phone = phone,
                unformatted_phone = unformattedPhone,
                unformatted_office_phone = unformattedOfficePhone,
                email = email,
                user = user
            )
        }

        /**
         * Only the name/value pairs are written here; the enclosing braces are left to the caller,
         * as with the obj() wrappers used around these adapters.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Partner) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("guid")
            StringAdapter.toJson(writer, customScalarAdapters, value.guid)
            writer.name("full_name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
            writer.name("profile_img_url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_img_url)
            writer.name("phone")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
            writer.name("unformatted_phone")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
            writer.name("unformatted_office_phone")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_office_phone)
            writer.name("email")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
            writer.name("user")
            UserAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        }

        const val VERSION = 8
}
