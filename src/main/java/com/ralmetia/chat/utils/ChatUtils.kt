/*
 * Stores chat messages through ChatRepository, keeps the cached channel summary current and
 * decides whether to post a messaging-style system notification with open, dismiss and quick-reply
 * broadcasts. Push payloads enter through handlePushMessage, which builds a ChatMessage from the
 * channel summary's users and passes it to handleMessage. handleMessage and markMessageFailed both
 * go through findOrLoadSummary and then showMessageNotification. Two mutable fields, pushEnabled
 * and channelGuid, gate notifications: messages for the channel held in channelGuid are not shown
 * unless forced. Dismissing marks the channel read on the server through an Apollo mutation, then
 * cancels the notification and clears the summary's unread state.
 */
package com.ralmetia.chat.utils

import com.apollographql.apollo3.rx2.rxSingle
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.models.ChatMessage
import com.ralmetia.chat.models.Channel
import com.ralmetia.chat.models.ChannelSummary
import com.ralmetia.chat.models.LastUpdated
import com.ralmetia.chat.models.User
import com.ralmetia.chat.receivers.NotificationClickedReceiver
import com.ralmetia.chat.receivers.NotificationDismissedReceiver
import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver
import com.ralmetia.snui.widget.SNUIAvatar
import app.graphql.CreateOrUpdateChannelReadMutation
import core.R
import app.chat.ChatRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.di.providers.AnalyticsTracker
import app.messages2.PushHandler
import api.ApiClients
import app.auth2.SessionStorage
import java.util.Date
import java.util.Random

