/*
 * Turns an inline notification reply into an outgoing chat message. onReceive reads the typed text
 * from the RemoteInput results under the key reply and ignores null or blank input. It builds a
 * ChatMessage marked as from the current user, named from the session and stamped with the current
 * time, and hands it to SNChatServiceProvider.send without retry. When send invokes its callback,
 * the channel's notification is dismissed through ChatUtils.
 */
package com.ralmetia.chat.receivers

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.models.ChatMessage
import com.ralmetia.chat.utils.ChannelSummaryCache
import com.ralmetia.chat.utils.ChatUtils
import com.ralmetia.chat.utils.SNChatServiceProvider
import java.util.Date
import javax.inject.Inject
import app.auth2.SessionStorage

class NotificationQuickReplyReceiver : BroadcastReceiver() {
    @Inject lateinit var snChatServiceProvider: SNChatServiceProvider
    @Inject lateinit var chatRepository: ChannelSummaryCache
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var chatUtils: ChatUtils

    /**
     * Lazy so that sessionStorage is read only on first use, after init has injected it; an eager
     * read would hit an uninitialized lateinit property.
     */
    private val displayName by lazy {
        "${sessionStorage.getString("first_name")} ${sessionStorage.getString("last_name")}"
    }

    init {
        GlobalApplication.appComponent().inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // getResultsFromIntent returns null when the intent carries no reply, and then nothing is
        // sent.
        RemoteInput.getResultsFromIntent(intent)?.let { reply ->
            val messageBody = reply.getCharSequence("reply")
            if (messageBody.isNullOrBlank()) return

            val channelGuid = intent.getStringExtra("channel_guid") ?: ""
            val newMessage =
                ChatMessage(
                    text = messageBody.toString(),
                    channel_guid = channelGuid,
                    fromMe = true,
                    name = displayName,
                    date = Date(),
                )

            // The notification (its id came with the reply) is dismissed from the send callback, not right after the call.
            snChatServiceProvider.send(
                message = newMessage,
                retry = false,
                callback = { chatUtils.dismissChannelNotificationByGuid(channelGuid, intent.getIntExtra(ChatUtils.CHANNEL_ID_KEY, 0)).onErrorComplete().subscribe() },
            )
        }
    }
}
