/*
 * Shows one chat channel as a scrolling message list with an entry field, and drives the hosting
 * ChatActivity's header, avatar chips, drawer lock and banner. onViewCreated binds the view,
 * observes the ViewModel's channel and starts the first load. onChannelLoaded then fills the
 * activity header, builds ChatAdapter and registers the remaining observers. Those observers
 * reassign the adapter's messages, which submits a snapshot list whose rows are drawn as system,
 * dots, sent or received messages. The atBottom field is written by the scroll listener and read
 * by every scroll decision, and onStart/onStop set and clear the channel GUID held by chatUtils.
 */
package com.ralmetia.chat.controllers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.chat.models.Attachment
import com.ralmetia.chat.models.ChannelSummary
import com.ralmetia.chat.models.ChatMessage
import com.ralmetia.chat.models.User
import com.ralmetia.chat.utils.ChannelSummaryCache
import com.ralmetia.chat.utils.ChatInputViewModel
import com.ralmetia.chat.utils.ChatUtils
import app.loans.ImageLoader
import databinding.AttachmentItemBinding
import databinding.FragmentChatInputBinding
import databinding.ChatMessageRowBinding
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch
import app.auth2.EnvironmentManager
import app.chat.ChatRepository
import okhttp3.internal.toImmutableList
import app.ui.util.currentItems
import app.ui.util.formatDateTime
import app.ui.util.hide
import app.ui.util.isAdapterEmpty
import app.ui.util.lastItem
import app.ui.util.orZero
import app.ui.util.resolveStringResourceFromView
import app.ui.util.setFadeVisible
import app.ui.util.setHtmlText
import app.ui.util.show
import app.graphql.DimenIds
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.di.ComponentInjector
import app.attrs2.ColorIdsA
import com.ralmetia.chat.utils.messageGuid
import com.ralmetia.chat.utils.fullNameValue
import com.ralmetia.chat.utils.fileUrlValue
import com.ralmetia.chat.utils.imageThumbnailUrlValue
import com.ralmetia.chat.utils.isFailed
import com.ralmetia.chat.utils.isDelivered
import com.ralmetia.chat.utils.isFromMe
import com.ralmetia.chat.utils.me

/**
 * [Fragment] containing a chat log for a user and an input field for writing chat messages.
 */
class ChatInputFragment : AbstractChatFragment() {

    /**
     * Used to watch the channel's stored chats and to delete a failed message before it is removed
     * or retried.
     */
    @Inject
    lateinit var chatDAO: ChatRepository
    @Inject
    lateinit var picasso: ImageLoader
    /**
     * Supplies the environment name that is prefixed to attachment and thumbnail URLs.
     */
    @Inject
    lateinit var envCache: EnvironmentManager
    /**
     * Receives the open channel GUID while the fragment is started and renders the avatar chips.
     */
    @Inject
    lateinit var chatUtils: ChatUtils
    /**
     * Only its lastToken is read, as the entry field's disclaimer text.
     */
    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    /**
     * Bound in onViewCreated, so it must not be read before that call.
     */
    private lateinit var binding: FragmentChatInputBinding

    /**
     * Whether the list can no longer scroll down; starts true so the first layouts keep the newest
     * message in view.
     */
    private var atBottom: Boolean = true

    /**
     * Scoped to the fragment, so its LiveData and message lists survive view recreation.
     */
    private val viewModel: ChatInputViewModel by viewModels()

