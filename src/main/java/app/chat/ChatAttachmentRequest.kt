/*
 * Upload request body for one attachment, mapped to snake_case keys.
 */
package app.chat

import app.json.toRequestConverter

data class ChatAttachmentRequest(val channelGuid: String,
                                 val imageData: String,
                                 val imageType: String) {

    /**
     * The serializer below is built from this function, so these keys set the field names it
     * produces.
     */
    fun toMap() = mapOf("channel_guid" to channelGuid,
            "image_data" to imageData,
            "image_type" to imageType)

    companion object {
        val serializer = ChatAttachmentRequest::toMap.toRequestConverter()
    }
}
