/*
 * Builds a response from a JSONObject by reading one guid from its channel_message_attachment_guid
 * field; jsonMapper hands that function to toResponseConverter.
 */
package com.ralmetia.chat.models

import app.json.toResponseConverter
import app.ui.util.readString
import org.json.JSONObject

data class AttachmentResponse(
        val guid: String) {

    companion object {
        val fromJsonFunction = { json: JSONObject ->
            AttachmentResponse(
                    guid = json.readString("channel_message_attachment_guid")
            )
        }

        val jsonMapper = toResponseConverter(fromJsonFunction)
    }
}
