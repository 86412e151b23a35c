package app.mapper2

import app.auth.PartnerProfile
import app.graphql.DefaultPartnerQuery
import app.graphql.SyncPartnerProfilesMutation
import app.graphql.UpdatePartnerMutation
import app.graphql.UpdatePartnerPhotosMutation
import com.apollographql.apollo3.api.ApolloResponse

/*
 * Mappers from the partner fragment of the different GraphQL responses to PartnerProfile.
 * Each response nests the fragment under a different path.
 */

/**
 * Maps the partner fragment found at `user.partner`.
 */
fun ApolloResponse<DefaultPartnerQuery.Data>.fromResponseA(): PartnerProfile {
    // If any link of this chain is null, frag is null and every field below becomes null. The
    // function never returns null itself, so a missing partner still yields a PartnerProfile with
    // all fields empty.
    val frag = this.data?.user?.partner?.partnerFragment

    // company_name is not mapped here and keeps its default
    return PartnerProfile(
        id = frag?.id,
        guid = frag?.guid,
        title = frag?.title,
        name = frag?.name,
        last_name = frag?.lastName,
        office_phone = frag?.unformattedOfficePhone,
        phone = frag?.unformattedPhone,
        formatted_address = frag?.formattedAddress,
        email = frag?.email,
        website = frag?.website,
        bio = frag?.bio,
        profile_img_url = frag?.profileImgUrl,
        profile_file_name = frag?.profileFileName,

        // Granular address fields
        street1 = frag?.street1,
        street2 = frag?.street2,
        zip = frag?.zip,
        state = frag?.state,
        city = frag?.city,

        header_img_url = frag?.headerImgUrl,
        license = frag?.license
    )
}

/**
 * Maps the partner fragment found at `syncPartners.partner`.
 */
fun ApolloResponse<SyncPartnerProfilesMutation.SyncPartnerProfilesData>.fromResponseB(): PartnerProfile {
    // Same null rule as fromResponseA: a missing step gives an all-null profile.
    val frag = this.data?.syncPartners?.partner?.partnerFragment

    // Unlike fromResponseA, this mapper fills company_name from companyName. All four mappers
    // read the same fragment fields, so a field added to one needs adding to the others.
    return PartnerProfile(
        id = frag?.id,
        guid = frag?.guid,
        title = frag?.title,
        name = frag?.name,
        last_name = frag?.lastName,
        office_phone = frag?.unformattedOfficePhone,
        phone = frag?.unformattedPhone,
        formatted_address = frag?.formattedAddress,
        email = frag?.email,
        website = frag?.website,
        bio = frag?.bio,
        profile_img_url = frag?.profileImgUrl,
        profile_file_name = frag?.profileFileName,

        // Granular address fields
        street1 = frag?.street1,
        street2 = frag?.street2,
        zip = frag?.zip,
        state = frag?.state,
        city = frag?.city,

        header_img_url = frag?.headerImgUrl,
        company_name = frag?.companyName,
        license = frag?.license
    )
}

/**
 * Maps the partner fragment found at `update_partner.partner`.
 */
fun ApolloResponse<UpdatePartnerMutation.Data>.fromResponseC(): PartnerProfile {
    val frag = this.data?.update_partner?.partner?.partnerFragment

    return PartnerProfile(
        id = frag?.id,
        guid = frag?.guid,
        title = frag?.title,
        name = frag?.name,
        last_name = frag?.lastName,
        office_phone = frag?.unformattedOfficePhone,
        phone = frag?.unformattedPhone,
        formatted_address = frag?.formattedAddress,
        email = frag?.email,
        website = frag?.website,
        bio = frag?.bio,
        profile_img_url = frag?.profileImgUrl,
        profile_file_name = frag?.profileFileName,

        // Granular address fields
        street1 = frag?.street1,
        street2 = frag?.street2,
        zip = frag?.zip,
        state = frag?.state,
        city = frag?.city,

        header_img_url = frag?.headerImgUrl,
        company_name = frag?.companyName,
        license = frag?.license
    )
}

/**
 * Maps the partner fragment found at `update_partner.partner` of the photos update.
 */
fun ApolloResponse<UpdatePartnerPhotosMutation.Data>.fromResponseD(): PartnerProfile {
    // Same null rule as fromResponseA: a missing step gives an all-null profile.
    val frag = this.data?.update_partner?.partner?.partnerFragment

    // In every mapper, phone takes unformattedPhone and formatted_address takes formattedAddress,
    // while street1, street2, zip, state and city are also kept as separate fields.
    return PartnerProfile(
        id = frag?.id,
        guid = frag?.guid,
        title = frag?.title,
        name = frag?.name,
        last_name = frag?.lastName,
        office_phone = frag?.unformattedOfficePhone,
        phone = frag?.unformattedPhone,
        formatted_address = frag?.formattedAddress,
        email = frag?.email,
        website = frag?.website,
        bio = frag?.bio,
        profile_img_url = frag?.profileImgUrl,
        profile_file_name = frag?.profileFileName,

        // Granular address fields
        street1 = frag?.street1,
        street2 = frag?.street2,
        zip = frag?.zip,
        state = frag?.state,
        city = frag?.city,

        header_img_url = frag?.headerImgUrl,
        company_name = frag?.companyName,
        license = frag?.license
    )
}

/**
 * The partner mappers above, named after the response each one reads.
 */
object DetailsMapper {
    fun fromDefaultPartnerResponse(response: ApolloResponse<DefaultPartnerQuery.Data>): PartnerProfile = response.fromResponseA()

    fun fromSyncPartnerProfilesResponse(response: ApolloResponse<SyncPartnerProfilesMutation.SyncPartnerProfilesData>): PartnerProfile = response.fromResponseB()

    fun fromUpdatePartnerResponse(response: ApolloResponse<UpdatePartnerMutation.Data>): PartnerProfile = response.fromResponseC()

    fun fromUpdatePartnerPhotosResponse(response: ApolloResponse<UpdatePartnerPhotosMutation.Data>): PartnerProfile = response.fromResponseD()
}
