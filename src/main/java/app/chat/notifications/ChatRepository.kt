/*
 * Runs the app's chat operations against the GraphQL client and HTTP services on Dispatchers.IO:
 * fetching the socket URL, querying context contacts and chat contexts, creating channels and
 * messages, streaming received messages and uploading image attachments. Read paths mostly hand
 * exceptions to an onError callback and turn them into null or an empty list. The channel,
 * channel-lookup and message calls let exceptions reach the caller. createConversation sends
 * attachments only by guid, and processAttachment obtains those guids by uploading the image and
 * then fetching its record.
 */
package app.chat.notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import api.ApiClients
import app.chat.ChatAttachment
import app.chat.ChatAttachmentRequest
import app.chat.ChatChannel
import app.chat.ChatChannelMessage
import app.chat.ChatMessageDetails
import app.chat.ChatParticipant
import app.chat.LoanChatParticipant
import app.chat.UserChatParticipant
import app.chat.SourceType
import app.graphql.CreateChatChannelMessageMutation
import app.graphql.CreateChatChannelMutation
import app.graphql.GetChannelByChatUserGuidsQuery
import app.graphql.GetChatAttachmentByGuidQuery
import app.graphql.GetChatContextsQuery
import app.graphql.GetChatWsUrlQuery
import app.graphql.GetContactsByContextQuery
import com.apollographql.apollo3.api.Optional
import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.utils.ChatServiceProvider
import com.ralmetia.chat.utils.prepareFile
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.withContext

/**
 * Keeps no state of its own. One ApiClients supplies the Apollo client, the HTTP client for the
 * chat socket and the upload service.
 */
class ChatRepository(private val snServiceProvider: ApiClients) {
    companion object

    /**
     * Returns the websocket connection URL from GetChatWsUrlQuery, or an empty string when the
     * response has none. Exceptions are not caught here.
     */
    private suspend fun loadProfileName(): String {
        return withContext(Dispatchers.IO) {
            val response = snServiceProvider.apolloClient.query(GetChatWsUrlQuery()).execute()
            response.data?.ws_server?.connection_url ?: ""
        }
    }

    /**
     * A failed request calls onError and returns null. Callers therefore see the same null whether
     * the request failed or the response simply carried no data.
     */
    private suspend fun queryMessages(
        contextGuid: String,
        contextType: String,
        onError: (Exception) -> Unit
    ): GetContactsByContextQuery.Data? {
        return withContext(Dispatchers.IO) {
            try {
                val response = snServiceProvider.apolloClient.query(
                    GetContactsByContextQuery(contextGuid, contextType),
                ).execute()
                response.data
            } catch (e: Exception) {
                onError(e)
                null
            }
        }
    }

    /**
     * Creates a channel through CreateChatChannelMutation. A null contextType becomes an absent
     * optional, so that field is left out of the request rather than sent as null.
     */
    suspend fun updateConversation(
        chatUserGuids: List<String>,
        contextGuid: String,
        contextType: String?
    ): CreateChatChannelMutation.CreateChannel? {
        return withContext(Dispatchers.IO) {
            val response = snServiceProvider.apolloClient.mutation(
                CreateChatChannelMutation(chatUserGuids, contextGuid, Optional.presentIfNotNull(contextType), false)
            ).execute()
            response.data?.createChannel
        }
    }

    /**
     * The outcome of creating a channel: the server's error messages (null or empty when there
     * were none) and what it returned for the new channel.
     */
    class ChannelCreation(val errors: List<String>?, val data: CreateChatChannelMutation.CreateChannel?)

    /** Creates the channel of [chatUserGuids] in the given chat context. */
    suspend fun createChannel(
        chatUserGuids: List<String>,
        contextGuid: String,
        contextType: String?
    ): ChannelCreation {
        val created = updateConversation(chatUserGuids, contextGuid, contextType)
        /**
         * When the mutation returns no createChannel, both errors and data are null. Otherwise
         * each server error is turned into text with toString.
         */
        return ChannelCreation(created?.errors?.map { it.toString() }, created)
    }

