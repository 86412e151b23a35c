/*
 * Shows the user's chat channels as a scrolling list backed by a shared summary cache, and opens a
 * channel or the chat-creation screen on tap. onViewCreated wires the list, the create button and
 * pull-to-refresh, and first shows whatever summaries the cache already holds. loadChannels then
 * asks the cache to refresh off the main thread, and refreshList pushes the result into
 * ChatListAdapter and toggles the empty view. Scrolling to the bottom hands a LoadMoreOnBottom
 * check to postToHandler, which requests the next page. chatUtils push is switched off from
 * onStart to onStop.
 */
package com.ralmetia.chat.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.chat.models.ChannelSummary
import com.ralmetia.chat.utils.ChannelSummaryCache
import com.ralmetia.chat.utils.ChatUtils
import com.ralmetia.chat.utils.SNChatServiceProvider
import databinding.ItemChatListBinding
import databinding.FragmentChatListBinding
import resources.Colors
import app.di.ComponentInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.auth2.UserPermissions
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import text.setTextFromResource
import app.ui.util.format
import app.ui.util.hide
import app.ui.util.resolveStringResourceFromView
import app.ui.util.setRippleBackground

class ChatListFragment: AbstractChatFragment() {

    @Inject
    lateinit var chatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var chatUtils: ChatUtils

