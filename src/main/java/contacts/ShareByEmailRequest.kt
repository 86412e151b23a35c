/*
 * Holds a share-by-email request and maps its fields to snake_case keys. Null fields stay in the
 * map as null values, and descriptor builds a request converter from that mapping.
 */
package contacts

import app.json.toRequestConverter

data class ShareByEmailRequest(
    val toEmail: String,
    val servicerGuid: String?,
    val partnerGuid: String?,
    val shareType: String?
) {

    fun toSerializedMap() = mapOf(
        "to_email" to toEmail,
        "servicer_guid" to servicerGuid,
        "partner_guid" to partnerGuid,
        "share_type" to shareType,
    )

    companion object {
        val descriptor = ShareByEmailRequest::toSerializedMap.toRequestConverter()
    }

}
