package com.ralmetia.chat.utils

import com.ralmetia.chat.models.Attachment
import com.ralmetia.chat.models.ChatMessage
import com.ralmetia.chat.models.User

/*
 * The names the chat screens read the socket models by. The models keep the field names of the
 * socket payloads (message_guid, firstName, ...).
 */

var ChatMessage.messageGuid: String
    get() = message_guid
    set(value) {
        message_guid = value
    }

var ChatMessage.channelGuid: String
    get() = channel_guid
    set(value) {
        channel_guid = value
    }

val ChatMessage.isFailed: Boolean get() = failed
val ChatMessage.isDelivered: Boolean get() = delivered
val ChatMessage.isFromMe: Boolean get() = fromMe

/** The preview text when the message has one, else its text. */
val ChatMessage.displayText: String
    get() = getDisplayText()

val User.userIdValue: Int get() = userId
val User.guidValue: String get() = guid
val User.firstNameValue: String get() = firstName
val User.lastNameValue: String get() = lastName
val User.fullNameValue: String get() = fullName
val User.imageUrlValue: String get() = imageUrl
val User.isMeValue: Boolean get() = isMe
val User.me: Boolean get() = isMe
val User.emailValue: String get() = email
val User.contactTypeValue: String get() = contactType

val Attachment.fileUrlValue: String get() = fileUrl.orEmpty()
val Attachment.imageThumbnailUrlValue: String get() = imageThumbnailUrl.orEmpty()
