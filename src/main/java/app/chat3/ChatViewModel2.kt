/*
 * A view model that holds the state of one open chat channel and exposes it as state flows: the
 * current channel, its paged messages, the composer text, the picked attachment URIs and upload
 * progress per key. On creation it injects its dependencies and starts streaming incoming
 * messages. It raises a notification for an incoming message only when that message is not stored
 * locally, was not sent by the user, and the user is not already viewing its channel on the chat
 * route. Switching channels through updateChatChannel replaces the channel, clears attachments,
 * may swap the composer text and save a draft, and resubscribes the pager. Sending stores a
 * message built from the composer state, clears the composer, then uploads it while reporting
 * progress.
 */
package app.chat3

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.auth2.EnvironmentManager
import app.auth2.SessionStorage
import app.chat.AttachmentsUploadProgress
import app.chat.ChatAttachment
import app.chat.ChatAttachmentNetworkingInfo
import app.chat.ChatChannel
import app.chat.ChatChannelMessage
import app.chat.ChatMessageDetails
import app.chat.SourceType
import app.chat.notifications.ChatMessageRepository
import app.chat.notifications.ChatNotifier
import app.chat.notifications.ChatRepository
import app.chat.paging.ChatMessagesPaging
import app.chat.wiring.ChatViewContract
import app.navigation2.ChatController
import app.ui.util.DateFormatter
import app.ui.util.launchSafely
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.utils.ChatServiceProvider
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatViewModel2(app: Application) :
    SNBaseViewModel(app),
    ChatViewContract,
    NavController.OnDestinationChangedListener {

    @Inject
    lateinit var chatRepo: ChatMessageRepository

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var envCache: EnvironmentManager

    @Inject
    lateinit var chatNetworkUtils: ChatRepository

    @Inject
    lateinit var chatNotificationUtils: ChatNotifier

    /**
     * Route from the last navigation callback; null until the first one, which the notification
     * check treats as not being on the chat route.
     */
    private var currentDestination: String? = null
    /**
     * Holds the resetTyping value of the previous updateChatChannel call; while it is true, the
     * next call neither loads text nor saves a draft.
     */
    private var pendingFlag = false
    /**
     * Set to the refresh argument after a successful server load; the next non-refresh
     * updateChannelReadStatus call consumes it and returns without loading.
     */
    private var skipNextRefresh = false

    private val chatInfoState = MutableStateFlow<ChatChannel?>(null)
    private val chatInfo: StateFlow<ChatChannel?> = chatInfoState

    /**
     * Starts as an empty pager until subscribeToChannel supplies the repository's pager.
     */
    private val channelMessagesState =
        MutableStateFlow<Flow<PagingData<ChatChannelMessage>>>(ChatMessagesPaging.empty())
    private val channel: StateFlow<Flow<PagingData<ChatChannelMessage>>> = channelMessagesState

    private val textState = MutableStateFlow(TextFieldValue())
    private val text: StateFlow<TextFieldValue> = textState

    private val attachmentsState = MutableStateFlow<List<Uri>>(emptyList())
    private val attachments: StateFlow<List<Uri>> = attachmentsState

    private val uploadProgressState = MutableStateFlow<Map<String, AttachmentsUploadProgress>>(emptyMap())
    private val uploadProgress: StateFlow<Map<String, AttachmentsUploadProgress>> = uploadProgressState

    init {
        // Injection must come before loadChatData, which reads the lateinit fields.
        GlobalApplication.appComponent().inject(this)
        loadChatData()
    }

    private suspend fun shouldNotifyForMessage(message: ChatReceivedMessage): Boolean {
        val it = message.details
        val local = chatRepo.getLocalMessage(it.messageGuid)

        // Example: a message for channel A arrives while the chat route shows channel B, so it
        // notifies; while it shows A, it does not.
        return local == null &&
                !it.isFromMe &&
                (currentDestination != ChatController.Route.CHAT.route || it.channelGuid != chatInfo.value?.details?.channelGuid)
    }

    private fun loadChatData() {
        launchSafely(
            this,
            Dispatchers.IO,
            {
                // The notification check runs before onMessageReceived, so the local lookup sees
                // the repository as it was before this message was handed over.
                chatNetworkUtils.streamMessages(
                    sessionStorage.getString("token")
                ) {
                    if (shouldNotifyForMessage(it)) {
                        chatNotificationUtils.showNotification(it.toChannelMessage())
                    }
                    chatRepo.onMessageReceived(it)
                }
            },
            ::handleError
        )
    }

    /**
     * Adds itemsCount to numAttachments and numUploaded to numUploaded for one key; a null key is
     * ignored. Example: entry (2, 1.0) plus itemsCount -2 gives 0 attachments, so the entry is
     * removed.
     */
    private fun updateUploadProgress(
        msgId: String?,
        numUploaded: Float,
        itemsCount: Int,
    ) {
        msgId?.let { nnMsgId ->
            uploadProgressState.update { progressMap ->
                val toUpdate = progressMap.toMutableMap()
                // A missing key starts from the default AttachmentsUploadProgress.
                val progress = toUpdate[nnMsgId] ?: AttachmentsUploadProgress()

                with(
                    AttachmentsUploadProgress(
                        numAttachments = progress.numAttachments.plus(itemsCount),
                        numUploaded = progress.numUploaded.plus(numUploaded)
                    )
                ) {
                    if (this.numAttachments < 1) {
                        toUpdate.remove(nnMsgId)
                    } else {
                        toUpdate[nnMsgId] = this
                    }
                }
                toUpdate
            }
        }
    }

    /**
     * Replaces the message flow with the repository pager for the channel, cached in
     * viewModelScope so new collectors reuse loaded pages; a null id is passed through.
     */
    private fun subscribeToChannel(channelId: String?) {
        channelMessagesState.update {
            with(chatRepo.getChannelMessagesPager(channelId)) {
                cachedIn(viewModelScope)
            }
        }
    }

    /**
     * Saves the current composer text as the draft of the current channel; does nothing when no
     * channel is set.
     */
    fun markChannelRead() {
        with(chatInfo.value?.details?.channelGuid) {
            if (this != null) {
                chatRepo.saveDraft(
                    draftText = text.value.text,
                    channelGuid = this
                )
            }
        }
    }

    override fun showMembers(chatUserGuids: List<String>) {
        launchSafely(
            this,
            Dispatchers.IO,
            {
                // On success the fetched conversation becomes the channel without loading text; on
                // failure the channel is cleared with isForNewUser true.
                with(chatNetworkUtils.fetchConversationByIds(chatUserGuids)) {
                    updateChatChannel(this, false, false)
                }
            },
            {
                updateChatChannel(null, true, false)
            }
        )
    }

    /**
     * Appends URIs not already picked, capping the list at 10. Example: 8 held and 5 new gives
     * minOf(2, 5), so 2 are added. Repeats within the argument itself are not filtered.
     */
    override fun showMessages(attachments: List<Uri>) {
        launchSafely(this, Dispatchers.Main, {
            with(mutableListOf<Uri>()) {
                for (m in attachments) {
                    if (!observeChannelTitle().value.contains(m)) {
                        this.add(m)
                    }
                }
                attachmentsState.update {
                    it + subList(0, minOf(10 - it.size, this.size))
                }
            }
        }, { })
    }

    fun stopChatService() {
        ChatServiceProvider.reset()
    }

    /**
     * Base URL comes from the environment name, and the auth header is built from the stored
     * token.
     */
    override fun getChannelState(): ChatAttachmentNetworkingInfo =
        ChatAttachmentNetworkingInfo(
            baseUrl = envCache.getEnvName(),
            headers = with(sessionStorage) {
                mapOf("Authorization" to "Token token=${getString("token")}")
            }
        )

    override fun updateChatChannel(
        chatChannel: ChatChannel?,
        isForNewUser: Boolean,
        resetTyping: Boolean
    ) {
        // Computed before pendingFlag is overwritten, so it reflects the previous call's
        // resetTyping.
        val updateText = isForNewUser && !pendingFlag
        pendingFlag = resetTyping

        // The same channel id, including two nulls, returns here; pendingFlag has already been
        // updated.
        if (
            chatChannel?.details?.channelGuid == chatInfo.value?.details?.channelGuid
        ) {
            return
        }

        skipNextRefresh = false
        val oldChannelId = chatInfo.value?.details?.channelGuid
        // Captured before the launched coroutine replaces the composer text.
        val oldText = text.value.text

        chatInfoState.value = chatChannel

        launch {
            attachmentsState.value = emptyList()
            if (!updateText) return@launch

            textState.update {
                // The text loaded for the new channel is placed with the cursor at the end,
                // because TextFieldValue clamps the selection to the text length.
                TextFieldValue(
                    text = chatRepo.getChannelName(chatInfo.value?.details?.channelGuid),
                    selection = TextRange(Int.MAX_VALUE)
                )
            }
        }

        // The old channel's text is saved only when the composer text is being replaced.
        if (
            updateText &&
            oldChannelId != null
        ) {
            chatRepo.saveDraft(
                draftText = oldText,
                channelGuid = oldChannelId
            )
        }

        subscribeToChannel(chatChannel?.details?.channelGuid)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Read by shouldNotifyForMessage to decide whether the chat screen is showing.
        currentDestination = destination.route
    }

    override fun observeChannelTitle(): StateFlow<List<Uri>> {
        return attachments
    }

    override fun showError(messageGuid: String) {
        // Resends the given message; a webhook failure restarts the message stream, and progress
        // is keyed by the guid the repository passes back.
        chatRepo.sendWebhookMessage(
            messageGuid = messageGuid,
            onWebhookFailure = {
                loadChatData()
            },
            updateAttachmentProgress = { channelGuid, uploaded, numFiles ->
                updateUploadProgress(channelGuid, uploaded, numFiles)
            },
            onError = {
                handleError(it)
            }
        )
    }

    /**
     * Refreshes the current channel's details from the server and cancels its notification unless
     * forceLoad is set.
     */
    override fun updateChannelReadStatus(
        forceLoad: Boolean,
        refresh: Boolean,
        ignoreErrors: Boolean,
        throttled: Boolean
    ) {
        with(chatInfo.value) {
            val channelId = this?.details?.channelGuid

            if (channelId != null) {
                if (!refresh && skipNextRefresh) {
                    skipNextRefresh = false
                    return
                }

                launch(Dispatchers.Main) {
                    with(
                        chatRepo.loadMessageFromServer(
                            guid = channelId,
                            checkAll = forceLoad,
                            onError = { exc ->
                                if (!ignoreErrors) {
                                    // Errors reach handleError only when ignoreErrors is false.
                                    handleError(exc)
                                }
                            }
                        )
                    ) loadMessage@{
                        // A null result leaves the channel state and skipNextRefresh unchanged.
                        if (this == null) return@loadMessage

                        // copy keeps the rest of the channel; if the state has become null
                        // meanwhile, it stays null.
                        chatInfoState.update {
                            it?.copy(
                                details = this
                            )
                        }
                        skipNextRefresh = refresh
                        if (!forceLoad) {
                            // Uses the channel id from the loaded details.
                            chatNotificationUtils.cancelNotification(id = this.channelId)
                        }
                    }
                }

                return
            }

            // No channel loaded yet: retry once after a short delay
            if (throttled) return
            launch(Dispatchers.Main) {
                delay(500)
                // Passing true makes the retry's own no-channel branch stop at the throttled
                // check.
                updateChannelReadStatus(forceLoad, refresh, ignoreErrors, true)
            }
        }
    }

    override fun observeMemberCount(): StateFlow<Map<String, AttachmentsUploadProgress>> {
        return uploadProgress
    }

    /**
     * Loads a channel by guid on IO and switches to it with isForNewUser true, so its text is
     * loaded; a null result clears the channel.
     */
    override fun showInfo(channelGuid: String) {
        launch(Dispatchers.IO) {
            updateChatChannel(
                chatChannel = chatRepo.findMessage(
                    guid = channelGuid,
                    onError = ::handleError
                ), isForNewUser = true, resetTyping = false
            )
        }
    }

    /**
     * Removes every entry equal to the given URI.
     */
    override fun openImage(attachment: Uri) {
        attachmentsState.update {
            it.filter { att -> att != attachment }
        }
    }

    /**
     * Replaces the whole composer value, including the selection.
     */
    override fun setListener(newTextState: TextFieldValue) {
        textState.update { newTextState }
    }

    override fun observeTyping(): StateFlow<ChatChannel?> {
        return chatInfo
    }

    override fun observeUploadProgress(): StateFlow<Flow<PagingData<ChatChannelMessage>>> {
        return channel
    }

    override fun observeError(): StateFlow<TextFieldValue> {
        return text
    }

    override fun dismissKeyboard() {
        // Nothing is sent when no channel is set.
        val chatChannel = chatInfo.value ?: return
        val channelId = chatChannel.details.channelGuid
        val messageDetails = ChatMessageDetails(
            channelGuid = channelId,
            text = text.value.text.trim(),
            date = DateFormatter.now(),
            isFromMe = true
        )
        // Each picked URI becomes an attachment that points to the details' messageGuid; its MIME
        // type comes from the content resolver and is null when unknown.
        val chatMessage = with(observeChannelTitle().value) {
            map {
                ChatAttachment(
                    parentMessageGuid = messageDetails.messageGuid,
                    attachmentType = SourceType.STREAM.type,
                    fileUrl = it.toString(),
                    fileType = getApplication<Application>().contentResolver.getType(it),
                )
            }
        }.let {
            ChatChannelMessage(
                details = messageDetails,
                attachments = it
            )
        }

        // The message is stored before the composer is cleared and before the upload starts.
        chatRepo.sendMessage(
            dbMessage = chatMessage
        )
        textState.update {
            // Only the text is emptied; the other fields of the current value are copied.
            text.value.copy(text = "")
        }
        attachmentsState.value = emptyList()

        // Upload progress is keyed by the channel guid, and a webhook failure restarts the message
        // stream.
        chatRepo.uploadMessageWithProgress(
            message = chatMessage,
            onWebhookFailure = {
                loadChatData()
            },
            updateAttachmentProgress = { uploaded, numFiles ->
                updateUploadProgress(
                    chatMessage.details.channelGuid,
                    uploaded,
                    numFiles
                )
            },
            onError = ::handleError
        )
    }
}
