/*
 * Carries one app user id, and its serializer sends that id as the only field, "app_user_id".
 */
package contacts

import app.json.toRequestConverter

data class DeleteClientFromPartnerRequest(val appUserId: String) {
    override fun toString(): String = "DeleteClientFromPartnerRequest(appUserID=$appUserId)"

    companion object {
        val serializer = { request: DeleteClientFromPartnerRequest ->
            mapOf(
                    "app_user_id" to request.appUserId
            )
        }.toRequestConverter()
    }
}
