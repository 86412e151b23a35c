package app.mapper2

import app.auth.PartnerProfile
import app.graphql.SyncPartnersQuery
import app.graphql.UpdatePartnerDetailsMutation
import app.graphql.UpdatePartnerMutation
import app.graphql.UserPartnerQuery
import com.apollographql.apollo3.api.ApolloResponse

/*
 * Mappers from the partner fragment of the different GraphQL responses to PartnerProfile.
 * Each response nests the fragment under a different path.
 */

/**
 * Maps the partner fragment found at `user.partner`.
 */
fun ApolloResponse<UserPartnerQuery.Data>.fromResponseA(): PartnerProfile {
    // If any link of this chain is null, frag is null and every field below becomes null. The
    // function never returns null itself, so a missing partner still yields a PartnerProfile with
    // all fields empty.
    val frag = this.data?.user?.partner?.partnerFragment

    // organizationName is not mapped here and keeps its default
    return PartnerProfile(
        id = frag?.id,
        guid = frag?.guid,
        title = frag?.title,
        name = frag?.name,
        lastName = frag?.lastName,
        fax = frag?.fax,
        phoneNumber = frag?.mobilePhone,
        address = frag?.formattedAddress,
        email = frag?.email,
        website = frag?.website,
        bio = frag?.bio,
        country = frag?.country,
        profileFileName = frag?.profileFileName,

        // Granular address fields
        address1 = frag?.street1,
        address2 = frag?.street2,
        zip = frag?.zip,
        state = frag?.state,
        region = frag?.region,

        headerImgUrl = frag?.headerImgUrl,
        licenseNumber = frag?.licenseNumber
    )
}

/**
 * Maps the partner fragment found at `syncPartners.partner`.
 */
fun ApolloResponse<SyncPartnersQuery.Data>.fromResponseB(): PartnerProfile {
    // Same null rule as fromResponseA: a missing step gives an all-null profile.
    val frag = this.data?.syncPartners?.partner?.partnerFragment

    // Unlike fromResponseA, this mapper fills organizationName from companyName. All four mappers
    // read the same fragment fields, so a field added to one needs adding to the others.
    return PartnerProfile(
        id = frag?.id,
        guid = frag?.guid,
        title = frag?.title,
        name = frag?.name,
        lastName = frag?.lastName,
        fax = frag?.fax,
        phoneNumber = frag?.mobilePhone,
        address = frag?.formattedAddress,
        email = frag?.email,
        website = frag?.website,
        bio = frag?.bio,
        country = frag?.country,
        profileFileName = frag?.profileFileName,

        // Granular address fields
        address1 = frag?.street1,
        address2 = frag?.street2,
        zip = frag?.zip,
        state = frag?.state,
        region = frag?.region,

        headerImgUrl = frag?.headerImgUrl,
        organizationName = frag?.companyName,
        licenseNumber = frag?.licenseNumber
    )
}

/**
 * Maps the partner fragment found at `updatePartner.error`.
 */
fun ApolloResponse<UpdatePartnerMutation.Data>.fromResponseC(): PartnerProfile {
    val frag = this.data?.updatePartner?.error?.partnerFragment

    return PartnerProfile(
        id = frag?.id,
        guid = frag?.guid,
        title = frag?.title,
        name = frag?.name,
        lastName = frag?.lastName,
        fax = frag?.fax,
        phoneNumber = frag?.mobilePhone,
        address = frag?.formattedAddress,
        email = frag?.email,
        website = frag?.website,
        bio = frag?.bio,
        country = frag?.country,
        profileFileName = frag?.profileFileName,

        // Granular address fields
        address1 = frag?.street1,
        address2 = frag?.street2,
        zip = frag?.zip,
        state = frag?.state,
        region = frag?.region,

        headerImgUrl = frag?.headerImgUrl,
        organizationName = frag?.companyName,
        licenseNumber = frag?.licenseNumber
    )
}

/**
 * Maps the partner fragment found at `updatePartner.partner`.
 */
fun ApolloResponse<UpdatePartnerDetailsMutation.Data>.fromResponseD(): PartnerProfile {
    // Same null rule as fromResponseA: a missing step gives an all-null profile.
    val frag = this.data?.updatePartner?.partner?.partnerFragment

    // In every mapper, phoneNumber takes mobilePhone and address takes formattedAddress, while
    // street1, street2, zip, state and region are also kept as separate fields.
    return PartnerProfile(
        id = frag?.id,
        guid = frag?.guid,
        title = frag?.title,
        name = frag?.name,
        lastName = frag?.lastName,
        fax = frag?.fax,
        phoneNumber = frag?.mobilePhone,
        address = frag?.formattedAddress,
        email = frag?.email,
        website = frag?.website,
        bio = frag?.bio,
        country = frag?.country,
        profileFileName = frag?.profileFileName,

        // Granular address fields
        address1 = frag?.street1,
        address2 = frag?.street2,
        zip = frag?.zip,
        state = frag?.state,
        region = frag?.region,

        headerImgUrl = frag?.headerImgUrl,
        organizationName = frag?.companyName,
        licenseNumber = frag?.licenseNumber
    )
}

/**
 * The partner mappers above, named after the response each one reads.
 */
object DetailsMapper {
    fun fromDefaultPartnerResponse(response: ApolloResponse<UserPartnerQuery.Data>): PartnerProfile = response.fromResponseA()

    fun fromSyncPartnerProfilesResponse(response: ApolloResponse<SyncPartnersQuery.Data>): PartnerProfile = response.fromResponseB()

    fun fromUpdatePartnerResponse(response: ApolloResponse<UpdatePartnerMutation.Data>): PartnerProfile = response.fromResponseC()

    fun fromUpdatePartnerPhotosResponse(response: ApolloResponse<UpdatePartnerDetailsMutation.Data>): PartnerProfile = response.fromResponseD()
}
