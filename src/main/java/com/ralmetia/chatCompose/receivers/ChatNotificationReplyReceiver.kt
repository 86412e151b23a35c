/*
 * Sends the text typed into a chat notification's inline reply. onReceive reads the reply and the
 * channel GUID from the intent, builds a message marked as from the user and dated now, and passes
 * it to sendReply. sendReply runs on the application's coroutine scope, so the work goes on after
 * onReceive returns. It creates the conversation, loads it into the local store, saves the message
 * and refreshes the notification; if any step throws, it shows the failed-message preview instead.
 */
package com.ralmetia.chatCompose.receivers

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.chat.ChatChannelMessage
import app.chat.ChatMessageDetails
import app.chat.notifications.ChatMessageRepository
import app.chat.notifications.ChatNotifier
import app.chat.notifications.ChatRepository
import chat.R
import com.ralmetia.GlobalApplication
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

class ChatNotificationReplyReceiver : BroadcastReceiver() {

    init {
        // Injection runs at construction, before onReceive, so the lateinit fields below are set
        // before sendReply reads them.
        GlobalApplication.componentInjector.injectChatNotificationReplyReceiver(this)
    }
    @Inject lateinit var app: GlobalApplication
    @Inject lateinit var chatNetworkUtils: ChatRepository
    @Inject lateinit var chatNotificationUtils: ChatNotifier
    @Inject lateinit var chatRepo: ChatMessageRepository

    /**
     * @param message Message to send
     * @param guid Conversation GUID
     */
    private fun sendReply(message: ChatChannelMessage, guid: String) {
        // Launched rather than run inline, so onReceive returns at once while the network and
        // database calls go on in the background.
        app.scope.launch {
            try {
                //create conversation
                val conversation = chatNetworkUtils.createConversation(message) ?: throw IllegalStateException("Message not sent")
                //load conversation into db
                chatRepo.loadMessageFromServer(guid, false)
                //persist message locally
                chatRepo.persistMessage(message)
                // The refreshed notification is built from the conversation the server returned,
                // not from the local message.
                chatNotificationUtils.showNotification(conversation)
            } catch (e: Exception) {
                // the reply is kept as a failed message, and the notification says it was not sent
                chatRepo.resendMessage(message)
                // The copy keeps every field of the reply and replaces only the text shown, so the
                // notification stays tied to the same channel.
                chatNotificationUtils.showNotification(message.copy(details = message.details.copy(text = app.getString(R.string.failed_message_preview))))
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Null when the intent carries no RemoteInput results; then the broadcast is ignored.
        val bundle = RemoteInput.getResultsFromIntent(intent)
        if (bundle != null) {
            val msg = bundle.getCharSequence("ChatMessageReply")
            // Replies that are empty or whitespace only are dropped without a notification update.
            if (msg == null || msg.isBlank()) {
                return
            }
            // Without a channel GUID there is nowhere to send the reply, so it is dropped as well.
            val cGuid = intent.getStringExtra("chat_channel_guid") ?: return
            //send the reply
            val newMessage = ChatMessageDetails(channelGuid = cGuid, isFromMe = true, date = Date(), text = msg.toString())
            val channelMessage = ChatChannelMessage(details = newMessage)
            sendReply(channelMessage, cGuid)
        }
    }
}
