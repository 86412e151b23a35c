package app.contacts3

import app.graphql.ShareFlowGetServicersQuery
import com.apollographql.apollo3.api.ApolloResponse

/**
 * The servicer (loan officer) a share is made for.
 *
 * @property accountId the servicer profile's id.
 * @property servicerId the id of the servicer's default activation code, which prospects are
 * created under.
 */
data class Servicer(
    val accountId: String,
    val userGuid: String,
    val servicerId: String,
    val shortUrl: String,
    val allowCreatePartnerLinks: Boolean,
) {
    val contactGuid: String
        get() = userGuid
}

/** The servicer profiles the query returned, in order; empty when it returned none. */
fun ApolloResponse<ShareFlowGetServicersQuery.Data>.toServicers(): List<Servicer> =
    data?.servicerProfiles?.nodes.orEmpty().filterNotNull().map {
        val profile = it.shareFlowServicerProfileFragment
        Servicer(
            accountId = profile.id,
            userGuid = profile.guid,
            servicerId = profile.defaultCode?.id.orEmpty(),
            shortUrl = profile.defaultCode?.shortUrl.orEmpty(),
            allowCreatePartnerLinks = profile.effectiveAllowServicerToCreatePartnerLinks ?: false,
        )
    }
