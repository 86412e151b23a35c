/*
 * Handles a tap on a channel notification by opening the standalone chat activity for the channel
 * in the intent's channel_guid extra, then telling ChatUtils that channel's notification was
 * closed. ChatUtils is injected in init, before onReceive can run.
 */
package com.ralmetia.chat.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.chat.utils.ChatUtils
import javax.inject.Inject

class NotificationClickedReceiver : BroadcastReceiver() {
    @Inject lateinit var chatUtils: ChatUtils

    init {
        GlobalApplication.appComponent().inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val channelGuid = intent.getStringExtra("channel_guid") ?: ""
        val notificationIntent =
            Intent(context, ChatActivityStandalone::class.java).apply {
                // A receiver's context has no activity task of its own, so starting an activity
                // from it needs FLAG_ACTIVITY_NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("channel_guid", channelGuid)
            }

        context.startActivity(notificationIntent)
        chatUtils.onChannelNotificationClosed(channelGuid)
    }
}
