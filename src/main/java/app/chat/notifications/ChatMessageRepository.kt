/*
 * Keeps chat channels and messages in the local Room database in step with the GraphQL server, and
 * exposes them to the UI as paging flows. Reads use the database first: findMessage queries the
 * server only on a local miss and caches what it gets back. Most writes run as fire-and-forget
 * jobs on the application coroutine scope, with failures going to the onError callbacks. Sending
 * runs uploadMessageWithProgress, then uploadAttachments, then the webhook service, then
 * createConversation as a fallback. Every path ends by persisting the message through
 * persistMessage, directly or through resendMessage, and clearPreviewAfterDelay later marks a
 * message as failed if it is still undelivered.
 */
package app.chat.notifications

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.room.withTransaction
import api.ApiClients
import app.chat.ChatChannel
import app.chat.ChatChannelDetails
import app.chat.ChatChannelMessage
import app.chat.ChatMessageDetails
import app.chat.SourceType
import app.graphql.CreateOrUpdateChatChannelReadMutation
import app.graphql.GetChannelByGuidQuery
import app.graphql.MarkAllAsReadMutation
import app.ui.util.currentDate
import app.ui.util.launchWithErrorHandler
import chat.R
import chat.messages.paging.ChatChannelPagingSource
import chat.messages.paging.ChatChannelRemoteMediator
import chat.messages.paging.ChatMessageRemoteMediator
import app.chat.paging.MessagePagingFlows
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatComposeDatabase
import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.utils.ChatServiceProvider
import com.ralmetia.chat.utils.prepareAttachment
import com.apollographql.apollo3.api.Optional
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Every method reads and writes through the single DAO taken from chatDB. Background work is
 * launched on the application's own scope rather than a caller's, so it carries on after the
 * calling screen is gone.
 */
