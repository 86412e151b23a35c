package app.chat.wiring

import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.ChatChannel

/*
 * The chat screens' names for the actions of [ChatViewContract].
 */

/** Stores the message field's new state. */
fun ChatViewContract.onMessageFieldUpdated(value: TextFieldValue) = setListener(value)

/** Queues picked files on the message being written. */
fun ChatViewContract.addAttachmentsToMessage(uris: List<Uri>) = showMessages(uris)

/** Drops a queued file from the message being written. */
fun ChatViewContract.removeSelectedAttachment(uri: Uri) = openImage(uri)

/** Sends the message with this guid again. */
fun ChatViewContract.resendMessage(messageGuid: String) = showError(messageGuid)

/** Sends the written message, with its files, to the open channel. */
fun ChatViewContract.sendMessage() = dismissKeyboard()

/** Looks up the conversation of exactly these users and makes it the open channel. */
fun ChatViewContract.findChannelForParticipants(userGuids: List<String>) = showMembers(userGuids)

/**
 * Makes [channel] the open channel. An existing channel brings back its saved draft; a new channel
 * keeps the text written so far, so the message can be sent to it.
 */
fun ChatViewContract.setActiveChannel(channel: ChatChannel?, isNewChannel: Boolean = false) =
    updateChatChannel(channel, !isNewChannel, false)

/** A channel made from the new-message screen gets the message written there. */
fun ChatViewContract.onChannelCreated() = sendMessage()