    /**
     * Read once from the arguments; a missing "channel_guid" gives an empty string, which
     * onViewCreated treats as nothing to load.
     */
    private val channelGuid: String by lazy {
        requireArguments().getString("channel_guid") ?: ""
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectChatInputFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.fragmentChatInput, container, false)
    }

    /**
     * The GUID is set while the fragment is started and cleared to null in onStop, so chatUtils
     * only holds it while this chat is on screen.
     */
    override fun onStart() {
        super.onStart()
        chatUtils.setChannelGuid(channelGuid)
    }

    override fun onStop() {
        super.onStop()
        chatUtils.setChannelGuid(null)
    }

    /**
     * Everything besides the channel observer is wired in onChannelLoaded, because the adapter
     * needs the channel's user count.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentChatInputBinding.bind(view)

        viewModel.channel.observe(viewLifecycleOwner, ::onChannelLoaded)

        binding.messageEntry.requestFocus()

        // The channel is loaded only on first creation. viewModels() keeps the ViewModel across
        // recreation and back-stack returns, so its data is already there.
        if (savedInstanceState == null && viewModel.channel.value == null) {
            val initialChannel = channelGuid
            if (initialChannel.isNotBlank()) {
                viewModel.init(initialChannel)
            }
        }
    }

    /**
     * Runs on each channel emission. It rebuilds the activity's avatar chips and title, creates a
     * new adapter and layout manager, and registers the list observers.
     */
    private fun onChannelLoaded(channel: ChannelSummary) {
        val visibleUsers = channel.users.filter { !it.me }

        val numUsers: Int
        val extraUsers: Int
        // Up to five other users get a chip each; beyond five only four chips are shown and a
        // fifth counter chip stands for the rest, e.g. 7 users give 4 chips plus a count of 3.
        if (visibleUsers.size <= 5) {
            numUsers = visibleUsers.size
            extraUsers = 0
        } else {
            numUsers = 4
            extraUsers = visibleUsers.size - 4
        }

        val previewUsers = visibleUsers.subList(0, numUsers)

        // The counter is capped at two digits: 120 users give extraUsers 116, shown as 99.
        val extraUsersString = min(99, extraUsers)

        // set up the avatar view for this chat thing
        val container = chatActivity?.binding?.avatarContainer
        if (container != null) {
            // The activity's container outlives this view, so the chips of an earlier load go first.
            container.removeAllViews()
            for ((i, user) in previewUsers.withIndex()) {
                addIndicatorChip(container, i, user)
            }

            if (visibleUsers.size > 5) {
                // The count is split into digits: 26 gives first "2" and second "6", while 3 gives
                // "3" and an empty second part.
                val (first, second) = if (extraUsersString >= 10) {
                    (extraUsersString / 10).toString() to (extraUsersString % 10).toString()
                } else {
                    extraUsersString.toString() to ""
                }

                // The counter chip sits in the fifth slot as a User whose first name is the
                // leading digit and last name "+", with the second digit passed as the chip's
                // status text.
                addIndicatorChip(container, 4, User(firstName = first, lastName = "+"), second)
            }
        }
        chatActivity?.chatUserAdapter?.setItems(visibleUsers)

        // Any count other than one other user, including zero, counts as a group chat; with
        // exactly one, the title is that user's full name.
        val groupChat = visibleUsers.size != 1
        chatActivity?.binding?.titleText?.text = if (groupChat) {
            getString(ResourceIds.groupChatTitle, visibleUsers.size)
        } else {
            visibleUsers.first().fullNameValue
        }

        // The optional "initial_message" is wrapped in an AtomicReference so the adapter can hand
        // it to the draft stream just once.
        val initialPrompt = arguments?.getString("initial_message")

        // The adapter starts with the ViewModel's combinedMessages. Its messages setter is not run
        // here, so the ListAdapter's own list stays empty until refresh, updateMessageHistory or
        // onMessageSent assigns it.
        val chatAdapter = ChatAdapter(binding.messageList, viewModel.combinedMessages, groupChat, AtomicReference(initialPrompt))

        binding.messageList.adapter = chatAdapter
        val layoutManager = LockedLinearLayoutManager(requireContext())
        // Only one row is prefetched ahead.
        layoutManager.initialPrefetchItemCount = 1
        binding.messageList.layoutManager = layoutManager

        // Every sending emission resets the entry and header through onFlagChanged, whatever the
        // value.
        viewModel.sending.observe(viewLifecycleOwner) {
            onFlagChanged()
        }

        viewModel.onMessagesChanged.observe(viewLifecycleOwner) {
            chatAdapter.refresh()
        }

        // The removal event's Boolean becomes forceScroll, which scrolls to the last row even when
        // the list is not at the bottom.
        viewModel.onMessageRemoved.observe(viewLifecycleOwner, chatAdapter::updateMessageHistory)

        // The typing event carries a GUID; onMessageSent gets the atBottom value read at the time
        // the event arrives.
        viewModel.onTyping.observe(viewLifecycleOwner) {
            chatAdapter.onMessageSent(it, atBottom)
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            onProgressChanged(it)
        }

        // canSend is cast to Boolean and controls the activity banner's fade visibility.
        viewModel.canSend.observe(viewLifecycleOwner) {
            onBannerVisibilityChanged(it as Boolean)
        }

        // A file imported in the activity is passed to the ViewModel as an attachment to send, and
        // a null value is passed on as is.
        chatActivity?.chatViewModel?.importedFile?.observe(viewLifecycleOwner) {
            onChatStateChanged(it)
        }

        // Stored chats for this channel are merged into the ViewModel's local messages on every
        // change.
        chatDAO.observeChat(channelGuid).observe(viewLifecycleOwner) {
            onSuggestionsUpdated(it)
        }

        // When the root's bottom edge moves, for example as the keyboard opens, the list is kept
        // pinned to the last row if it was at the bottom.
        binding.chatRoot.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            // scroll down if recycler view height changes
            if (bottom != oldBottom) {
                // atBottom is read before posting, because scrolls during the relayout can change
                // it before the posted block runs.
                val wasAtBottom = atBottom

                postToHandler {
                    if (wasAtBottom) {
                        binding.messageList?.scrollToPosition(chatAdapter.messages.size - 1)
                    }
                }
            }
        }

        binding.messageEntry?.let {
            it.show()

            // The entry view gets the ViewModel's typing and draft subjects; pushing text into
            // outgoingDrafts later fills the entry.
            it.setIndicatorsSubject(viewModel.typingSignal)
            it.setMessageTextSubject(viewModel.outgoingDrafts)

            it.setDisclaimerText(channelSummaryCache.lastToken)
        }

        chatActivity?.binding?.header?.apply {
            goBackButton.visibility = View.VISIBLE
            headerInfo.root.visibility = View.GONE
        }

        // The drawer stays locked closed while the chat is shown.
        chatActivity?.binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Posted so that canScrollVertically sees the settled scroll position. Reaching
                // the top asks for older messages, and reaching the bottom marks the channel read.
                postToHandler {
                    val atTop = !recyclerView.canScrollVertically(-1)
                    atBottom = !recyclerView.canScrollVertically(1)

                    if (atTop) {
                        viewModel.loadMoreMessages()
                    }

                    if (atBottom) {
                        viewModel.markChannelRead()
                    }
                }
            }
        })

        // currentChannel may be null here, in which case the format gets null as its argument.
        binding.channelName.text = getString(ResourceIds.channelNameFormat, viewModel.currentChannel?.displayName)

        // Posted so that the listener goes onto the activity's input after the current layout
        // pass. Focusing that input pops this fragment and opens ChatCreationFragment.
        postToHandler {
            chatActivity?.binding?.messageInput?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val chatActivity = chatActivity ?: return@OnFocusChangeListener

                    chatActivity.supportFragmentManager.popBackStackImmediate()

                    chatActivity.openFragment(ChatCreationFragment())
                }
            }
        }

        // The header is shown unless "show_chips" is true. Missing arguments also leave it hidden,
        // because null == true is false.
        updateHeaderVisibility(arguments?.getBoolean("show_chips")?.not() == true)
    }

    private fun onChatStateChanged(importedFile: Pair<String, String>?) {
        viewModel.sendAttachment(importedFile)
    }

    private fun onSuggestionsUpdated(messages: List<ChatMessage>) {
        viewModel.updateLocalMessages(messages)
    }

    /**
     * After each sending change the list scrolls toward the newest message, the header comes back,
     * the import state is cleared and the entry is emptied.
     */
    private fun onFlagChanged() {
        scrollToLatest()
        updateHeaderVisibility(true)
        chatActivity?.chatViewModel?.clearImportState()

        binding.messageEntry.clearInput()
        binding.messageEntry.resetEntry()
    }

    private fun onProgressChanged(show: Boolean) {
        binding.chatProgress.isVisible = show
    }

    private fun onBannerVisibilityChanged(show: Boolean) {
        chatActivity?.binding?.bannerContainer?.setFadeVisible(show)
    }

    /**
     * Only failed messages get a listener, so clicks on other rows are switched off by passing
     * null.
     */
    private fun createRetryListener(chatMessage: ChatMessage): View.OnClickListener? {
        return if (chatMessage.isFailed) {
            View.OnClickListener {
                showNotDeliveredSheet(chatMessage, it)
            }
        } else {
            null
        }
    }

    /**
     * The sheet's callback deletes the stored chat and drops the message from the ViewModel. If
     * retry was chosen, it puts the text back into the entry through outgoingDrafts.
     */
    private fun showNotDeliveredSheet(chatMessage: ChatMessage, view: View?) {
        ChatNotDeliveredBottomSheet.newInstance(parentFragmentManager) { retrySend ->
            lifecycleScope.launch {
                chatDAO.deleteChat(chatMessage.messageGuid)

                viewModel.removeMessage(chatMessage)

                if (retrySend) {
                    viewModel.outgoingDrafts.onNext(chatMessage.text)
                }
            }
        }
    }

    /**
     * At the bottom, it animates by the last row's height. Otherwise it smooth-scrolls to the end
     * only when the user is already near it.
     */
    private fun scrollToLatest() {
        val layoutManager = binding.messageList.layoutManager as? LockedLinearLayoutManager
        val adapter = binding.messageList.adapter as? ChatAdapter

        if (layoutManager != null && !adapter.isAdapterEmpty) {
            require(adapter != null)

            if (atBottom) {
                adapter.scrollToBottom()
                return
            }

            val latestMessage = adapter.currentItems.lastItem
            // The margin is 3 rows when the last item has the fixed GUID that onBindViewHolder
            // draws as the dots row, and 2 otherwise.
            val flag = if (latestMessage.messageGuid == "01234567-89ab-cdef-0123-456789abcdef") 3 else 2

            // With 20 items and a margin of 2, a scroll only happens when row 18 or later is
            // visible.
            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
            if (lastItemPosition >= adapter.itemCount - flag) {
                postToHandler {
                    binding.messageList.smoothScrollToPosition(viewModel.combinedMessages.size - 1)
                }
            }
        }
    }

    /**
     * The activity's header and contact entry layout are always shown in opposite states, and the
     * entry is cleared each time.
     */
    private fun updateHeaderVisibility(visible: Boolean) {
        chatActivity?.binding?.apply {
            this.chatHeader.isVisible = visible
            this.contactEntryLayout.isVisible = !visible
        }

        binding.messageEntry.clearInput()
    }

    /**
     * Each message is replaced by its snapshot, and the result is stored as an immutable list so
     * later changes to the source do not reach the adapter.
     */
    private fun List<ChatMessage>.mapToTexts(): List<ChatMessage> {
        return map { it.snapshot() }.toImmutableList()
    }

    /**
     * Chips overlap in a FrameLayout: each is pushed right by the offset dimension times its
     * position, so slot 4 sits four offsets in.
     */
    private fun addIndicatorChip(container: FrameLayout, position: Int, user: User, status: String = "") {
        val imageView = layoutInflater.inflate(LayoutRes.avatarChip, container, false)

        val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.marginStart = imageView.resources.getDimensionPixelSize(DimenIds.avatarChipOffset) * position

        imageView.layoutParams = layoutParams

        chatUtils.showAvatars(listOf(user), imageView, true, status)

        container.addView(imageView)
    }

    /**
     * Inner class, so it reads the fragment's viewModel, binding, atBottom and helpers directly.
     * Rows are plain ViewHolders that are rebound through ChatMessageRowBinding on every bind.
     */
    inner class ChatAdapter(
        private val recyclerView: RecyclerView,
        messages: List<ChatMessage>,
        private val isGroupChat: Boolean,
        private val queuedMessage: AtomicReference<String?>
    ) : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ChatMessage>() {
        /**
         * Rows count as the same item only when the two messages are equal.
         */
        override fun areItemsTheSame(
            oldItem: ChatMessage,
            newItem: ChatMessage
        ): Boolean {
            return oldItem == newItem
        }

        /**
         * Contents count as unchanged when GUID, delivered and failed flags all match, so only
         * those changes make DiffUtil rebind a kept row.
         */
        override fun areContentsTheSame(
            oldItem: ChatMessage,
            newItem: ChatMessage
        ): Boolean {
            return (oldItem.messageGuid == newItem.messageGuid && oldItem.isDelivered == newItem.isDelivered
                    && oldItem.isFailed == newItem.isFailed)
        }
    }) {
        // Each assignment also toggles the fragment's empty-state view.
        var messages: List<ChatMessage> = messages
            set(value) {
                // The same list is stored and submitted. getItemCount and onBindViewHolder read the
                // ListAdapter's own list, which changes when its diff completes.
                val list = value.mapToTexts()
                field = list

                submitList(list)

                binding.emptyState.isVisible = list.isEmpty()
            }
        private val inflater: LayoutInflater = LayoutInflater.from(recyclerView.context)

        // The part of the current scroll animation already applied, in pixels.
        private var scrollOffset = 0

        // Posted 100 ms later so the newest row is laid out. The animation then scrolls by the
        // height of the last attached child, or 0 if there is none.
        fun scrollToBottom() = postToHandler(100) {
            scrollOffset = 0

            recyclerView.layoutManager?.run {
                val lastChild = this.getChildAt(childCount - 1)
                // ObjectAnimator finds setScrollAnimation by name through reflection, which is why
                // that method carries @Keep.
                val animation = ObjectAnimator.ofInt(this@ChatAdapter, "ScrollAnimation",
                    0, lastChild?.height.orZero())

                animation.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                animation.start()
            }
        }

        // The count comes from ListAdapter's own list, so the rows agree with the changes its diff
        // reports.
        override fun getItemCount(): Int {
            return currentList.size
        }

        // The Boolean comes from onMessageRemoved. Here the bottom check uses the list itself, not
        // the shared atBottom field.
        fun updateMessageHistory(forceScroll: Boolean) {
            messages = viewModel.combinedMessages

            val newPosition = messages.size - 1
            val atBottom = !recyclerView.canScrollVertically(1)

            if (forceScroll || atBottom) {
                recyclerView.scrollToPosition(newPosition)
            }

            // getAndSet(null) makes the initial message reach the draft stream on the first call
            // only.
            queuedMessage.getAndSet(null)?.let {
                viewModel.outgoingDrafts.onNext(it)
            }
        }

        fun refresh() {
            messages = viewModel.combinedMessages

            scrollToLatest()
        }

        // Turns absolute animated offsets into deltas: offsets 0, 40, 90, 120 scroll by 40, 50 and
        // 30 pixels.
        @Keep
        fun setScrollAnimation(offset: Int) {
            val dY = offset - scrollOffset

            scrollOffset = offset

            recyclerView.scrollBy(0, dY)
        }

        // Scrolls only when the list was at the bottom and the event's GUID is the fixed GUID that
        // marks the dots row.
        fun onMessageSent(oldGuid: String, atBottom: Boolean) {
            messages = viewModel.combinedMessages

            if (atBottom && oldGuid == "01234567-89ab-cdef-0123-456789abcdef") {
                scrollToBottom()
            }
        }

        private fun scrollToPosition(position: Int) {
            binding.messageList.scrollToPosition(position)
        }

        // The view's context must be a ChatActivity, or the cast throws. The image URL is the
        // environment name followed by the attachment's file URL.
        private fun onAttachmentClicked(view: View, attachment: Attachment) {
            val chatActivity = view.context as ChatActivity

            chatActivity.openFragment(ImageViewerFragment.newInstance(chatActivity, envCache.getEnvName() + attachment.fileUrlValue), addToBackStack = false)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(LayoutRes.chatMessageRow, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        // Rows are recycled, so each branch clears the views that belong to the other message
        // kinds before it binds its own.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = getItem(position)
            // The first row is compared with ChatMessage.EMPTY, so its fields decide whether the
            // first date and sender name appear.
            val previousMessage = if (position == 0) ChatMessage.EMPTY else getItem(position - 1)

            val rowView = holder.itemView
            val binding = ChatMessageRowBinding.bind(rowView)

            // START: Show a date occasionally
            val moreThanOneHour = message.date.time > previousMessage.date.time + 3600000

            // 3600000 ms is one hour: a message more than an hour after the previous one gets a
            // date label.
            if (moreThanOneHour) {
                binding.chatDate.show()

                val messageDate = formatDateTime(message.date)
                binding.chatDate.text = resolveStringResourceFromView(messageDate, rowView)
            } else {
                binding.chatDate.hide()
                binding.chatDate.text = null
            }

            // Show the name of the received message if it's a group chat and a date is shown or the
            // current message is from someone different to the previous message
            val showSender = isGroupChat && (binding.chatDate.isVisible || message.name != previousMessage.name)
            // END

            // The row keeps its flag, so a rebind stops the dots' chain an earlier bind started.
            (rowView.tag as? AtomicBoolean)?.set(false)
            val fadingIn = AtomicBoolean().also { rowView.tag = it }

            // START: Check if message is system, typing or received or sent
            when {
                message.isSystemMessage -> {
                    resetTextView(rowView, binding)
                    resetNameViews(rowView, binding)
                    bindSystemMessage(rowView, message, binding)
                    resetReadReceipt(rowView, fadingIn, binding)
                }

                message.messageGuid == "01234567-89ab-cdef-0123-456789abcdef" -> {
                    resetTextView(rowView, binding)
                    resetNameViews(rowView, binding)
                    resetSystemMessage(rowView, binding)
                    showTypingIndicator(rowView, fadingIn, binding)
                }

                message.isFromMe -> {
                    bindMessageText(rowView, message, binding)
                    resetNameViews(rowView, binding)
                    resetSystemMessage(rowView, binding)
                    resetReadReceipt(rowView, fadingIn, binding)
                }

                else -> {
                    resetTextView(rowView, binding)
                    bindReceivedSender(rowView, message, showSender, binding)
                    resetSystemMessage(rowView, binding)
                    resetReadReceipt(rowView, fadingIn, binding)
                }
            }

            // The error row is visible only for failed messages, and its click opens the retry
            // sheet.
            binding.messageRoot.isVisible = message.isFailed
            binding.messageRoot.setOnClickListener(createRetryListener(message))

            // Delivered is checked first, so a message flagged both delivered and failed shows as
            // delivered.
            binding.statusText.apply {
                when {
                    message.isDelivered -> {
                        show()
                        setText(ResourceIds.messageDelivered)
                        setTextColor(ContextCompat.getColor(requireContext(), ColorIdsA.deliveredTextColor))
                    }

                    message.isFailed -> {
                        show()
                        setText(ResourceIds.messageNotDelivered)
                        setTextColor(ContextCompat.getColor(requireContext(), ColorIdsA.failedTextColor))
                    }

                    else -> {
                        hide()
                        text = ""
                    }
                }
                setOnClickListener(createRetryListener(message))
            }

            // True when the sender matches the previous row, on the first row, after an hour-long
            // gap, or when the sender name is shown; startOfMessageGroup is visible only when all
            // of these are false.
            val startOfGroup = message.name == previousMessage.name || previousMessage === ChatMessage.EMPTY ||
                moreThanOneHour || showSender

            binding.startOfMessageGroup.isVisible = !startOfGroup

            // Cleared first because a recycled row still holds the previous message's attachment
            // views.
            val attachmentsContainer = binding.attachments
            attachmentsContainer.removeAllViews()

            message.attachments.forEach { attachment ->
                val attachmentView: View = layoutInflater.inflate(LayoutRes.attachmentItem, attachmentsContainer, false)
                val attachmentBinding = AttachmentItemBinding.bind(attachmentView)

                (attachmentView.layoutParams as LinearLayout.LayoutParams).let {
                    // Attachments line up with their bubble: at the end for the user's own
                    // messages and at the start for received ones.
                    it.gravity = (if (message.isFromMe) Gravity.END else Gravity.START)
                    attachmentView.layoutParams = it
                }

                attachmentBinding.thumbnail.setOnClickListener {
                    onAttachmentClicked(attachmentView, attachment)
                }

                val fileUrl = envCache.getEnvName() + attachment.imageThumbnailUrlValue

                // When the thumbnail loads, its spinner is hidden. If the fragment is at the
                // bottom, the list is scrolled again, since the image can make the row taller.
                picasso.loadInto(this@ChatInputFragment, fileUrl, attachmentBinding.thumbnail) {
                    attachmentBinding.progress.hide()

                    if (atBottom) {
                        postToHandler {
                            scrollToPosition(messages.size - 1)
                        }
                    }
                }

                attachmentsContainer.addView(attachmentView)
            }
        }

        private fun resetTextView(rowView: View, binding: ChatMessageRowBinding): TextView {
            val messageBody = binding.messageBody

            messageBody.hide()
            messageBody.text = null
            messageBody.setOnClickListener(null)

            return messageBody
        }

        // The name is shown only when showSender is true. A received message with empty text hides
        // the name and clears the text.
        private fun bindReceivedSender(rowView: View, message: ChatMessage, showSender: Boolean, binding: ChatMessageRowBinding) {
            binding.receivedMessageName.isVisible = showSender
            binding.receivedMessageName.text = message.name

            if (message.text.isEmpty()) {
                binding.receivedMessageName.hide()
                binding.messageText.text = null
            } else {
                binding.messageText.show()
                binding.messageText.text = message.text
            }
        }

        // An own message with empty text is cleared like a hidden row. Failed messages cannot be
        // selected, so their click opens the retry sheet instead.
        private fun bindMessageText(rowView: View, message: ChatMessage, binding: ChatMessageRowBinding) {
            if (message.text.isEmpty()) {
                resetTextView(rowView, binding)
                return
            }

            val messageBody = binding.messageBody

            messageBody.apply {
                show()
                text = message.text
                setTextIsSelectable(!message.isFailed)
                setOnClickListener(createRetryListener(message))
            }
        }

        // System text is rendered as HTML, and an empty text hides its container.
        private fun bindSystemMessage(rowView: View, message: ChatMessage, binding: ChatMessageRowBinding) {
            if (message.text.isEmpty()) {
                binding.systemMessageContainer.hide()
                binding.systemMessage.text = null
            } else {
                binding.systemMessageContainer.show()
                binding.systemMessage.setHtmlText(message.text)
            }
        }

        private fun resetSystemMessage(rowView: View, binding: ChatMessageRowBinding) {
            binding.systemMessageContainer.hide()
            binding.systemMessage.text = null
        }

        // Setting the flag to false ends any dots animation this row's bind began.
        private fun resetReadReceipt(rowView: View, fadingIn: AtomicBoolean, binding: ChatMessageRowBinding) {
            fadingIn.set(false)
            binding.typingIndicator.hide()
        }

        private fun resetNameViews(rowView: View, binding: ChatMessageRowBinding) {
            binding.messageText.hide()
            binding.receivedMessageName.hide()

            binding.receivedMessageName.text = null
            binding.messageText.text = null
        }

        // All three dots start fully opaque before the fade sequence starts.
        private fun showTypingIndicator(rowView: View, fadingIn: AtomicBoolean, binding: ChatMessageRowBinding) {
            binding.typingIndicator.show()

            listOf(binding.textOne, binding.textTwo, binding.textThree).forEach { item ->
                item.alpha = 1f
            }

            fadingIn.set(true)

            // The dots fade out one after another and then fade back in the same order, at 150 ms
            // each, so one cycle lasts 900 ms.
            val fadeInAndOut = listOf(
                binding.textOne to 0F,
                binding.textTwo to 0F,
                binding.textThree to 0F,
                binding.textOne to 1F,
                binding.textTwo to 1F,
                binding.textThree to 1F
            ).toMutableList()

            // Handle fade in and fade out for ellipsis
            runQueuedAnimation(fadeInAndOut, fadingIn)
        }

        private fun runQueuedAnimation(fadeList: MutableList<Pair<TextView, Float>>, fadingIn: AtomicBoolean) {
            // The chain keeps going only while the flag it was given stays true. Each bind stops
            // the row's earlier flag and creates a new one, and resetReadReceipt sets that new one
            // to false.
            if (!fadingIn.get()) return
            // The list is used as a rotating queue: the head is moved to the tail before it runs,
            // so the sequence repeats.
            val item = fadeList.first()

            fadeList.remove(item)
            fadeList.add(item)

            fadeThenRun(item.first, item.second, fadeList, fadingIn)
        }

        // Starts one alpha animation and, when it ends, runs the next queued step. The chain of
        // listeners goes on until runQueuedAnimation sees the flag is false.
        private fun fadeThenRun(
            view: View,
            alpha: Float,
            fadeInAndOut: MutableList<Pair<TextView, Float>>,
            fadingIn: AtomicBoolean
        ) {
            view.animate().alpha(alpha).setDuration(150).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    runQueuedAnimation(fadeInAndOut, fadingIn)
                }
            })
        }
    }

    /**
     * Identical to LinearLayoutManager except that predictive item animations are turned off for
     * this list.
     */
    private class LockedLinearLayoutManager(
        context: Context,
        @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false
    ) : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }
}