    /**
     * Bound in onViewCreated; onStart, loadChannels and refreshList all read it, which works
     * because a fragment's view is created before onStart.
     */
    private lateinit var binding: FragmentChatListBinding

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectChatListFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_chat_list, container,false)
    }

    override fun onStart() {
        super.onStart()
        // Loads only while the cache holds no cursor; once one exists, onViewCreated shows the
        // cached summaries, and further loads come from pull-to-refresh or scrolling.
        if (channelSummaryCache.cursor == null) {
            loadChannels(false)
        }
        // Turned off here and back on in onStop, so it stays off exactly while the fragment is
        // started.
        chatUtils.setPushEnabled(false)
    }
    override fun onStop() {
        super.onStop()
        chatUtils.setPushEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentChatListBinding.bind(view)
        val adapter = ChatListAdapter()
        binding.chatList.adapter = adapter
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.chatList.apply {
            this.adapter = adapter
            this.layoutManager = layoutManager
        }
        // Shows the cached summaries at once, before any refresh finishes.
        adapter.submitSummaries(channelSummaryCache.summaries)
        binding.scrollView.setOnScrollChangeListener(this::onScrollChanged)
        // The same permission check picks the empty-state text below, so the button and the text
        // always agree.
        if (userPermissions.isCreateChatHidden()) {
            binding.createChatButton.hide()
        } else {
            with(binding.createChatButton) {
                setRippleBackground()
                setOnClickListener { onCreateChatClick() }
            }
        }
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh)
        val stringResource = if (userPermissions.isCreateChatHidden()) {
            ResourceIds.empty_chat_list_no_create
        } else {
            ResourceIds.empty_chat_list
        }
        setTextFromResource(binding.emptyStateText, stringResource)
        // Inside run, binding resolves to the activity's binding: the host's back button is
        // hidden, its title bar shown and its drawer unlocked.
        chatActivity?.run {
            binding.chatLayout.goBackButton.visibility = View.GONE
            binding.chatLayout.titleBar.root.visibility = View.VISIBLE
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
        // Reads the cache's summaries rather than the emitted value; bound to viewLifecycleOwner,
        // so it stops when the view is destroyed.
        channelSummaryCache.summariesLiveData.observe(viewLifecycleOwner) {
            adapter.submitSummaries(channelSummaryCache.summaries)
        }
    }

    /**
     * The scroll offsets are ignored. The bottom check is handed to postToHandler rather than run
     * inline, and it calls loadChannels(true) only when the view has left the top and cannot
     * scroll further down.
     */
    private fun onScrollChanged(scrollView: NestedScrollView, x: Int, y: Int, ox: Int, oy: Int) {
        val loader = LoadMoreOnBottom(scrollView, this)
        postToHandler { loader() }
    }

    private fun onCreateChatClick() {
        chatActivity?.openReplacingContent(ChatCreationFragment())
    }

    private fun onRefresh() {
        // Sets the spinner directly because loadChannels only does so when the cache already has a
        // cursor.
        binding.swipeRefresh.isRefreshing = true
        loadChannels(false)
    }

    /**
     * loadMore is passed straight to the cache. onStart and onRefresh pass false, and the
     * bottom-of-scroll check passes true. The work runs on the io scheduler and both outcomes
     * arrive on the main thread, so the callbacks may touch views.
     */
    fun loadChannels(loadMore:Boolean) {
        if (channelSummaryCache.cursor != null) {
            binding.swipeRefresh.isRefreshing = true
        }
        val disposable = channelSummaryCache.getRefreshCompletable(loadMore)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::refreshList, object: (Throwable) -> Unit {
                // On failure only the spinner stops and the error is logged; the list and empty
                // view keep their previous state.
                override fun invoke(e: Throwable) {
                    binding.swipeRefresh.isRefreshing = false
                    logUtils.logError(e)
                }
            })
        addViewModelDisposable(disposable)
    }

    private fun refreshList() {
        binding.swipeRefresh.isRefreshing = false
        (binding.chatList.adapter as? ChatListAdapter)?.submitSummaries(
            channelSummaryCache.summaries
        )
        // Decided from the cache, not the adapter's list, because ListAdapter may still be diffing
        // the new list in the background.
        binding.emptyView.visibility = if (channelSummaryCache.summaries.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Rows are matched by channel guid, so a channel whose fields change is redrawn in place
     * rather than removed and reinserted. ChannelSummary's equals then decides whether that redraw
     * is needed.
     */
    inner class ChatListAdapter :
        ListAdapter<ChannelSummary, ChatListAdapter.ChatListViewHolder>(
            object : DiffUtil.ItemCallback<ChannelSummary>() {
            override fun areItemsTheSame(oldItem: ChannelSummary, newItem: ChannelSummary): Boolean {
                return oldItem.channel.guid == newItem.channel.guid
            }

            override fun areContentsTheSame(oldItem: ChannelSummary, newItem: ChannelSummary): Boolean {
                return oldItem == newItem
            }

        }) {

        // Built once from the fragment's context, so the adapter must be created while the
        // fragment is attached, as onViewCreated does.
        private val inflater = LayoutInflater.from(requireContext())
        // The summaries last submitted. getItemCount and onBindViewHolder read the ListAdapter's own
        // list, which changes when its diff completes, so the rows agree with the changes it reports.
        private var items: List<ChannelSummary> = listOf()

        fun submitSummaries(summaries: List<ChannelSummary>) {
            items = summaries
            submitList(summaries)
        }

        override fun getItemCount(): Int {
            return currentList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatListViewHolder {
            val view = inflater.inflate(LayoutRes.item_chat_list, parent, false)
            return ChatListViewHolder(view)
        }

        override fun onBindViewHolder(holder: ChatListViewHolder, position: Int) {
            val channelSummary = getItem(position)
            val view = holder.itemView
            // The row binding is looked up again on each bind because ChatListViewHolder keeps no
            // references to its views.
            with(ItemChatListBinding.bind(view)) {
                chatUtils.showAvatars(channelSummary.users, avatars.root)
                with(channelSummary.channel) {
                    title.text = displayName
                    timestamp.text = resolveStringResourceFromView(updatedAt.format(), view)
                    // The failure check comes first, so it wins even over a present preview. A
                    // failure at time 5000 with updatedAt 5000 shows not delivered, while
                    // updatedAt 6000 falls through to the preview. A null or blank preview shows
                    // the placeholder, with the display name filled in.
                    status.run {
                        // A failure newer than the last update marks the chat as not delivered
                        if (lastFailedMessage.time >= updatedAt.time) {
                            text = getString(ResourceIds.message_not_delivered)
                            val color = ContextCompat.getColor(context, Colors.chat_preview_text)
                            setTextColor(color)
                        } else if (previewText.isNullOrBlank()) {
                            text = getString(ResourceIds.chat_preview_placeholder, displayName)
                            val color = ContextCompat.getColor(context, Colors.chat_preview_placeholder_text)
                            setTextColor(color)
                        } else {
                            text = previewText
                            val color = ContextCompat.getColor(context, Colors.chat_preview_text)
                            setTextColor(color)
                        }
                    }
                    // INVISIBLE keeps the dot's space, so read and unread rows line up the same.
                    unreadDot.visibility = if (unread) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
                // The listener is replaced on every bind, so a recycled row opens the summary it
                // currently shows.
                view.setOnClickListener { openChannel(channelSummary, it) }
            }
            view.setRippleBackground()
        }

        // Replaces the current content with ChatInputFragment, passing the channel guid under the
        // key channel_guid.
        private fun openChannel(channelSummary: ChannelSummary, view: View) {
            chatActivity?.openReplacingContent(
                ChatInputFragment().withArguments("channel_guid" to channelSummary.channel.guid)
            )
        }

        inner class ChatListViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
