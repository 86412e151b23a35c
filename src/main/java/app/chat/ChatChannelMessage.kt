/*
 * Wraps a message's details and attachments and converts them into the ChatSentMessage shape sent
 * to the channel.
 */
package app.chat

import com.ralmetia.chat.data.ChatSentMessage
import com.ralmetia.chat.data.ChatSentMessageAttachment
import com.ralmetia.chat.data.ChatSentMessagePayload

data class ChatChannelMessage(
    val details: ChatMessageDetails,
    val attachments: List<ChatAttachment> = emptyList()
) {
    /**
     * All attachment GUIDs go into one ChatSentMessageAttachment, so the list holds one element
     * even with no attachments.
     */
    private fun buildPayload() = ChatSentMessagePayload(
        channel_guid = details.channelGuid,
        message = details.text,
        attachments = listOf(ChatSentMessageAttachment(attachments.map { it.guid }))
    )

    fun toChatSentMessage() = ChatSentMessage(
        message_guid = details.messageGuid,
        payload = buildPayload()
    )
}
