package app.chat

import app.json.toResponseConverter
import app.ui.util.optStringValue as jsonOptString
import org.json.JSONObject

/**
 * Only the attachment guid is read from the response JSON.
 */
data class ChatAttachmentResponse(val guid: String) {
    companion object {
        // Aliased so the helper is called instead of JSONObject's own optString member
        private val parser = { json: JSONObject ->
            ChatAttachmentResponse(guid = json.jsonOptString("channel_message_attachment_guid"))
        }

        val serializer = parser.toResponseConverter()
    }
}
