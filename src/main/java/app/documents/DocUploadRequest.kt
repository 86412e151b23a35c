/*
 * Gathers the fields of one document upload into a single key-value map. The JSON body and the
 * request converter both read from that same map.
 */
package app.documents

import contacts.ContactID
import app.json.toJsonString
import app.json.toRequestConverter

data class DocUploadRequest(
        val deviceId: String,
        val docName: String,
        val createdAt: String,
        val loanGuid: String?,
        val loanAppGuid: String?,
        val contactID: ContactID?,
        val token: String,
        val loanDocFolderGuid: String?,
        val loanDocGuid: String?,
        val recipient: String = "loanOfficer",
        val multipart: Boolean = true
) {
    /**
     * Nullable fields stay in the map as null values rather than being dropped. The recipient is
     * "loanOfficer" and multipart is true unless the caller passes other values.
     */
    val params = mapOf(
            "deviceID" to deviceId,
            "name" to docName,
            "created" to createdAt,
            "recipient" to recipient,
            "loan_guid" to loanGuid,
            "loan_app_guid" to loanAppGuid,
            "contact_guid" to contactID?.guid,
            "contact_type" to contactID?.contactType?.key,
            "token" to token,
            "loan_doc_folder_guid" to loanDocFolderGuid,
            "loan_doc_guid" to loanDocGuid,
            "multipart" to multipart
    )

    fun toJson() = params.toJsonString()

    companion object {
        val fieldMapper = toRequestConverter { request: DocUploadRequest -> request.params }
    }
}
