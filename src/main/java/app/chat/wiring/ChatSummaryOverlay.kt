/*
 * Builds and manages a full-screen chat overlay attached to an activity's window, listing up to
 * three cached channel summaries plus an extra "more" row. showFromAnchor checks the chat
 * permissions, defers through runDelayed, then calls showOverlay, which inflates the overlay once,
 * wires the chat button, adds the overlay to the decor view and observes the summary cache to
 * rebuild the list. Whether the summary shows depends on summaryEnabled, a non-empty cache and the
 * anchor's state; otherwise an InlineChatActivity host is finished. openChat and dismissIfVisible
 * toggle or fade out the same overlayLayout, and the inner adapter reads the shared
 * channelSummaryCache to decide whether to add the extra row.
 */
package app.chat.wiring

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.chat.models.ChannelSummary
import com.ralmetia.chat.utils.ChannelSummaryCache
import com.ralmetia.chat.utils.ChatUtils
import com.ralmetia.chatCompose.controllers.ChatComposeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.ChatListRowBinding
import databinding.ChatOverlayBinding
import javax.inject.Inject
import app.auth2.UserPermissions
import app.prefs.AppPreferences
import app.graphql.DimenIds
import app.graphql.ResourceIds
import res.ViewIds
import theme.ColorIds
import app.ui.util.fadeIn
import app.ui.util.fadeOut
import app.ui.util.hide
import app.ui.util.runDelayed
import app.ui.util.runLater
import app.ui.util.setRippleBackground
import app.ui.util.show

