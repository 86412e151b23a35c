/*
 * Carries an image upload for a channel and flattens it into a map keyed by snake_case names,
 * which the companion passes to toRequestConverter.
 */
package com.ralmetia.chat.models

import app.json.toRequestConverter

data class AttachmentRequest(
        val channelGuid: String,
        val imageData: String,
        val imageType: String
) {

    fun toMap(): Map<String, Any> = mapOf(
            "channel_guid" to channelGuid,
            "image_data" to imageData,
            "image_type" to imageType
    )

    companion object {
        val mapper = toRequestConverter { it: AttachmentRequest -> it.toMap() }
    }
}
