package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass
import app.chat.ChatChannelMessage
import app.chat.ChatMessageDetails

/**
 * A channel message received over the chat socket.
 */
@JsonClass(generateAdapter = true)
data class ChatReceivedMessage(
  val message_type: String = "channel_message",
  val payload: ChatReceivedMessagePayload
) {
  /** The message as it is stored: delivered, and from this user when from_me. */
  val details: ChatMessageDetails
    get() = ChatMessageDetails(
      messageGuid = payload.message_guid,
      channelGuid = payload.channel_guid,
      isFromMe = payload.from_me,
      name = payload.from_name,
      date = payload.sent_at,
      text = payload.message,
      isDelivered = true,
      isSystemMessage = payload.is_system_message
    )

  fun toChannelMessage() = ChatChannelMessage(
    details,
    payload.attachments.map { it.toChatAttachment(payload.message_guid) }
  )
}
