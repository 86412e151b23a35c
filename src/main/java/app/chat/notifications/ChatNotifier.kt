/*
 * Turns push payloads into stored chat messages and Android messaging notifications, with one
 * notification per channel. onMessageReceived works only while no chat service is active and skips
 * message guids that are already stored. It then saves the new message through the repository and
 * calls showNotification. showNotification creates a notification channel named after the chat and
 * looks for a notification already shown under the same id. It adds the new message to that
 * notification's MessagingStyle, or to a new style when none is shown, and posts it again with
 * open and reply actions. The notification id is the channel's numeric id or the absolute hash of
 * its guid, and the same number serves as the reply broadcast request code and as the value
 * cancelNotification expects.
 */
package app.chat.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import app.attrs2.ResourceIdsA
import app.chat.ChatChannelMessage
import app.chat.ChatMessageDetails
import app.graphql.DrawableResources
import app.graphql.ResourceIds
import app.ui.util.DateFormatter
import app.ui.util.launchWithErrorHandler
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatComposeDatabase
import com.ralmetia.chat.utils.ChatServiceProvider
import com.ralmetia.chatCompose.controllers.ChatComposeActivity
import com.ralmetia.chatCompose.receivers.ChatNotificationReplyReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.absoluteValue

class ChatNotifier(
    chatDB: ChatComposeDatabase,
    private val app: GlobalApplication,
    private val chatRepo: ChatMessageRepository
) {
    /**
     * The DAO is used for the duplicate check and for the sender lookup.
     */
    private val chatDao = chatDB.chatStore()

    /**
     * These are the extra keys and the RemoteInput result key placed on the intents built here.
     */
    companion object {
        private const val CHAT_CHANNEL_GUID = "chat_channel_guid"
        private const val CHAT_CHANNEL_NAME = "chat_channel_name"
        private const val ChatMessageReplyKey = "ChatMessageReply"
    }

    private fun buildOpenChatIntent(channelGuid: String): PendingIntent {
        // SINGLE_TOP reuses the chat activity when it is already on top instead of stacking
        // another copy.
        val openChatIntent = Intent(app, ChatComposeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra(CHAT_CHANNEL_GUID, channelGuid)
        }

        // A request code per channel keeps each notification's extras apart
        return PendingIntent.getActivity(
            app, channelGuid.hashCode(), openChatIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * requestId is the channel's notification id, so each channel gets its own broadcast
     * PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras. FLAG_MUTABLE lets the system
     * fill in the typed reply.
     */
    private fun buildReplyAction(
        channelGuid: String,
        channelName: String,
        requestId: Int
    ): NotificationCompat.Action {
        val replyIntent = Intent(app, ChatNotificationReplyReceiver::class.java).apply {
            `package` = "com.example.app"
            putExtra(CHAT_CHANNEL_GUID, channelGuid)
            putExtra(CHAT_CHANNEL_NAME, channelName)
        }
        val replyPendingIntent = PendingIntent.getBroadcast(
            app, requestId, replyIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The typed reply text is returned in the result bundle under ChatMessageReplyKey.
        val remoteInput = RemoteInput.Builder(ChatMessageReplyKey)
            .setLabel(app.getString(ResourceIds.reply))
            .build()

        return NotificationCompat.Action.Builder(DrawableResources.ic_reply, app.getString(ResourceIds.reply), replyPendingIntent)
            .addRemoteInput(remoteInput)
            .build()
    }

    /**
     * Recovers the MessagingStyle of a notification currently shown under this id, so new messages
     * add to the earlier ones instead of replacing them. Returns null when nothing is shown.
     */
    private fun findActiveNotification(id: Int): NotificationCompat.MessagingStyle? {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val msg = notificationManager.activeNotifications.find { n -> n.id == id }
        return msg?.notification?.let { NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it) }
    }

    fun onMessageReceived(data: Map<String?, String?>) {
        if (ChatServiceProvider.apiService != null) {
            // An active chat service handles incoming messages itself
            return
        }

        // Missing payload keys become empty strings.
        val messageGuid = data["chat_message_guid"] ?: ""
        val channelGuid = data["chat_channel_guid"] ?: ""
        val fromUserGuid = data["from_user_guid"] ?: ""
        val text = data["msg"] ?: ""
        val title = data["title"] ?: ""

        // The work runs on IO in the application scope, and the empty handler discards any error.
        app.applicationScope.launchWithErrorHandler(Dispatchers.IO, {
            if (chatDao.findChat(messageGuid) != null) {
                // Already have a chat item
                return@launchWithErrorHandler
            }

            // isFromMe is true only when the stored sender is the current user, and the push title
            // stands in for an unknown sender's name.
            val user = chatDao.getUserById(fromUserGuid)
            val hasAdded = user?.isMe == true
            val name = user?.fullName ?: title
            val date = DateFormatter.now()
            val details = ChatMessageDetails(
                messageGuid = messageGuid,
                channelGuid = channelGuid,
                isFromMe = hasAdded,
                name = name,
                date = date,
                text = text,
                isDelivered = true
            )

            val message = ChatChannelMessage(details = details)
            // The message is saved before the notification is shown.
            chatRepo.sendMessage(message)

            showNotification(message)
        }, { })
    }

    suspend fun showNotification(message: ChatChannelMessage?) {
        message ?: return

        withContext(app.applicationScope.coroutineContext) {
            val msgDetails = message.details
            val channelGuid = msgDetails.channelGuid

            // Without a stored channel, the sender name becomes the title and the guid's absolute
            // hash becomes the notification id.
            val channel = chatRepo.findMessage(channelGuid)
            val channelName = channel?.details?.displayName ?: msgDetails.name
            val channelId = channel?.details?.channelId ?: channelGuid.hashCode().absoluteValue
            val importance = NotificationManager.IMPORTANCE_HIGH

            // Creating a channel with an id that already exists is allowed, so this runs on every
            // message.
            val notificationChannel = NotificationChannel(channelGuid, channelName, importance)
            notificationChannel.description = channelName

            val notificationManager =
                app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)

            // The style's owner is always the local "me" person, while other senders are
            // identified only by display name.
            val localUser = Person.Builder().setName(app.getString(ResourceIds.me)).build()
            val user = if (msgDetails.isFromMe) {
                localUser
            } else {
                Person.Builder().setName(msgDetails.name).build()
            }

            val timestamp = msgDetails.date ?: DateFormatter.now()
            val time = timestamp.time
            // A channel with more than two users is shown as a group, for example 3 users but not
            // 2, and an unknown channel counts as 3.
            val notification = findActiveNotification(channelId)
                ?: NotificationCompat.MessagingStyle(localUser)
                .setConversationTitle(channelName)
                .setGroupConversation((channel?.users?.size ?: 3) > 2)

            notification.addMessage(msgDetails.text, time, user)

            val openChatIntent = buildOpenChatIntent(channelGuid)
            val replyAction = buildReplyAction(channelGuid, channelName, channelId)

            // The channel id string matches the channel created above, auto-cancel dismisses the
            // notification on tap, and "msg" is the message category.
            val builder = NotificationCompat.Builder(app, channelGuid)
                .setSmallIcon(DrawableResources.ic_notification_small)
                .setColor(ContextCompat.getColor(app, ResourceIdsA.notification_color))
                .setStyle(notification)
                .setAutoCancel(true)
                .addAction(replyAction)
                .setContentIntent(openChatIntent)
                .setCategory("msg")

            // Posting under the same id replaces the channel's previous notification with the
            // extended style.
            NotificationManagerCompat.from(app).notify(channelId, builder.build())
        }
    }

    /**
     * A null id is ignored; the id must be the number used in notify for the notification to go
     * away.
     */
    fun cancelNotification(id: Int?) {
        if (id == null) {
            return
        }

        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
    }
}
