/*
 * Backs a chat screen for one channel: init resolves the channel summary, loadChannel fetches the
 * first page of history and then follows live socket messages and typing indicators, and
 * loadMoreMessages pages older history in by cursor. Loaded messages sit in one list and local
 * ones in another; each change reruns refreshMessageFlags and notifies observers through the
 * LiveData fields, and getCombinedMessages merges both lists for display. Drafts from
 * outgoingDrafts are sent at once, or held while sendAttachment uploads a file whose returned guid
 * rides on the next message as its mention.
 */
package com.ralmetia.chat.utils

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.model.NonNullLiveData
import app.auth2.SessionStorage
import app.dashboard.fragment.MessagesFragment
import app.di.providers.AnalyticsTracker
import app.graphql.GetChannelQuery
import app.graphql.GetMoreChannelMessagesQuery
import app.ui.util.isAnyOf
import app.ui.util.postOrSetValue
import app.ui.util.sameElements
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.rxSingle
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.models.Attachment
import com.ralmetia.chat.models.AttachmentRequest
import com.ralmetia.chat.models.Channel
import com.ralmetia.chat.models.ChannelSummary
import com.ralmetia.chat.models.ChatMessage
import api.ApiClients
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.MutableLiveList
import okhttp3.internal.toImmutableList
import java.util.Date
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class ChatInputViewModel(val app: Application) : AndroidViewModel(app) {

    @Inject lateinit var snServiceProvider: ApiClients
    @Inject lateinit var snChatServiceProvider: SNChatServiceProvider
    @Inject lateinit var snChannelSummaryCache: ChannelSummaryCache
    @Inject lateinit var logUtils: AnalyticsTracker
    @Inject lateinit var chatUtils: ChatUtils
    @Inject lateinit var sessionStorage: SessionStorage

    /**
     * Holds every Rx subscription made here, so onCleared can drop them all at once.
     */
    private val disposables = CompositeDisposable()
    private val typingSubject = PublishSubject.create<Boolean>()
    private val draftSubject = PublishSubject.create<String>()

    /**
     * Messages from the server and the socket, oldest first after insertMessages prepends each
     * page; localMessages is kept apart and only merged in getCombinedMessages.
     */
    private val messages = mutableListOf<ChatMessage>()
    private val localMessages = mutableListOf<ChatMessage>()
    private val sendingState = MutableLiveList<Boolean>()
    private val messagesChanged = MutableLiveList<Boolean>()
    private val removalEvent = MutableLiveList<Boolean>()
    private val typingEvent = MutableLiveList<String>()
    /**
     * Starts true so the screen shows loading before the first page arrives; each query callback
     * sets it back to false.
     */
    private val loading = MutableLiveData<Boolean>().also { postOrSetValue(it, true) }
    private val sendEnabled = NonNullLiveData(false)
    private var channelData = MutableLiveData<ChannelSummary>()
    /**
     * Built once, on the first sendMessage call, from the first and last names in session storage.
     */
    private val fullName by lazy { sessionStorage.get("first_name") + " " + sessionStorage.get("last_name") }

    /**
     * Starts false and is only ever set to true, by refreshMessageFlags; updateLocalMessages
     * notifies observers only once it is set.
     */
    private var needsListRefresh = false
    /**
     * End cursor of the last page mapped by mapMessages; loadMoreMessages does nothing while it is
     * null.
     */
    var nextCursor: String? = null
    /**
     * True while sendAttachment is uploading; drafts that arrive meanwhile are parked in
     * pendingMessage instead of being sent.
     */
    private var isSending = false
    private var pendingMessage: String? = null
    /**
     * Guid of an uploaded file, consumed by the next sendMessage as its only mention and then
     * cleared.
     */
    var pendingText = ""
    var sendJob: Job? = null

    init {
        // Runs before any method here, so the lateinit fields are set before init or loadChannel
        // read them.
        GlobalApplication.component.inject(this)
    }

    fun init(channelGuid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The lookup runs on IO, but loadChannel is moved to Main because it writes LiveData
            // and starts subscriptions; a null summary leaves the screen loading.
            snChannelSummaryCache.getOrFetchChannelSummary(channelGuid)?.let { withContext(Dispatchers.Main) { loadChannel(it) } }
        }
    }

    private fun loadChannel(channelData: ChannelSummary) {
        // mapMessages reads the channel guid back through currentChannel and yields an empty list
        // while that value is unset.
        postOrSetValue(this.channelData, channelData)
        disposables.add(
            snServiceProvider.apolloClient.query(
                GetChannelQuery(Optional.Present(channelData.channel.guid), Optional.Absent, Optional.Absent)
            ).rxSingle()
                .map { mapMessages(it.data?.channel?.messages?.messagesFragment) }
                .subscribe(
                    {
                        postOrSetValue(loading, false)
                        insertMessages(it, true)
                        // Live events are followed only after the first page is inserted, so
                        // incoming messages land after the history.
                        loadPendingMessages()
                    },
                    {
                        postOrSetValue(loading, false)
                        logUtils.logException(it)
                    }
                )
        )
        // debounce emits only after 4 seconds without a new typing signal, so a burst of
        // keystrokes sends one indicator with the user guid from session storage.
        disposables.add(
            typingSubject
                .debounce(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { snChatServiceProvider.sendTypingIndicator(channelData.channel.guid, sessionStorage.get("guid") ?: "") },
                    logUtils::logException
                )
        )
        disposables.add(
            draftSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // While an attachment uploads, the text waits until the upload has finished
                        if (isSending) {
                            updatePendingMessage(it)
                        } else {
                            sendMessage(it)
                        }
                    },
                    logUtils::logException
                )
        )
    }

    /**
     * Returns null without querying when no cursor is left; a page from here is prepended with
     * isInitialLoad false, so onMessageRemoved reports false.
     */
    fun loadMoreMessages(): Unit? = nextCursor?.let { cursor ->
        postOrSetValue(loading, true)
        val guid = currentChannel?.guid
        if (guid != null) {
            disposables.add(
                snServiceProvider.apolloClient.query(
                    GetMoreChannelMessagesQuery(Optional.Present(guid), Optional.Absent, cursor)
                ).rxSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { mapMessages(it.data?.channel?.messages?.messagesFragment) }
                    .subscribe(
                        {
                            postOrSetValue(loading, false)
                            insertMessages(it, false)
                        },
                        {
                            postOrSetValue(loading, false)
                            logUtils.logException(it)
                        }
                    )
            )
        }
    }

    fun loadPendingMessages() {
        // With no chat socket there are no live events to follow.
        if (!snChatServiceProvider.isServiceConnected()) return
        disposables.add(
            snChatServiceProvider.service.receivedMessages
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { message -> handleIncomingMessage(message.payload.toEntity()) },
                    logUtils::logException
                )
        )
        // Each typing indicator becomes a message under the fixed placeholder guid, so at most one
        // placeholder per channel sits in the list and a new one replaces the old.
        disposables.add(
            snChatServiceProvider.service.typingIndicators
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { indicator ->
                        handleIncomingMessage(
                            ChatMessage(
                                message_guid = "01234567-89ab-cdef-0123-456789abcdef",
                                channel_guid = indicator.payload.channel_guid
                            )
                        )
                    },
                    logUtils::logException
                )
        )
    }

    private fun handleIncomingMessage(message: ChatMessage) {
        // Events for other channels are dropped, including all of them while no channel is loaded.
        if (message.channelGuid != currentChannel?.guid) return
        // Takes the first message that is either the typing placeholder or has the same guid. With
        // [A, placeholder] and a new message B, the placeholder is found and replaced by B, so the
        // real message takes the typing bubble's place.
        val existing = messages.firstOrNull {
            it.messageGuid.isAnyOf("01234567-89ab-cdef-0123-456789abcdef", message.messageGuid)
        }
        if (existing == null) {
            addMessage(message)
        } else {
            replaceMessage(existing, message)
        }
        if (message.messageGuid == "01234567-89ab-cdef-0123-456789abcdef") {
            // The typing placeholder goes away after a while unless a newer one replaced it
            disposables.add(
                Observable.just(message)
                    .delay(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { typing ->
                            if (messages.firstOrNull { it.messageGuid == "01234567-89ab-cdef-0123-456789abcdef" } === typing) {
                                messages.remove(typing)
                                postOrSetValue(messagesChanged, true)
                            }
                        },
                        logUtils::logException
                    )
            )
        }
    }

    private fun mapMessages(messagesFragment: MessagesFragment?): List<ChatMessage> {
        // Without a current channel nothing is mapped and nextCursor is left as it was.
        val guid = currentChannel?.guid ?: return listOf()
        return messagesFragment?.let {
            nextCursor = it.pageInfo.endCursor
            // Reverses the page's edge order before insertMessages puts the whole list at index 0;
            // edges without a node are skipped, and a missing send time becomes Date(0), which
            // sorts first.
            it.edges?.reversed()?.mapNotNull { message ->
                message?.node?.let { node ->
                    ChatMessage(
                        message_guid = node.guid,
                        channel_guid = guid,
                        fromMe = node.fromMe,
                        name = node.sender.name,
                        date = node.sentAt ?: Date(0),
                        text = node.message,
                        delivered = node.fromMe,
                        isSystemMessage = node.systemMessage
                    ).apply {
                        attachments = node.attachments
                            ?.map { Attachment(it.attachmentType.orEmpty(), it.imageThumbnailUrl, it.fileUrl, it.fileType, it.displayText, it.objectType, it.objectGuid) }
                            ?: listOf()
                    }
                }
            }.orEmpty()
        }.orEmpty()
    }

    fun removeMessage(message: ChatMessage) {
        messages.remove(message)
        refreshMessageFlags()
        postOrSetValue(removalEvent, false)
    }

    private fun addMessage(message: ChatMessage) {
        messages.add(message)
        refreshMessageFlags()
        postOrSetValue(messagesChanged, true)
    }

    private fun replaceMessage(oldMessage: ChatMessage, newMessage: ChatMessage) {
        // oldMessage comes from messages in handleIncomingMessage, so its index is looked up in
        // the same list.
        val index = messages.indexOf(oldMessage)
        messages[index] = newMessage
        refreshMessageFlags()
        postOrSetValue(messagesChanged, true)
        // Tells the screen which message was replaced, so it can follow a typing placeholder that
        // became a real message.
        postOrSetValue(typingEvent, oldMessage.messageGuid)
        // Only when the replacement is the newest message and was sent by the user is the
        // channel's notification dismissed.
        if (index == messages.lastIndex && newMessage.fromMe) {
            markChannelRead()
        }
    }

    private fun insertMessages(messages: List<ChatMessage>, isInitialLoad: Boolean) {
        // Prepends the page, so older pages from loadMoreMessages go ahead of what is already
        // shown.
        this.messages.addAll(0, messages)
        refreshMessageFlags()
        postOrSetValue(removalEvent, isInitialLoad)
    }

    fun markChannelRead() {
        val channel = currentChannel ?: return
        disposables.add(chatUtils.dismissNotificationForChannel(channel).subscribe({}, logUtils::logException))
    }

    fun updateLocalMessages(list: List<ChatMessage>) {
        // An unchanged list is ignored, so repeated calls with the same messages trigger no work.
        if (localMessages.sameElements(list)) return
        localMessages.apply {
            clear()
            addAll(list)
        }
        // Drops loaded copies of messages that now exist locally, so each guid is held once; only
        // the first match per guid is removed.
        list.map { it.messageGuid }.forEach { guid ->
            messages.firstOrNull { it.messageGuid == guid }?.let { messages.remove(it) }
        }
        if (needsListRefresh) {
            postOrSetValue(messagesChanged, true)
        }
    }

    /**
     * A null attachment skips the upload and releases any held draft at once.
     */
    fun sendAttachment(attachment: Pair<String, String>?) {
        pendingText = ""
        // Cancels an upload still running, so only the latest attachment's guid can end up in
        // pendingText.
        sendJob?.cancel()
        if (attachment == null) {
            flushPendingMessage()
            return
        }
        sendJob = viewModelScope.launch(Dispatchers.Main) {
            val uploadToken = chatUtils.uploadToken ?: ""
            // With no upload token nothing is uploaded and isSending stays false, but any held
            // draft is still flushed.
            if (uploadToken.isNotEmpty()) {
                isSending = true
                try {
                    val response = withContext(Dispatchers.IO) {
                        snServiceProvider.timeoutService.uploadChatFile(
                            AttachmentRequest(uploadToken, attachment.first, attachment.second)
                        )
                    }
                    pendingText = response.guid
                } catch (e: Exception) {
                    logUtils.logException(e)
                }
            }
            // Runs after success or a logged failure, so a draft held during the upload is never
            // stuck; after a failure pendingText is empty and the draft goes without a mention.
            flushPendingMessage()
        }
    }

    private fun updatePendingMessage(messageDraft: String?) {
        pendingMessage = messageDraft
        // sendEnabled mirrors isSending at the moment of the call: true while a draft waits for an
        // upload, false once flushPendingMessage has cleared isSending and passes null.
        postOrSetValue(sendEnabled, isSending)
    }

    private fun flushPendingMessage() {
        // Cleared first, so the draft sent below goes straight out and is not parked again.
        isSending = false
        pendingMessage?.let {
            updatePendingMessage(null)
            sendMessage(it)
        }
    }

    private fun sendMessage(body: String) {
        // Reads and clears pendingText before building the message, so an attachment guid is
        // attached to exactly one message.
        val mentions = if (pendingText.isNotEmpty()) listOf(pendingText) else listOf()
        pendingText = ""
        val message = ChatMessage(
            channel_guid = currentChannel?.guid ?: "",
            fromMe = true,
            name = fullName,
            date = Date(),
            text = body
        ).apply {
            this.mentions = mentions
        }
        // The message joins the list only in the send callback, so the screen does not show it
        // before that callback runs.
        snChatServiceProvider.send(message) {
            addMessage(message)
        }
        postOrSetValue(sendingState, true)
    }

    /**
     * Only the newest delivered message sent by the user keeps its delivered flag.
     */
    private fun refreshMessageFlags() {
        val fromMe = messages.toList().filter { it.fromMe }
        // Walks the user's messages from newest to oldest; once a delivered one has been passed,
        // every older one is set to undelivered. For flags [true, true, false] oldest first, the
        // newest false passes false on, the middle true passes true on, and the oldest is cleared
        // to give [false, true, false].
        fromMe.foldRight(false) { next, acc ->
            if (acc) {
                next.delivered = false
                true
            } else {
                next.delivered
            }
        }
        needsListRefresh = true
    }

    /**
     * Combines local and loaded messages without duplicates, sorted by date, with the typing placeholder last.
     */
    @get:JvmName("combinedMessagesList")
    val combinedMessages: List<ChatMessage>
        get() = getCombinedMessages()

    fun getCombinedMessages(): List<ChatMessage> {
        // localMessages comes first, so when both lists hold the same guid the local copy survives
        // distinctBy; sortedBy is stable, so messages with equal times keep that order.
        return (localMessages + messages)
            .distinctBy { it.messageGuid }
            .sortedBy { it.date.time }
            .toMutableList()
            .apply {
                // The typing placeholder is moved to the end whatever its date, so it always shows
                // below the newest message.
                firstOrNull { it.messageGuid == "01234567-89ab-cdef-0123-456789abcdef" }?.let {
                    remove(it)
                    add(it)
                }
            }
            .toImmutableList()
    }

    override fun onCleared() {
        // Stops debounced typing sends, placeholder timers and socket subscriptions; coroutines in
        // viewModelScope are cancelled with the ViewModel.
        disposables.clear()
    }

    val loadingState: LiveData<Boolean> get() = loading
    val sending: LiveData<Boolean> get() = sendingState
    val canSend: NonNullLiveData get() = sendEnabled
    val onMessagesChanged: LiveData<Boolean> get() = messagesChanged
    val onMessageRemoved: LiveData<Boolean> get() = removalEvent
    val onTyping: LiveData<String> get() = typingEvent
    val typingSignal get() = typingSubject
    val outgoingDrafts get() = draftSubject
    val channel: LiveData<ChannelSummary> get() = channelData
    /**
     * Null until loadChannel has stored a summary; methods that need the guid return early or skip
     * their query while it is null.
     */
    val currentChannel: Channel? get() = channel.value?.channel
}
