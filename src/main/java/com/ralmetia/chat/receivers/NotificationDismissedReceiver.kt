/*
 * Runs when a channel notification is dismissed without a tap, passing the channel_guid extra to
 * ChatUtils.onChannelNotificationClosed, the same call the click receiver makes after opening the
 * chat.
 */
package com.ralmetia.chat.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.ChatUtils
import javax.inject.Inject

class NotificationDismissedReceiver : BroadcastReceiver() {
    @Inject lateinit var chatUtils: ChatUtils

    init {
        GlobalApplication.appComponent().inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val channelGuid = intent.getStringExtra("channel_guid") ?: ""
        chatUtils.onChannelNotificationClosed(channelGuid)
    }
}