    /** Loans and borrowers whose chat context matches [search]; failures give an empty list. */
    suspend fun searchBorrowers(
        search: String,
        onError: (Exception) -> Unit
    ): List<ChatParticipant> = loadMessageHistory(search, onError).filterNotNull()

    /** The users of one chat context, or null when the request failed. */
    suspend fun fetchLoanParticipants(
        contextGuid: String,
        contextType: String,
        flag: Boolean = true,
        onError: (Exception) -> Unit = {}
    ): List<UserChatParticipant>? = loadMessagesChecked(contextGuid, contextType, flag, onError)

    /** The users of one chat context; a failed request gives an empty list. */
    suspend fun fetchLoanTeamContacts(
        contextGuid: String,
        contextType: String
    ): List<UserChatParticipant> = loadMessagesChecked(contextGuid, contextType) ?: emptyList()

    /**
     * Looks up the channel for the given list of user guids. It returns null when the response
     * holds no channel, and any exception reaches the caller.
     */
    suspend fun fetchConversationByIds(chatUserGuids: List<String>): ChatChannel? {
        return withContext(Dispatchers.IO) {
            val data = snServiceProvider.apolloClient.query(
                GetChannelByChatUserGuidsQuery(chatUserGuids)
            ).execute()
            data.data?.channel?.chatChannelFragment?.toChannelDetail()
        }
    }

    /**
     * Maps the contacts of a context with toTeams. Entries may be null, and a failed request gives
     * an empty list.
     */
    suspend fun loadMessages(
        contextGuid: String,
        contextType: String,
        onError: (Exception) -> Unit = {}
    ): List<ChatParticipant?> {
        return queryMessages(contextGuid, contextType, onError)?.toTeams() ?: emptyList()
    }

    /**
     * The CancellationException branch comes before the general one. Coroutine cancellation
     * therefore yields an empty list without calling onError, while every other exception is
     * reported first.
     */
    suspend fun loadMessageHistory(
        search: String,
        onError: (Exception) -> Unit
    ): List<LoanChatParticipant?> {
        return withContext(Dispatchers.IO) {
            try {
                snServiceProvider.apolloClient.query(
                    GetChatContextsQuery(Optional.Present(search), Optional.Present(50))
                ).execute().data
                    ?.toParticipantGroups()
                    ?: emptyList()
            } catch (e: CancellationException) {
                emptyList()
            } catch (e: Exception) {
                onError(e)
                emptyList()
            }
        }
    }

    /**
     * Maps the contacts with toServicers(flag). It returns null when the query failed or returned
     * no data.
     */
    suspend fun loadMessagesChecked(
        contextGuid: String,
        contextType: String,
        flag: Boolean = true,
        onError: (Exception) -> Unit = {}
    ): List<UserChatParticipant>? {
        return queryMessages(contextGuid, contextType, onError)?.toServicers(flag)
    }

    /**
     * The reply is mapped with the channel guid taken from the outgoing message, not from the
     * response. The result is null when the server returns no created message.
     */
    suspend fun createConversation(message: ChatChannelMessage): ChatChannelMessage? {
        return withContext(Dispatchers.IO) {
            val input = message.details
            val response = snServiceProvider.apolloClient.mutation(
                CreateChatChannelMessageMutation(
                    channelGuid = input.channelGuid,
                    messageGuid = input.messageGuid,
                    message = input.text,
                    attachments = Optional.Present(message.attachments.map { it.guid })
                )
            ).execute()

            val channelMessage = response.data?.createChannelMessage
            channelMessage?.channelMessage?.chatMessageFragment?.toChannel(input.channelGuid)
        }
    }

