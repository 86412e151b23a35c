/*
 * Describes the servicer GraphQL query for Apollo: a single required guid variable, the operation
 * text and id, and the reply types. Apollo writes the variable through
 * ServicerQuery_VariablesAdapter and reads the reply through ServicerQuery_ResponseAdapter into
 * Data. Data's optional Servicer holds flat fields plus four small nested objects: Email,
 * ServicerMessage, ShareLink and PartnerSettings. Only Servicer.id and Servicer.guid are non-null.
 * Every other field, and each nested object, may be null when the server sends null or leaves the
 * key out.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import graphql.adapter.ServicerQuery_ResponseAdapter
import graphql.adapter.ServicerQuery_VariablesAdapter

/**
 * A loan officer's public profile: contact details, share link, message and partner settings.
 */
data class ServicerQuery(
    val guid: String
) : Query<ServicerQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Same root shape as ProspectsV2Query: a field named "data" of type Query, built anew on every
     * call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ServicerQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The response adapter is wrapped in obj() so reading enters the top-level object before the
     * servicer key is matched.
     */
    override fun adapter(): Adapter<Data> = ServicerQuery_ResponseAdapter.obj()

    data class Data(val servicer: Servicer?) : Query.Data {
        fun servicer(): Servicer? = servicer
    }

    /**
     * Property order follows the selection in OPERATION_DOCUMENT and the RESPONSE_NAMES list of
     * the response adapter. A field added here must be added to both, and to that adapter's read
     * and write steps.
     */
    data class Servicer(
        val id: String,
        val guid: String,
        val imgUrl: String?,
        val name: String?,
        val lastName: String?,
        val unformattedPhone: String?,
        val email: Email?,
        val title: String?,
        val officePhone: String?,
        val website: String?,
        val license: String?,
        val formattedAddress: String?,
        val headerImgUrl: String?,
        val servicerMessage: ServicerMessage?,
        val shareLink: ShareLink?,
        val displayShareButton: Boolean?,
        val partnerSettings: PartnerSettings?,
        val effectiveCompanyName: String?,
        val allowPartnerLinks: Boolean?
    ) {
        fun id(): String = id
        fun guid(): String = guid
        fun imgUrl(): String? = imgUrl
        fun name(): String? = name
        fun lastName(): String? = lastName
        fun unformattedPhone(): String? = unformattedPhone
        fun email(): Email? = email
        fun title(): String? = title
        fun officePhone(): String? = officePhone
        fun website(): String? = website
        fun license(): String? = license
        fun formattedAddress(): String? = formattedAddress
        fun headerImgUrl(): String? = headerImgUrl
        fun servicerMessage(): ServicerMessage? = servicerMessage
        fun shareLink(): ShareLink? = shareLink
        fun displayShareButton(): Boolean? = displayShareButton
        fun partnerSettings(): PartnerSettings? = partnerSettings
        fun effectiveCompanyName(): String? = effectiveCompanyName
        fun allowPartnerLinks(): Boolean? = allowPartnerLinks
    }

    /**
     * email is selected as an object, so the address is reached through Email.address, and both
     * levels may be null.
     */
    data class Email(
        val address: String?
    ) {
        fun address(): String? = address
    }

    data class ServicerMessage(
        val text: String?
    ) {
        fun text(): String? = text
    }

    /**
     * Both link parts are read independently, so a ShareLink can carry a shortUrl with no
     * defaultCode, or the reverse.
     */
    data class ShareLink(
        val shortUrl: String?,
        val defaultCode: String?
    ) {
        fun shortUrl(): String? = shortUrl
        fun defaultCode(): String? = defaultCode
    }

    data class PartnerSettings(
        val enabled: Boolean?
    ) {
        fun enabled(): Boolean? = enabled
    }

    companion object {
        const val OPERATION_NAME: String = "servicer"

        /**
         * guid is declared ID! in the document, which is why the constructor takes a plain String
         * with no Optional wrapper.
         */
        val OPERATION_DOCUMENT: String
            get() = "query servicer(\$guid: ID!) { servicer(guid: \$guid) { id guid img_url name last_name unformatted_phone email { address } title office_phone website license formatted_address header_img_url servicer_message { text } share_link { short_url default_code } display_share_button partner_settings { enabled } effective_company_name allow_partner_links } }"

        /** SHA-256 of OPERATION_DOCUMENT, as Apollo computes operation ids. */
        const val OPERATION_ID: String = "88922c7e10490218311f54ae2a173ed41c36a65403ba74ac41aeca96b9354738"
    }
}