class ChatMessageRepository(
    private val chatDB: ChatComposeDatabase,
    private val snServiceProvider: ApiClients,
    private val chatNetworkUtils: ChatRepository,
    private val app: GlobalApplication,
) {
    private val chatDao = chatDB.chatStore()
    private val scope: CoroutineScope = app.coroutineScope

    /**
     * The remote mediator loads channel pages from the server into chatDB, and the UI pages from
     * the DAO source, 25 rows per page.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getChatPagingFlow() = Pager(
        config = PagingConfig(25), // Load 25 items per page
        remoteMediator = ChatChannelRemoteMediator(chatDB, snServiceProvider),
        pagingSourceFactory = { chatDao.getSettings() }
    ).flow

    /**
     * This pager has no remote mediator, so all loading happens inside ChatChannelPagingSource. A
     * null guid is passed through to it unchanged.
     */
    fun getMessagesPager(guid: String?) = Pager(
        config = PagingConfig(25),
        pagingSourceFactory = {
            ChatChannelPagingSource(guid, chatDao, snServiceProvider)
        }
    ).flow

    /**
     * A null guid returns null without switching dispatchers. A result of null also means the
     * server response had no channel data.
     */
    suspend fun findMessage(guid: String?, onError: (Exception) -> Unit = {}): ChatChannel? {
        return if (guid == null) null
        else withContext(Dispatchers.IO) {
            try {
                chatDao.getUser(guid) ?: let {
                    // Local miss: the channel is fetched by guid and converted. Its details, users
                    // and cross-references are then written in one transaction, so all three
                    // commit together or not at all, and the fetched channel is returned.
                    snServiceProvider.apolloClient.query(GetChannelByGuidQuery(guid)).execute()
                        .data?.channel?.chatChannelFragment?.toChannelDetail(chatDao)?.also {
                            chatDB.withTransaction {
                                chatDao.saveChannels(listOf(it.details))
                                chatDao.saveMessages(it.users)
                                chatDao.updateMessages(it.userCrossRefs)
                            }
                        }
                }
            } catch (e: Exception) {
                // Any exception from the DAO, the network or the conversion lands here: the caller
                // is told through onError and gets null.
                onError(e)
                null
            }
        }
    }

    /**
     * Reads only the local database, with no server fallback, unlike findMessage.
     */
    suspend fun getLocalMessage(guid: String?, onError: (Exception) -> Unit = {}): ChatChannelMessage? {
        return if (guid == null) null
        else withContext(Dispatchers.IO) {
            try {
                chatDao.findChat(guid)
            } catch (e: Exception) {
                onError(e)
                null
            }
        }
    }

    /**
     * A null, empty or whitespace-only guid gives "" at once. Lookup errors are swallowed and also
     * give "", with no callback, so callers cannot tell a failure from a missing name.
     */
    suspend fun getChannelName(guid: String?): String {
        return if (guid.isNullOrBlank()) ""
        else withContext(Dispatchers.IO) {
            try {
                chatDao.findMessage(guid)?.details?.text ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * A null channel guid yields MessagePagingFlows.empty() instead of a pager. Otherwise the
     * mediator loads this channel's messages, 50 per page.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getChannelMessagesPager(channelGuid: String?) = channelGuid?.let {
        Pager(
            config = PagingConfig(50), // Load 50 messages per page
            remoteMediator = ChatMessageRemoteMediator(it, chatDB, snServiceProvider),
            pagingSourceFactory = { chatDao.getSettingsFor(it) }
        ).flow
    } ?: MessagePagingFlows.empty()

    fun getPendingMessages() = chatDao.observeMessages()

    fun markAllAsRead(onError: (Exception) -> Unit) {
        scope.launchWithErrorHandler(Dispatchers.IO, {
            // The local cache is cleared only when the server explicitly reports success == true.
            // Null data or false leaves local state as it was, and thrown exceptions go to
            // onError.
            if (snServiceProvider.apolloClient.mutation(MarkAllAsReadMutation()).execute()
                    .data?.markAllAsRead?.success == true
            ) {
                // Clear the local cache once the server confirms
                chatDB.withTransaction {
                    chatDao.clear()
                }
            }
        }, onError)
    }

    /**
     * The draft is stored as a message from the current user with isDraft set. The empty error
     * handler means a failed save is silently dropped.
     */
    fun saveDraft(draftText: String, channelGuid: String) {
        scope.launchWithErrorHandler(Dispatchers.IO, {
            chatDB.withTransaction {
                chatDao.getChatById(channelGuid)

                chatDao.insertMessages(
                    listOf(
                        ChatMessageDetails(
                            channelGuid = channelGuid,
                            isFromMe = true,
                            text = draftText,
                            isDraft = true,
                        )
                    )
                )
            }
        }) { }
    }

    fun persistMessage(
        message: ChatChannelMessage,
        channelPreviewText: String = message.details.text,
        onError: (Exception) -> Unit = {}
    ) {
        // The insert, removeChat and attachment upsert share one transaction. The channel update
        // below runs after it commits, and because findMessage may query the server, it may take a
        // network round trip.
        scope.launchWithErrorHandler(Dispatchers.IO, {
            // Save the message and its attachments
            chatDB.withTransaction {
                chatDao.insertMessages(listOf(message.details))
                chatDao.removeChat(message.details.messageGuid)
                chatDao.upsertAll(message.attachments)
            }

            // The preview marks the channel unread only for messages not from the current user.
            // For example, an incoming message with isFromMe false sets isUnread to true, and a
            // missing date falls back to currentDate().
            findMessage(message.details.channelGuid)?.details?.let { chatChannel ->
                chatChannel.copy(
                    isUnread = !message.details.isFromMe,
                    updatedAt = message.details.date ?: currentDate(),
                    previewText = channelPreviewText
                ).also {
                    // Update channel preview
                    chatDao.saveChannels(listOf(it))
                }
            }
        }, onError)
    }

    fun sendMessage(
        dbMessage: ChatChannelMessage,
        previewText: String = dbMessage.details.text,
        onError: (Exception) -> Unit = {}
    ) {
        scope.launchWithErrorHandler(Dispatchers.IO, {
            // The channel is resolved before the transaction opens, so any server query inside
            // findMessage runs outside it.
            val currentChannel = findMessage(dbMessage.details.channelGuid)
            chatDB.withTransaction {

                // Save to local db
                chatDao.insertMessages(listOf(dbMessage.details))

                chatDao.upsertAll(dbMessage.attachments)

                // Update channel preview
                currentChannel?.details?.copy(
                    isUnread = !dbMessage.details.isFromMe,
                    updatedAt = dbMessage.details.date ?: currentDate(),
                    previewText = previewText
                )?.also {
                    chatDao.saveChannels(listOf(it))
                }

                // Update participants
                currentChannel?.users?.let {
                    // Participants are written only when the channel has at least one user.
                    if (it.isNotEmpty()) chatDao.saveMessages(it)
                }
            }
        }, onError)
    }

    private suspend fun uploadAttachments(
        message: ChatChannelMessage,
        updateProgress: (Float, Int) -> Unit,
        onError: (Exception) -> Unit
    ): ChatChannelMessage {
        // With no attachments the message is returned unchanged and no progress is reported.
        if (message.attachments.isEmpty()) return message

        // The first call carries the attachment count. Later calls from processAttachment pass 0
        // as the count and report only the progress value.
        updateProgress(0.05f, message.attachments.size)

        // Attachments are processed one after another in list order, and the returned copy holds
        // the processed versions.
        return message.copy(attachments = message.attachments.map { attachment ->
            chatNetworkUtils.processAttachment(attachment, message.details, app, { _, progress ->
                updateProgress(progress, 0)
            }, onError)
        })
    }

    /**
     * Incoming messages go through the same local save and preview path as outgoing ones, with
     * default (no-op) error handling.
     */
    fun onMessageReceived(receivedMessage: ChatReceivedMessage) =
        sendMessage(receivedMessage.toChannelMessage(), receivedMessage.details.text)

    fun sendWebhookMessage(
        messageGuid: String,
        onWebhookFailure: () -> Unit,
        updateAttachmentProgress: (String, Float, Int) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Nothing happens if the message is not stored locally. Otherwise its failed flag is
        // cleared and saved before the upload is retried.
        scope.launchWithErrorHandler(Dispatchers.IO, {
            chatDao.findChat(messageGuid)?.let { messageRef ->
                messageRef.copy(
                    details = messageRef.details.copy(isFailed = false),
                ).also { messageRefUpdate ->
                    persistMessage(messageRefUpdate)
                    uploadMessageWithProgress(
                        messageRefUpdate, onWebhookFailure, { progress, count ->
                            updateAttachmentProgress(messageRef.details.channelGuid, progress, count)
                        },
                        onError
                    )
                }
            }
        }, onError)
    }

    fun uploadMessageWithProgress(
        message: ChatChannelMessage, onWebhookFailure: () -> Unit,
        updateAttachmentProgress: (Float, Int) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // count is captured before upload so the final reset can undo the initial count. For
        // example, with 3 attachments the reset call is updateAttachmentProgress(-3f, -3).
        val count = message.attachments.size
        // Held in a var so the error handler below resends the most recently processed version,
        // not the original.
        var messageWithAttachments = message
        scope.launchWithErrorHandler(Dispatchers.IO, {
            messageWithAttachments = uploadAttachments(
                messageWithAttachments,
                updateAttachmentProgress,
                onError
            )
            // If any attachment failed to upload, the message is resent as failed, progress is
            // reset, and the send is abandoned.
            if (messageWithAttachments.attachments.any { !it.isUploaded }) {
                resendMessage(messageWithAttachments)
                updateAttachmentProgress(-count.toFloat(), -count)
                return@launchWithErrorHandler
            }
            // Without a service to send through, report the webhook failure and fall back
            val successfulResult = ChatServiceProvider.apiService?.sendMessage(
                messageWithAttachments.toChatSentMessage()
            ) ?: run {
                onWebhookFailure()
                false
            }

            // A false or missing webhook result falls back to createConversation. If that returns
            // a message it is persisted; if it returns null the message is resent as failed.
            if (!successfulResult) {
                chatNetworkUtils.createConversation(
                    messageWithAttachments,
                )?.also {
                    persistMessage(it)
                } ?: run {
                    resendMessage(
                        messageWithAttachments
                    )
                }
            }
            // When attachments exist, progress is shown briefly at 0.05 for 300 ms before the
            // reset.
            if (messageWithAttachments.attachments.isNotEmpty()) {
                updateAttachmentProgress(0.05f, 0)
                delay(300)
                updateAttachmentProgress(-count.toFloat(), -count)
            }
            // This is scheduled on every path that reaches here, including after a fallback.
            clearPreviewAfterDelay(messageWithAttachments.details.messageGuid)
        }) {
            // On an exception, progress is reset, the latest message copy is stored as failed, and
            // the caller is notified.
            updateAttachmentProgress(-count.toFloat(), -count)
            resendMessage(messageWithAttachments)
            onError(it)
        }
    }

    suspend fun loadMessageFromServer(
        guid: String, checkAll: Boolean,
        onError: (Exception) -> Unit = {}
    ): ChatChannelDetails? {
        return withContext(Dispatchers.IO) {
            try {
                // With checkAll the timestamp is sent as the epoch date's string form; otherwise
                // the timestamp argument is omitted.
                snServiceProvider.apolloClient.mutation(
                    CreateOrUpdateChatChannelReadMutation(
                        guid,
                        timestamp = if (checkAll) Optional.Present(
                            Date(0L).toString()
                        ) else Optional.Absent
                    )
                ).execute().let {
                    // A response with errors returns null and leaves the database untouched.
                    // Otherwise the local channel's unread flag is set to checkAll and saved,
                    // giving null if the channel is not stored locally.
                    if (it.hasErrors()) null
                    else chatDB.withTransaction {
                        chatDao.getUser(guid)?.details?.copy(isUnread = checkAll)?.also {
                            chatDao.saveChannels(listOf(it))
                        }
                    }
                }
            } catch (e: Exception) {
                onError(e)
                null
            }
        }
    }

    /**
     * Each attempt reruns all four DAO calls from the start, so calls that succeeded before a
     * failure run again. Retries are immediate and recursive: attempts 0 through 3 run, and only
     * the last exception reaches onError.
     */
    suspend fun retryWithBackoff(attempt: Int = 0, onError: (Exception) -> Unit = {}) {
        try {
            chatDao.getChats()
            chatDao.deleteAll()
            chatDao.clearCache()
            chatDao.fetchAll()
        } catch (e: Exception) {
            // Retry up to three more times before reporting the error
            if (attempt < 3) {
                retryWithBackoff(attempt + 1, onError)
            } else {
                onError(e)
            }
        }
    }

    private fun clearPreviewAfterDelay(messageGuid: String?, delayMillis: Long = 10_000) {
        // Waits on the main dispatcher, then moves to IO for the database work. With the default
        // delay the check runs 10 000 ms after scheduling.
        scope.launchWithErrorHandler(Dispatchers.Main, {
            delay(delayMillis)
            withContext(Dispatchers.IO) {
                chatDB.withTransaction {
                    // If the message is gone by then, nothing happens. If it is present but not
                    // delivered, it is rewritten with isFailed set, and errors are silently
                    // dropped.
                    chatDao.findChat(messageGuid)?.let { message ->
                        if (message.details.isDelivered.not()) chatDao.insertMessages(
                            listOf(
                                message.details.copy(
                                    isFailed = true
                                )
                            )
                        )
                    }
                }
            }
        }) { }
    }

    fun resendMessage(message: ChatChannelMessage, onError: (Exception) -> Unit = {}) {
        scope.launchWithErrorHandler(Dispatchers.IO, {
            val clonedAttachments =
                message.attachments.map {
                    // Stream-type attachments are prepared concurrently and all other types are
                    // kept as they are. Null results are then dropped, so the resent message can
                    // have fewer attachments than the original.
                    async {
                        when (it.attachmentType) {
                            SourceType.STREAM.type -> prepareAttachment(it, app)
                            else -> it
                        }
                    }
                }.awaitAll().filterNotNull()
            message.copy(
                details = message.details.copy(
                    isFailed = true
                ),
                attachments = clonedAttachments,
            ).also {
                // The failed copy is saved with a fixed failed-message preview from resources
                // instead of the message text.
                persistMessage(it, app.getString(R.string.failed_message_preview))
            }
        }, onError)
    }

    companion object
}