class ChatUtils(
        val app: GlobalApplication,
        val sessionStorage: SessionStorage,
        val chatDAO: ChatRepository,
        val channelSummaryCache: ChannelSummaryCache,
        val logUtils: AnalyticsTracker,
        val snServiceProvider: ApiClients
) {
	companion object {
		const val CHANNEL_GUID_KEY = "channel_guid"
		const val CHANNEL_ID_KEY = "channel_ID"
		const val CHANNEL_NAME_KEY = "channel_name"
		const val PLACEHOLDER_GUID = "01234567-89ab-cdef-0123-456789abcdef"
		const val INIT_KEY = "init"
	}

	/**
	 * Built once, on first use, from the session's first and last name, so later session changes
	 * are not picked up; it names the local user ("you") in notifications.
	 */
	private val displayName by lazy {
		"${sessionStorage.getValue("first_name")} ${sessionStorage.getValue("last_name")}"
	}

	/**
	 * The JvmName renames keep these generated setters from clashing on the JVM with the explicit
	 * setPushEnabled and setChannelGuid functions below.
	 */
	@set:JvmName("updatePushEnabled")
	var pushEnabled = true
	/**
	 * The channel currently on screen; handleMessage, handlePushMessage and markMessageFailed skip
	 * notifications for it.
	 */
	@set:JvmName("updateChannelGuid")
	var channelGuid: String? = null

	/**
	 * Attachment uploads are authorised with the session token; null when signed out.
	 */
	val uploadToken: String?
		get() = sessionStorage.getString("token")

	fun setPushEnabled(enabled: Boolean) {
		pushEnabled = enabled
	}

	fun setChannelGuid(guid: String?) {
		channelGuid = guid
	}

	/**
	 * A cached summary gets the message applied and is written back to the cache. If nothing is
	 * cached, or the update yields null, the summary is fetched instead and returned without the
	 * message applied.
	 */
	private suspend fun findOrLoadSummary(message: ChatMessage, unread: Boolean): ChannelSummary? {
		val cachedSummary = channelSummaryCache.findCachedSummary(message.channelGuid)
		val finalSummary = cachedSummary?.updateWithMessage(
			message,
			unread
		) ?: return channelSummaryCache.fetchChannelSummary(message.channelGuid)
		channelSummaryCache.updateSummary(finalSummary)
		return finalSummary
	}

	/**
	 * Fire-and-forget on GlobalScope; the returned Job lets a caller wait. The steps end by
	 * storing the current time as the channel's LastUpdated.
	 */
	fun updateLastUpdated(channelGuid: String): Job {
		return GlobalScope.launch {
			chatDAO.fetchChat(channelGuid)
			chatDAO.markRead(channelGuid)
			chatDAO.insertChat(LastUpdated(channelGuid, Date()))
		}
	}

	/**
	 * Non-failed notifications are posted under channel.channelId, so passing that id here removes
	 * them.
	 */
	fun cancelNotification(channelID: Int) {
		val notificationManager =
			app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		notificationManager.cancel(channelID)
	}

	fun cancelChannelNotification(channel: Channel) {
		cancelNotification(channel.channelId)
	}

	/**
	 * A message counts as new when no stored copy exists under its messageGuid. New messages are
	 * inserted before the summary update, and the summary is marked unread only for messages not
	 * from me.
	 */
	suspend fun handleMessage(message: ChatMessage, forcePush: Boolean = false) {
		val storedMessage = chatDAO.fetchChat(message.messageGuid)
		if (storedMessage == null) {
			chatDAO.insertUser(message)
		}
		val summary = findOrLoadSummary(message, !message.fromMe)
		// && binds tighter than ||, so forcePush alone is enough, though a summary is still
		// required. Otherwise push must be enabled, and the message must be new, not from me and
		// not in the open channel.
		if (summary != null && (forcePush || pushEnabled && !message.fromMe && storedMessage == null && message.channelGuid != channelGuid)) {
			// With no last sync, 0 fetches from the epoch, capped at 5 messages. The store gives the
			// newest first; the notification lists them oldest first and shows the newest.
			val lastUpdate = chatDAO.getLastSync(message.channelGuid)?.time ?: 0L
			showMessageNotification(
				summary.channel, chatDAO.fetchMessages(
					message.channelGuid,
					lastUpdate,
					5
				).reversed()
			)
		}
		// An existing copy is replaced by delete then insert only after the notification check, so
		// storedMessage still reflects the state before this call.
		if (storedMessage != null) {
			chatDAO.deleteChat(message.messageGuid)
			chatDAO.insertUser(message)
		}
	}

	fun handlePushMessage(messageGuid: String, channelGuid: String, userGuid: String, messageText: String) {
		// Runs off the main thread (the chat store is read and written); if no summary can be found or fetched, the push is dropped.
		if (pushEnabled && channelGuid != this.channelGuid) {
			GlobalScope.launch(context = Dispatchers.IO) {
				val summary = channelSummaryCache.getOrFetchChannelSummary(channelGuid) ?: return@launch
				val user = summary.users.firstOrNull {
					it.guid == userGuid
				}
				val nameText = "${user?.firstNameValue} ${user?.lastNameValue}".trim()
				// The push carries no timestamp, so the message is dated at receipt. handleMessage
				// then applies the full notification gate again.
				val chatMessage = ChatMessage(message_guid = messageGuid, channel_guid = channelGuid, name = nameText, date = Date(), text = messageText)

				handleMessage(chatMessage)
			}
		}
	}

	/**
	 * Only users other than me are shown. With exactly one, avatar1 is used; with two or more, the
	 * paired frame shows the first two and the rest are ignored. For example, [me, A, B, C] leaves
	 * [A, B, C], so avatar2 gets A and avatar3 gets B.
	 */
	fun showAvatars(userList: List<User>, fab: View, hasMe: Boolean = false, middle: String = "") {
		val users = mutableListOf<User>()
		for (user in userList) {
			if (!user.isMeValue) {
				users.add(user)
			}
		}

		val avatar1 = fab.findViewById<SNUIAvatar>(R.id.avatar1)
		val avatar2Container = fab.findViewById<FrameLayout>(R.id.avatarFrame)
		val avatar2 = fab.findViewById<SNUIAvatar>(R.id.avatar2)
		val avatar3 = fab.findViewById<SNUIAvatar>(R.id.avatar3)

		avatar1.visibility = if (users.size == 1) View.VISIBLE else View.GONE
		avatar2Container.visibility = if (users.size > 1) View.VISIBLE else View.GONE

		// Hidden avatars have their images cleared so a later layout does not show stale faces.
		if (avatar1.visibility == View.GONE) {
			avatar1.setImageDrawable(null)
		}
		if (avatar2Container.visibility == View.GONE) {
			avatar2.setImageDrawable(null)
			avatar3.setImageDrawable(null)
		}

		when (users.size) {
			0 -> return

			1 -> {
				val user = users.first()
				avatar1.configureAvatar(user.firstNameValue, user.lastNameValue, user.imageUrlValue, false, hasMe, middle)
			}

			else -> {
				val user2 = users.first()
				avatar2.configureAvatar(user2.firstNameValue, user2.lastNameValue, user2.imageUrlValue, true, hasMe, middle)
				val user3 = users[1]
				avatar3.configureAvatar(user3.firstNameValue, user3.lastNameValue, user3.imageUrlValue, true, hasMe)
			}
		}
	}

	/**
	 * Stores a message that arrived or was sent, notifying as handleMessage decides.
	 */
	suspend fun saveMessage(message: ChatMessage, forcePush: Boolean = false) = handleMessage(message, forcePush)

	/**
	 * The user opened or dismissed the channel's notification: the channel is marked read.
	 */
	fun onChannelNotificationClosed(guid: String) {
		// Errors from the mutation are sent to logUtils; success needs no action.
		dismissChannelNotificationByGuid(guid).subscribe({}, logUtils::logException)
	}

	fun dismissNotificationForChannel(channel: Channel): Completable {
		return dismissChannelNotificationByGuid(channel.guid, channel.channelId)
	}

	/**
	 * The read mutation runs on the IO scheduler, and a failure ends the Completable with an
	 * error. Only after success is the notification cancelled, when an id is given, and
	 * updateLastUpdated launched without being awaited. The cached summary is cleared of unread
	 * state whether or not an id was passed.
	 */
	fun dismissChannelNotificationByGuid(guid: String, channelId: Int? = null): Completable =
			snServiceProvider.apolloClient.mutation(CreateOrUpdateChannelReadMutation(guid)).rxSingle()
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io()).flatMapCompletable {
						if (channelId != null) {
							cancelNotification(channelId)
							updateLastUpdated(guid)
						}
						val summary = channelSummaryCache.findCachedSummary(guid)
						if (summary != null) {
							// The channel is read now: the cached summary drops its unread state.
							channelSummaryCache.updateSummary(summary.updateWithMessage(unread = false))
						}
						Completable.complete()
					}

	/**
	 * The last message decides the mode. A failed message uses the shared "failed_id" notification
	 * channel, a random id so each failure stays separate, and the failedTitle string, with no
	 * messaging style, delete intent or reply action. Otherwise the channel guid and channelId are
	 * used, so later messages replace the same notification.
	 */
	fun showMessageNotification(channel: Channel, messages: List<ChatMessage>) {
		if (messages.isEmpty()) return
		val last = messages.last()
		val failed = last.failed
		val channelID = if (failed) "failed_id" else channel.guid
		val notificationId = if (failed) Random().nextInt() else channel.channelId
		val name = (if (failed) app.getString(R.string.failedTitle) else channel.displayName)!!
		val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

		// Runs on every call; Android leaves an existing channel's user settings in place.
		notificationManager.createNotificationChannel(NotificationChannel(channelID, name, NotificationManager.IMPORTANCE_HIGH))

		val intent = Intent(app, NotificationClickedReceiver::class.java).apply {
			setPackage("com.ralmetia.loans.client.s__30551")
			putExtra(CHANNEL_GUID_KEY, channel.guid)
		}

		val dismissIntent = Intent(app, NotificationDismissedReceiver::class.java).apply {
			setPackage("com.ralmetia.loans.client.s__30551")
			putExtra(CHANNEL_GUID_KEY, channel.guid)
		}

		// The open and dismiss intents share notificationId as the request code but target
		// different receivers, so they stay distinct PendingIntents. FLAG_UPDATE_CURRENT refreshes
		// their extras.
		val pendingIntent =
			PendingIntent.getBroadcast(app, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

		var messagingStyle: NotificationCompat.MessagingStyle? = null
		val pendingDismissIntent =
			if (!failed) {
				PendingIntent.getBroadcast(app, notificationId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
			} else null
		var you = Person.Builder().setName(displayName).build()

		if (!failed) {
			messagingStyle = NotificationCompat.MessagingStyle(you)
		}

		// In failed mode messagingStyle is null, so this loop adds nothing. Messages from me are
		// attributed to "you".
		for (message in messages) {
			val from = Person.Builder().setName(message.name).build()

			messagingStyle?.addMessage(
				message.displayText,
				message.date.time,
				if (message.fromMe) you else from
			)
		}

		// setOnlyAlertOnce stops repeated posts under the same notification id from sounding
		// again.
		val builder = NotificationCompat.Builder(app, channelID)
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(name)
				.setContentText(last.displayText)
				.setContentIntent(pendingIntent)
				.setStyle(messagingStyle)
				.setColor(ContextCompat.getColor(app, R.color.primary))
				.setOnlyAlertOnce(true)
				.setDeleteIntent(pendingDismissIntent)
				.setGroup("com.ralmetia.STANDARD_NOTIFICATIONS")
				.setPriority(Notification.PRIORITY_MAX)

		if (!failed) {
			val quickReplyIntent = Intent(app, NotificationQuickReplyReceiver::class.java).apply {
				setPackage("com.ralmetia.loans.client.s__30551")
				putExtra(CHANNEL_GUID_KEY, channel.guid)
				putExtra(CHANNEL_ID_KEY, channel.channelId)
				putExtra(CHANNEL_NAME_KEY, channel.displayName)
			}

			val pendingQuickReplyIntent =
				PendingIntent.getBroadcast(app, notificationId, quickReplyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
			// The quick-reply receiver must read the typed text under the key "reply".
			val replyIntent = RemoteInput.Builder("reply")
					.setLabel(app.getString(R.string.reply))
					.build()
			val replyAction =
				NotificationCompat.Action.Builder(
					R.drawable.reply_icon,
					app.getString(R.string.reply),
					pendingQuickReplyIntent
				)
						.addRemoteInput(replyIntent)
						.build()

			builder.addAction(replyAction)
		}
		PushHandler.showNotification(app, builder, notificationId)
	}

	/**
	 * Failed messages bypass pushEnabled. The stored copy is replaced with the failed flag set,
	 * the summary is updated without marking it unread, and the single-message list sends
	 * showMessageNotification down its failed path.
	 */
	suspend fun markMessageFailed(message: ChatMessage) {
		message.failed = true

		chatDAO.deleteChat(message.messageGuid)

		chatDAO.insertUser(message)

		val summary = findOrLoadSummary(message, false)

		if (summary != null && message.channelGuid != channelGuid) {
			showMessageNotification(summary.channel, listOf(message))
		}
	}
}
