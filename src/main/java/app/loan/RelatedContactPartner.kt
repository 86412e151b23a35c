/*
 * Represents a contact attached to a loan as a parcelable value that can be built from several
 * GraphQL query and mutation results or from JSON, and turned back into a request map. Agent
 * mappers take the display name from the nested loanAgent and the contact details from that
 * agent's user, and mark the result unlinked when the user is absent. Partner mappers copy fields
 * straight across. Equality and hashing rest on id alone. Parcel writing and reading depend on the
 * same fixed field order.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.graphql.GetPartnersForLoanQuery
import app.graphql.PartnersThroughLoanQuery
import app.graphql.RemoveLoanPartnerMutation
import app.graphql.UpdateLoanPartnerMutation
import app.json.toRequestConverter
import app.json.toResponseConverter
import app.ui.util.optString
import app.ui.util.optStringOrNull
import org.json.JSONObject
import retrofit2.Converter

/**
 * Most fields are mutable vars, so an instance shared between screens or lists can change under
 * its holders; isLinked defaults to true unless a mapper or caller says otherwise.
 */
data class RelatedContactPartner(
    val id: String? = null,
    val guid: String? = null,
    val fullName: String? = null,
    internal var subtitle: String? = null,
    var profileImgUrl: String? = null,
    var phone: String? = null,
    var unformattedPhone: String? = null,
    var unformattedOfficePhone: String? = null,
    var email: String? = null,
    var isLinked: Boolean = true
) : Parcelable {


    fun getSubtitle() = subtitle

    /**
     * Mutates this instance in place and returns it, so it can be chained onto a constructor or
     * mapper call; every holder of the same object sees the new subtitle.
     */
    fun setSubtitle(st:String):RelatedContactPartner{
        this.subtitle = st
        return this
    }

    // Partners are identified by their id only
    override fun equals(other: Any?): Boolean {
        // Fields other than id, including subtitle and isLinked, are ignored, and two partners
        // whose id is null compare equal, e.g. two empty partners from fromLoanSellerAgent(null);
        // any non-partner argument falls back to the inherited identity check.
        return if (other is RelatedContactPartner) other.id == id else super.equals(other)
    }

    /**
     * Kept consistent with equals: a null id hashes to 0, so all id-less partners share one bucket
     * in hash sets and maps.
     */
    override fun hashCode(): Int = id?.hashCode() ?: 0

    /**
     * Keys are the snake_case names the jsonMapper below reads, so a map built here parses back to
     * the same fields; subtitle and isLinked are not sent, and null fields stay in the map as null
     * values.
     */
    fun toApiMap() = mapOf(
        "id" to id,
        "guid" to guid,
        "full_name" to fullName,
        "phone" to phone,
        "unformatted_phone" to unformattedPhone,
        "unformatted_office_phone" to unformattedOfficePhone,
        "email" to email,
        "profile_img_url" to profileImgUrl
    )

    /**
     * The write order must match the positional reads in ParcelCreator.createFromParcel exactly;
     * adding or reordering a field in one place without the other shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(guid)
        out.writeString(fullName)
        out.writeString(subtitle)
        out.writeString(profileImgUrl)
        out.writeString(phone)
        out.writeString(unformattedPhone)
        out.writeString(unformattedOfficePhone)
        out.writeString(email)
        // Boolean is written as an int, 1 for true and 0 for false, and read back as nonzero.
        out.writeInt(if (isLinked) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android's Parcelable machinery
         * looks up by name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedContactPartner> = ParcelCreator()

        /**
         * A null input leaves both agent and user null, so this yields a partner with all-null
         * fields and isLinked false; an agent without a user keeps its fullName but is likewise
         * unlinked.
         */
        val removeLoanPartnerBuyerAgentMapper: (RemoveLoanPartnerMutation.Buyer_agent?) -> RelatedContactPartner? = {
            val agent = it?.loanAgent
            val user = agent?.user
            RelatedContactPartner(
                id = user?.id,
                guid = user?.guid,
                fullName = agent?.fullName,
                profileImgUrl = user?.profileImgUrl,
                phone = user?.phone,
                unformattedPhone = user?.unformattedPhone,
                unformattedOfficePhone = user?.unformattedOfficePhone,
                email = user?.email,
                isLinked = user != null
            )
        }
        /**
         * Same agent-then-user shape as the buyer agent mapper above, for the loan partners query
         * result.
         */
        val getPartnersForLoanBuyerAgentMapper: (GetPartnersForLoanQuery.Buyer_agent?) -> RelatedContactPartner? = {
            val agent = it?.loanAgent
            val user = agent?.user
            RelatedContactPartner(
                id = user?.id,
                guid = user?.guid,
                fullName = agent?.fullName,
                profileImgUrl = user?.profileImgUrl,
                phone = user?.phone,
                unformattedPhone = user?.unformattedPhone,
                unformattedOfficePhone = user?.unformattedOfficePhone,
                email = user?.email,
                isLinked = user != null
            )
        }
        /**
         * Same agent-then-user shape, for the update mutation's buyer agent.
         */
        val updateLoanPartnerBuyerAgentMapper: (UpdateLoanPartnerMutation.Buyer_agent?) -> RelatedContactPartner? = {
            val agent = it?.loanAgent
            val user = agent?.user
            RelatedContactPartner(
                id = user?.id,
                guid = user?.guid,
                fullName = agent?.fullName,
                profileImgUrl = user?.profileImgUrl,
                phone = user?.phone,
                unformattedPhone = user?.unformattedPhone,
                unformattedOfficePhone = user?.unformattedOfficePhone,
                email = user?.email,
                isLinked = user != null
            )
        }

        /**
         * Reads camelCase accessors directly off the partner and leaves isLinked at its default,
         * so even a null input gives a linked partner whose fields are all null.
         */
        val partnersThroughLoanPartnerMapper: (PartnersThroughLoanQuery.Partner?) -> RelatedContactPartner? = {
            RelatedContactPartner(
                id = it?.id,
                guid = it?.guid,
                fullName = it?.fullName,
                profileImgUrl = it?.profileImgUrl,
                phone = it?.phone,
                unformattedPhone = it?.unformattedPhone,
                unformattedOfficePhone = it?.unformattedOfficePhone,
                email = it?.email
            )
        }
        /**
         * The mutation and query partner types expose snake_case accessors, unlike
         * PartnersThroughLoanQuery; isLinked again stays true.
         */
        val removeLoanPartnerPartnerMapper: (RemoveLoanPartnerMutation.Partner?) -> RelatedContactPartner? = {
            RelatedContactPartner(
                id = it?.id,
                guid = it?.guid,
                fullName = it?.full_name,
                profileImgUrl = it?.profile_img_url,
                phone = it?.phone,
                unformattedPhone = it?.unformatted_phone,
                unformattedOfficePhone = it?.unformatted_office_phone,
                email = it?.email
            )
        }
        val getPartnersForLoanPartnerMapper: (GetPartnersForLoanQuery.Partner?) -> RelatedContactPartner? = {
            RelatedContactPartner(
                id = it?.id,
                guid = it?.guid,
                fullName = it?.full_name,
                profileImgUrl = it?.profile_img_url,
                phone = it?.phone,
                unformattedPhone = it?.unformatted_phone,
                unformattedOfficePhone = it?.unformatted_office_phone,
                email = it?.email
            )
        }
        val updateLoanPartnerPartnerMapper: (UpdateLoanPartnerMutation.Partner?) -> RelatedContactPartner? = {
            RelatedContactPartner(
                id = it?.id,
                guid = it?.guid,
                fullName = it?.full_name,
                profileImgUrl = it?.profile_img_url,
                phone = it?.phone,
                unformattedPhone = it?.unformatted_phone,
                unformattedOfficePhone = it?.unformatted_office_phone,
                email = it?.email
            )
        }
        /**
         * Seller agent counterpart of the buyer agent mappers; unlinked exactly when the agent's
         * user is missing.
         */
        val removeLoanPartnerSellerAgentMapper: (RemoveLoanPartnerMutation.Seller_agent?) -> RelatedContactPartner? = {
            val agent = it?.loanAgent
            val user = agent?.user
            RelatedContactPartner(
                id = user?.id,
                guid = user?.guid,
                fullName = agent?.fullName,
                profileImgUrl = user?.profileImgUrl,
                phone = user?.phone,
                unformattedPhone = user?.unformattedPhone,
                unformattedOfficePhone = user?.unformattedOfficePhone,
                email = user?.email,
                isLinked = user != null
            )
        }
        val getPartnersForLoanSellerAgentMapper: (GetPartnersForLoanQuery.Seller_agent?) -> RelatedContactPartner? = {
            val agent = it?.loanAgent
            val user = agent?.user
            RelatedContactPartner(
                id = user?.id,
                guid = user?.guid,
                fullName = agent?.fullName,
                profileImgUrl = user?.profileImgUrl,
                phone = user?.phone,
                unformattedPhone = user?.unformattedPhone,
                unformattedOfficePhone = user?.unformattedOfficePhone,
                email = user?.email,
                isLinked = user != null
            )
        }
        val updateLoanPartnerSellerAgentMapper: (UpdateLoanPartnerMutation.Seller_agent?) -> RelatedContactPartner? = {
            val agent = it?.loanAgent
            val user = agent?.user
            RelatedContactPartner(
                id = user?.id,
                guid = user?.guid,
                fullName = agent?.fullName,
                profileImgUrl = user?.profileImgUrl,
                phone = user?.phone,
                unformattedPhone = user?.unformattedPhone,
                unformattedOfficePhone = user?.unformattedOfficePhone,
                email = user?.email,
                isLinked = user != null
            )
        }

        // The mappers above under the names the loan view model calls them by; a missing input
        // gives the empty, unlinked partner.
        fun fromLoanSellerAgent(agent: GetPartnersForLoanQuery.Seller_agent?) =
            getPartnersForLoanSellerAgentMapper(agent) ?: RelatedContactPartner(isLinked = false)
        fun fromLoanBuyerAgent(agent: GetPartnersForLoanQuery.Buyer_agent?) =
            getPartnersForLoanBuyerAgentMapper(agent) ?: RelatedContactPartner(isLinked = false)
        fun fromLoanPartner(partner: GetPartnersForLoanQuery.Partner?) =
            getPartnersForLoanPartnerMapper(partner) ?: RelatedContactPartner(isLinked = false)
        /**
         * The fallback applies only when the mapper itself returns null; for a null partner the
         * mapper already builds a linked partner with null fields, which is what callers receive.
         */
        fun fromPartnerThroughLoan(partner: PartnersThroughLoanQuery.Partner?) =
            partnersThroughLoanPartnerMapper(partner) ?: RelatedContactPartner(isLinked = false)
        fun fromRemovedLoanSellerAgent(agent: RemoveLoanPartnerMutation.Seller_agent?) =
            removeLoanPartnerSellerAgentMapper(agent) ?: RelatedContactPartner(isLinked = false)
        fun fromRemovedLoanBuyerAgent(agent: RemoveLoanPartnerMutation.Buyer_agent?) =
            removeLoanPartnerBuyerAgentMapper(agent) ?: RelatedContactPartner(isLinked = false)
        fun fromRemovedLoanPartner(partner: RemoveLoanPartnerMutation.Partner?) =
            removeLoanPartnerPartnerMapper(partner) ?: RelatedContactPartner(isLinked = false)
        fun fromUpdatedLoanSellerAgent(agent: UpdateLoanPartnerMutation.Seller_agent?) =
            updateLoanPartnerSellerAgentMapper(agent) ?: RelatedContactPartner(isLinked = false)
        fun fromUpdatedLoanBuyerAgent(agent: UpdateLoanPartnerMutation.Buyer_agent?) =
            updateLoanPartnerBuyerAgentMapper(agent) ?: RelatedContactPartner(isLinked = false)
        fun fromUpdatedLoanPartner(partner: UpdateLoanPartnerMutation.Partner?) =
            updateLoanPartnerPartnerMapper(partner) ?: RelatedContactPartner(isLinked = false)

        /**
         * Keys mirror toApiMap; guid is read with the OrNull helper while every other field uses
         * optString. Subtitle is not read and isLinked stays true for every parsed partner.
         */
        val jsonMapper: (JSONObject) -> RelatedContactPartner? = {
            RelatedContactPartner(
                id = it.optString("id"),
                guid = it.optStringOrNull("guid"),
                fullName = it.optString("full_name"),
                phone = it.optString("phone"),
                unformattedPhone = it.optString("unformatted_phone"),
                unformattedOfficePhone = it.optString("unformatted_office_phone"),
                email = it.optString("email"),
                profileImgUrl = it.optString("profile_img_url")
            )
        }
        /**
         * Wraps jsonMapper as a Retrofit response converter so API responses arrive as
         * RelatedContactPartner; the type is star-projected, so callers supply the concrete types.
         */
        val jsonParser: Converter<*, *> = jsonMapper.toResponseConverter()

        /**
         * Request-side counterpart: serializes a partner through toApiMap, so its keys and its
         * omission of subtitle and isLinked apply to every outgoing body.
         */
        val mapSerializer: Converter<*, *> =
            toRequestConverter<RelatedContactPartner> { it.toApiMap() }
    }

    /**
     * Text before the first space; split always yields at least one element, so get(0) is in
     * range. "Ana Maria Lopez" gives "Ana", and a null fullName gives "".
     */
    val firstName: String
        get() = fullName?.split(" ")?.get(0) ?: ""
    /**
     * Strips firstName plus one space from the front: "Ana Maria Lopez" gives "Maria Lopez". A
     * one-word name such as "Ana" has no "Ana " prefix, so lastName comes back as "Ana", the same
     * as firstName.
     */
    val lastName: String
        get() = fullName?.removePrefix("$firstName ") ?: ""


    /**
     * 0 declares no special contents such as file descriptors in the parcel.
     */
    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<RelatedContactPartner> {
        /**
         * Arguments are positional and follow the constructor order id, guid, fullName, subtitle,
         * profileImgUrl, phone, unformattedPhone, unformattedOfficePhone, email, isLinked, which
         * matches the order writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel) = RelatedContactPartner(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<RelatedContactPartner>(size)

    }
}