    /**
     * Suspends until the received-message channel is finished, calling onMessage for each message
     * in order. A null contextGuid is passed on as an empty string.
     */
    suspend fun streamMessages(
        contextGuid: String?,
        onMessage: suspend (ChatReceivedMessage) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val connectionUrl = loadProfileName()
            // A blank URL ends the call quietly, so the caller gets neither messages nor an error.
            val vServer = if (connectionUrl.isBlank()) return@withContext else connectionUrl
            val chatService = ChatServiceProvider.getOrCreateService(
                snServiceProvider.httpClient,
                vServer,
                contextGuid ?: ""
            )

            chatService.observeReceivedMessages().consumeEach { message ->
                onMessage(message)
            }
        }
    }

    /**
     * Attachments already marked uploaded, or with no fileUrl, come back unchanged without any
     * network call. On success onProgress gets 0.25 four times, so a caller that adds the steps
     * reaches 1.0. On failure it gets one more 0.25 after onError.
     */
    suspend fun processAttachment(
        attachment: ChatAttachment,
        details: ChatMessageDetails,
        context: Context,
        onProgress: (String, Float) -> Unit,
        onError: (Exception) -> Unit
    ): ChatAttachment {
        if (attachment.isUploaded) return attachment
        val uri = attachment.fileUrl ?: return attachment

        return withContext(Dispatchers.IO) {
            try {
                // FILE treats fileUrl as a filesystem path and STREAM parses it as a content Uri.
                // Any other type returns the attachment unchanged.
                val bitmap = when (attachment.attachmentType) {
                    SourceType.FILE.type -> BitmapFactory.decodeFile(uri)
                    SourceType.STREAM.type -> context.contentResolver.openInputStream(Uri.parse(uri)).use {
                        BitmapFactory.decodeStream(it)
                    }
                    else -> return@withContext attachment
                }

                // JPEG is chosen only when fileType contains "jpeg". For example, "image/jpeg"
                // compresses as JPEG, while "image/jpg" or a null type compresses as PNG.
                val compressFormat = if (attachment.fileType?.contains("jpeg") == true)
                    Bitmap.CompressFormat.JPEG
                else
                    Bitmap.CompressFormat.PNG
                val stream = ByteArrayOutputStream()
                // The image is recompressed at quality 100 and then Base64-encoded for the request
                // body.
                bitmap.compress(compressFormat, 100, stream)
                onProgress(details.channelGuid, 0.25f)
                val imageBytes = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                onProgress(details.channelGuid, 0.25f)

                val attachmentGuid = snServiceProvider.timeoutService
                    .uploadChatAttachment(
                        ChatAttachmentRequest(
                            channelGuid = details.channelGuid,
                            imageType = attachment.fileType.orEmpty(),
                            imageData = imageBytes
                        )
                    ).guid
                onProgress(details.channelGuid, 0.25f)

                // A blank guid from the upload skips the lookup, which leaves uploadedAttachment
                // null.
                val uploadedAttachment = attachmentGuid.takeIf { it.isNotBlank() }?.let {
                    snServiceProvider.apolloClient
                        .query(GetChatAttachmentByGuidQuery(it))
                        .execute().data?.channelMessageAttachment?.chatAttachmentFragment
                        ?.toMessage(details.messageGuid)
                }

                // prepareFile runs only for FILE attachments, and only once the uploaded
                // attachment has been fetched back.
                uploadedAttachment?.let {
                    if (attachment.attachmentType == SourceType.FILE.type) prepareFile(uri)
                }
                onProgress(details.channelGuid, 0.25f)
                // When the lookup gives nothing, the original attachment is returned. It is still
                // not marked uploaded, so a later call tries the upload again.
                uploadedAttachment ?: attachment
            } catch (e: Exception) {
                // Any failure in decoding, upload or lookup is reported, and the original
                // attachment is returned in place of the uploaded one.
                onError(e)
                onProgress(details.channelGuid, 0.25f)
                attachment
            }
        }
    }
}
