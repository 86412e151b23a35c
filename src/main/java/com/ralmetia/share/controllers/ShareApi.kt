package com.ralmetia.share.controllers

import api.ApiClients
import api.NexusApi
import app.contacts3.ProspectPost
import app.profile.LinkRepository
import contacts.LinkResult
import contacts.ShareByEmailRequest
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.ResponseBody
import prospect.ProspectResponse

// The share endpoints of the REST service, and the profile links, under the names the share
// screen calls them by.

/** The REST service that holds the share endpoints. */
internal fun ApiClients.shareApi(): NexusApi = getService()

/** Records the invited prospect; the server answers with the prospects it stored. */
internal fun NexusApi.postProspect(post: ProspectPost): Maybe<ProspectResponse> = createProspects(post)

/**
 * The HTML of the invitation email the server sends for [servicerGuid], co-branded with
 * [partnerGuid] when given, worded for the recipient role [shareType].
 */
internal fun NexusApi.getEmailTemplate(servicerGuid: String, partnerGuid: String?, shareType: String?): Maybe<ResponseBody> =
    getShareAppTemplate(servicerGuid, partnerGuid.orEmpty(), shareType.orEmpty())

/** Has the server send the invitation email. */
internal fun NexusApi.sendShareEmail(request: ShareByEmailRequest): Completable = sendShareAppEmail(request)

/** The quick links of the user's own profile ([merged] with the partner's when true). */
internal fun LinkRepository.getLinks(merged: Boolean): Single<LinkResult> = getLinksSingle(merged, null).map { LinkResult(it) }