class ChatSummaryOverlay(val activity: SNAppCompatActivity,
                         val summaryEnabled: Boolean) {

    /**
     * These lateinit fields are filled by the inject call in init; reading any of them before that
     * throws.
     */
    @Inject lateinit var injector: AppPreferences
    @Inject lateinit var userPermissions: UserPermissions
    @Inject lateinit var channelSummaryCache: ChannelSummaryCache
    @Inject lateinit var chatUtils: ChatUtils
    /**
     * Decides whether finishActivity may finish the host and whether showFromAnchor fades the
     * overlay in by itself.
     */
    private val inlineChat = (activity is InlineChatActivity)

    /** a view for this class to open the chat summary. */
    private var scrimView: View? = null

    /**
     * Both stay null until showOverlay builds them, so every use goes through a safe call.
     */
    private var recyclerView: RecyclerView? = null
    private var overlayLayout: View? = null
    /** a flag to ensure we only aninamte opening the overlay once. */
    private var overlayShown = false

    init {
        GlobalApplication.getApplicationComponent().inject(this)
    }

    /**
     * Shows the overlay after a short delay if chat is allowed or enabled. The chat summary is only
     * made visible when there are conversations and the anchor is missing, hidden or has no height.
     */
    fun showFromAnchor(anchor: View?) {
        // Returns early only when both flags are off; either one alone lets the overlay proceed.
        if (!userPermissions.isFeatureEnabled("chatAllowed") &&
            !userPermissions.isFeatureEnabled("chatEnabled")) {
            return
        }

        // The lifecycle is checked again inside the deferred block because the activity may have
        // stopped in the meantime.
        runDelayed(activity, 100) {
            // Only continue while the activity is at least started.
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) { return@runDelayed }

            // showOverlay runs first so the views exist before scrimView and overlayLayout are
            // touched below.
            showOverlay()

            val noConversations = channelSummaryCache.summaries.isEmpty()
            val noAnchorToAnimateFrom = (anchor == null || anchor.visibility != View.VISIBLE || anchor.height == 0)
            // Example: summaryEnabled true, two cached summaries and an anchor of height 0 gives
            // true; the same case with a visible anchor of height 48 gives false and leads to
            // finishActivity.
            val showSummary = summaryEnabled && !noConversations && noAnchorToAnimateFrom
            scrimView?.visibility = if (showSummary) View.VISIBLE else View.GONE

            if (showSummary) {
                // Deferred via runLater; the summary container gets full width and a height equal
                // to the status bar height.
                activity.runLater {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            readStatusBarHeight())
                    overlayLayout?.let { ChatOverlayBinding.bind(it).summaryContainer.layoutParams = layoutParams }
                    overlayLayout?.apply {
                        requestLayout()
                        // overlayShown limits the automatic fade-in to the first pass in an inline
                        // chat host; other hosts rely on openChat to show the overlay.
                        if (inlineChat && !overlayShown) {
                            fadeIn()
                            overlayShown = true
                        }
                    }
                }
            }
            else {
                // In a non-inline host finishActivity returns at once, so this branch then only
                // leaves the scrim gone.
                finishActivity()
            }
        }
    }

    /** shows or dismisses the overlay view when the user has chosen to open the chat window. */
    fun openChat() {
        // With this flag on, ChatComposeActivity is started and the overlay is left untouched.
        if (userPermissions.isFeatureEnabled("contextual_chat_new_ui_mobile")) {
            activity.startActivity(Intent(activity, ChatComposeActivity::class.java))
        } else {
            overlayLayout?.apply {
                if (visibility == View.VISIBLE) {
                    fadeOut()
                }
                else {
                    fadeIn()
                }
            }
        }
    }

    /**
     * Attempts to dismiss the overlay view if it is currently showing.
     * Returns true if the overlay view was dismissed.
     */
    fun dismissIfVisible(): Boolean {
        // Returns true as soon as fadeOut is called; finishActivity is handed to fadeOut as its
        // completion block rather than run here.
        overlayLayout?.apply {
            if (visibility == View.VISIBLE) {
                fadeOut {
                    finishActivity()
                }
                return true
            }
        }

        return false
    }

    // region Private Methods //////////////////////////////////////////////////////////////////////
    private fun showOverlay() {
        // Both callbacks are empty, so the refresh result is ignored; new data reaches the list
        // through the observer registered below.
        if (userPermissions.isChannelSummaryAllowed()) {
            channelSummaryCache.getRefreshCompletable(false).subscribe({
                                                                           }, {})
        }
        // The overlay is built only while scrimView is null and chat is enabled for the activity.
        if (scrimView == null && activity.isChatEnabled()) {
            val binding: ChatOverlayBinding =
                    ChatOverlayBinding.inflate(activity.layoutInflater, null, false)

            overlayLayout = binding.root.apply {
                setBackgroundColor(ContextCompat.getColor(context, ColorIds.overlayBackground))
                // Starts transparent and hidden so that fadeIn has a state to animate from.
                alpha = 0f
                hide(this)
                // The empty listener makes the root clickable, so taps on it are consumed instead
                // of reaching the activity's views underneath.
                setOnClickListener {
                    // Do nothing
                }
                // Tapping the panel fades the overlay out and then finishes an inline host.
                binding.panel.setOnClickListener {
                    fadeOut {
                        finishActivity()
                    }
                }
            }

            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT)

            // Only the first three summaries are listed; the adapter adds a "more" row when the
            // cache holds more than that.
            val adapter = ChatSummaryAdapter(activity, channelSummaryCache.summaries.take(3))
            recyclerView = binding.recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                // Sets the top and end margins from dimension resources; the start and bottom
                // margins stay 0.
                lp.setMargins(0, resources.getDimensionPixelSize(DimenIds.chatSummaryTopMargin), resources.getDimensionPixelSize(DimenIds.chatSummaryEndMargin), 0)
                this.layoutParams = lp
            }

            // The activity's chat button becomes scrimView and toggles the overlay through
            // openChat.
            scrimView = activity.findViewById<View>(ViewIds.chatButton)?.apply {
                setOnClickListener {
                    openChat()
                }
            }

            (activity.window.decorView as FrameLayout).apply {
                // The decor view must be a FrameLayout or the cast throws ClassCastException; the
                // overlay fills it in both directions.
                addView(overlayLayout, layoutParams)
            }

            // The activity is the lifecycle owner, so updates stop once it is destroyed; each
            // change swaps in a new adapter over the current first three summaries, and the
            // emitted value is not used.
            channelSummaryCache.summariesLiveData.observe(activity, Observer { summariesChanged ->
                recyclerView?.adapter = ChatSummaryAdapter(activity, channelSummaryCache.summaries.take(3))
            })
        }
    }

    /**
     * Only an InlineChatActivity host is finished; passing 0, 0 to overridePendingTransition skips
     * the exit animation.
     */
    private fun finishActivity() {
        if (!inlineChat) return

        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Returns 0 in multi-window mode, and also when the platform "status_bar_height" dimension is
     * not found, because getIdentifier then yields 0.
     */
    private fun readStatusBarHeight(): Int {
        if (activity.isInMultiWindowMode) { return 0 }
        var result = 0
        val resourceId: Int = activity.resources.getIdentifier("status_bar_height", "dimen",
                "android")
        if (resourceId > 0) {
            result = activity.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
    // endregion ///////////////////////////////////////////////////////////////////////////////////

    inner class ChatSummaryAdapter(private val context: Context, private val data: List<ChannelSummary>) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * This field is shared across rows and reassigned from the row's tag on every bind, so it
         * only points at the row currently being bound.
         */
        private lateinit var chatListRowBinding: ChatListRowBinding

        /**
         * Example: five cached summaries with data of three gives 3 + 1 = 4 rows; two cached with
         * two in data gives 2 rows and no extra one.
         */
        override fun getItemCount(): Int =
                data.size + if (data.size == channelSummaryCache.summaries.size) 0 else 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            chatListRowBinding = holder.itemView.tag as ChatListRowBinding
            // The position equal to data.size is the extra row and maps to null.
            val dataInRow: ChannelSummary? = if (position == data.size) null else data[position]
            val row: View = holder.itemView

            if (dataInRow != null) {
                hide(chatListRowBinding.content.moreIcon)
                chatUtils.showAvatars(dataInRow.users, chatListRowBinding.content.root)
            }
            else {
                // Rows are recycled, so the extra row hides both avatars explicitly in case the
                // view last showed a channel.
                hide(chatListRowBinding.content.primaryAvatar)
                hide(chatListRowBinding.content.secondaryAvatar)
                show(chatListRowBinding.content.moreIcon)
            }
            val channel = dataInRow?.channel

            // A summary whose channel is null also falls back to the "more" title.
            if (dataInRow != null && channel != null) {
                chatListRowBinding.title.text = channel.displayName
            }
            else {
                chatListRowBinding.title.setText(ResourceIds.moreChatsTitle)
            }

            with(row) {
                // Every row starts ChatActivityStandalone; the channel_guid extra is added only
                // when both channel and guid are present, so the extra row opens it without one.
                setOnClickListener {
                    val intent = Intent(context, ChatActivityStandalone::class.java)
                    if (dataInRow != null) {
                        val channel = dataInRow.channel
                        if (channel != null && channel.guid != null) {
                            intent.putExtra("channel_guid", channel.guid)
                        }
                    }
                    activity.startActivity(intent)
                }
                setRippleBackground(row)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            chatListRowBinding =
                    ChatListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val row: LinearLayout = chatListRowBinding.root
            // Each row keeps its own binding so that rebinding updates that row's views.
            row.tag = chatListRowBinding

            // An anonymous ViewHolder is enough because views are reached through the binding
            // stored in the row's tag.
            return object : RecyclerView.ViewHolder(row) {}
        }
    }
}
