/*
 * Lets the user pick chat recipients as chips and then start a chat. Text typed in the activity's
 * search field goes to viewModel.searchQuerySubject, and the suggestions that come back through
 * suggestedChips fill ChatUserAdapter. Tapping a suggestion, or sending from the keyboard, calls
 * addUser, which records the user in the activity-scoped view model and draws a chip in the
 * activity's chipContainer. Because that view model outlives the view, onViewCreated rebuilds the
 * chips from selectedChips, and onDestroyView removes the listeners it put on the activity's
 * search field. When createdChannel emits, openChatInput replaces this screen with
 * ChatInputFragment.
 */
package com.ralmetia.chat.controllers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import com.ralmetia.chat.models.User
import com.ralmetia.chat.utils.ChannelSearchViewModel
import com.ralmetia.chat.utils.ChannelSummaryCache
import com.ralmetia.chat.utils.ListLoadState
import com.ralmetia.chat.utils.configureAvatar
import com.ralmetia.chat.views.ChatChip
import com.ralmetia.snui.dialog.SNUIDialog
import databinding.ChatChipBinding
import databinding.FragmentChatCreationBinding as ChatCreationBinding
import databinding.ItemChatUserBinding as ChatUserItemBinding
import app.di.ComponentInjector
import javax.inject.Inject
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.ui.util.runDelayed
import app.ui.util.setFadeVisible
import app.ui.util.setRippleBackground
import app.ui.util.show
import app.ui.util.showKeyboard
import com.ralmetia.chat.utils.guidValue
import com.ralmetia.chat.utils.firstNameValue
import com.ralmetia.chat.utils.lastNameValue
import com.ralmetia.chat.utils.fullNameValue
import com.ralmetia.chat.utils.imageUrlValue
import com.ralmetia.chat.utils.emailValue
import com.ralmetia.chat.utils.contactTypeValue

class ChatCreationFragment : AbstractChatFragment() {

    @Inject
    lateinit var chatRepository: UserPermissions

    @Inject
    lateinit var chatNavigator: SessionStorage

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    /**
     * activityViewModels scopes this to the activity, so selectedChips and pageCursor keep their
     * values when this fragment's view is recreated.
     */
    private val viewModel: ChannelSearchViewModel by activityViewModels()
    private lateinit var binding: ChatCreationBinding
    /**
     * Kept so that onDestroyView can remove exactly this watcher from the activity's search field,
     * which outlives this view.
     */
    private var searchWatcher: TextWatcher? = null

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectChatCreationFragment(this)
    }

    /**
     * Extends the base fade to the recycler view. binding is lateinit, so this must not run before
     * onViewCreated has assigned it.
     */
    override fun setViewAlpha(value: Float) {
        super.setViewAlpha(value)
        binding.recyclerView.alpha = value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        LayoutRes.fragment_chat_creation,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ChatCreationBinding.bind(view)

        val adapter = ChatUserAdapter()
        binding.recyclerView.adapter = adapter
        val llm = LinearLayoutManager(requireContext())
        llm.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = llm

        // this can load more
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // bottom reached: load the next page
                this@ChatCreationFragment.requireContext().runDelayed {
                    val atTop = !recyclerView.canScrollVertically(-1)
                    val atBottom = !recyclerView.canScrollVertically(1)
                    // A list shorter than the screen can scroll neither way, so atTop is true and
                    // no page is requested. Paging needs the user to have scrolled down to the
                    // very end.
                    if (!atTop && atBottom) {
                        viewModel.refreshChips(ListLoadState.PAGING)
                    }
                }
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }

        chatActivity?.binding?.recipientLayout?.show()

        chatActivity?.binding?.chipContainer?.let { vg ->
            vg.show()

            if (savedInstanceState == null) {
                // Remove chips left over in the container
                vg.children
                    .filterIsInstance<ChatChip>()
                    .toList()
                    .forEach(vg::removeView)
            }
        }

        chatActivity?.binding?.searchEditText?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(queryText: Editable?) {
                    // Every edit, including the clearing done in addUser, pushes the whole current
                    // text to the search subject.
                    viewModel.searchQuerySubject.onNext(queryText.toString())
                }
            }.also { watcher -> searchWatcher = watcher })

            it.setOnKeyListener { view, keyCode, event ->
                onBackspaceKey(it, view, keyCode, event)
            }

            it.setOnEditorActionListener { view, actionId, event ->
                onEditorAction(adapter, it, view, actionId, event)
            }

            it.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
        }
        // refreshing drives the swipe-refresh spinner through onLoadingChanged.
        viewModel.refreshing.observe(viewLifecycleOwner, this::onLoadingChanged)
        // Assigning items goes through the adapter's setter, which drops users that are already
        // selected.
        viewModel.suggestedChips.observe(viewLifecycleOwner) { users: List<User> ->
            adapter.items = users
        }

        // re-add selected users as chips
        for (it in viewModel.selectedChips) {
            // With isRedraw set to true, the chip is drawn without adding the user to
            // selectedChips again and without clearing the search field.
            addUser(it, true)
        }

        binding.messageEntryView.setMessageTextSubject(viewModel.reloadTriggerSubject)
        binding.messageEntryView.setDisclaimerText(channelSummaryCache.lastToken)

        chatActivity?.binding?.toolbar?.let {
            it.goBackButton.visibility = View.VISIBLE
            it.toolbarContent.root.visibility = View.GONE
        }

        chatActivity?.binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // The pair carries the channel id first and an optional initial message second.
        viewModel.createdChannel.observe(viewLifecycleOwner) { q: Pair<String?, String?> ->
            openChatInput(q)
        }
        viewModel.filterLoading.observe(
            viewLifecycleOwner,
            this@ChatCreationFragment::setOverlayVisible
        )
        viewModel.relationshipWarning.observe(
            viewLifecycleOwner,
            this@ChatCreationFragment::showErrorDialog
        )

        chatActivity?.binding?.headerIcon?.let {
            setRippleBackground(it)
            it.setOnClickListener { view -> onImageClick(it, view) }
        }
        // A recreated view keeps the chips the loop above has just added back.
        chatActivity?.resetChatHeader(savedInstanceState == null)

        if (savedInstanceState == null) {
            // Only a fresh start requests the first page. A recreated view gets the last
            // suggestedChips value again from the LiveData observer.
            viewModel.refreshChips(ListLoadState.RELOADING)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The activity's field outlives this view, so the watcher and listeners set in onViewCreated
        // go with it.
        chatActivity?.binding?.searchEditText?.apply {
            removeTextChangedListener(searchWatcher)
            setOnKeyListener(null)
            setOnEditorActionListener(null)
            onFocusChangeListener = null
        }
    }

    private fun onRefreshRequested() {
        binding.swipeRefreshLayout.isRefreshing = true
        // Re-emits the current query so the search runs again, and sends an empty query when there
        // is no activity. The spinner is turned off later, when refreshing turns false.
        viewModel.searchQuerySubject.onNext(chatActivity?.binding?.searchEditText?.text?.toString() ?: "")
    }

    private fun onLoadingChanged(loading: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = loading
    }

    private fun setOverlayVisible(visible: Boolean) {
        // toolbar overlay
        chatActivity?.binding?.overlayContainer?.setFadeVisible(visible)
    }

    private fun showErrorDialog(showDialog: Boolean) {
        // Only a true value shows the dialog; a false value is ignored. The positive button calls
        // refreshWithReload, and the negative button has no action attached.
        if (!showDialog) return
        SNUIDialog
            .Builder(requireContext())
            .setTitle(ResourceIds.relationship_warning_title)
            .setMessage(ResourceIds.relationship_warning_message)
            .setNegativeButton(ResourceIds.relationship_warning_negative, null)
            .setPositiveButton(ResourceIds.relationship_warning_positive) { _ ->
                viewModel.refreshWithReload()
            }
            .show()
    }

    private fun openChatInput(q: Pair<String?, String?>) {
        chatActivity?.let { activity ->
            // Check that the current fragment is not already the such fragment
            if (activity.currentFragment is ChatInputFragment) {
                return
            }

            // Pop this fragment first
            activity.supportFragmentManager.popBackStack()

            // add the fragment passing the channel ID
            val fragment = ChatInputFragment()
            val args = Bundle()
            args.putString("channel_guid", q.first)
            // A null message opens the chat with the chips shown. Otherwise the message goes in as
            // initial_message and show_chips is left unset. For example, ("g1", null) gives
            // channel_guid g1 and show_chips true.
            if (q.second == null)
                args.putBoolean("show_chips", true)
            else
                args.putString("initial_message", q.second)
            fragment.arguments = args

            activity.openReplacingContent(fragment)

            // Resets the view model's paging cursor once the chat screen has been opened.
            viewModel.pageCursor = ""
        }
    }

    /**
     * Clicking the header icon moves focus to the icon and opens the soft keyboard for it.
     */
    private fun onImageClick(imageView: ImageView, view: View) {
        chatActivity?.binding
        // show keyboard
        imageView.requestFocus()
        showKeyboard(imageView)
    }

    private fun onBackspaceKey(
        editText: EditText,
        view: View,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Backspace on an empty field removes a selected user chip
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && editText.text
                .isEmpty()
        ) {
            // Each Backspace key-down on an empty field removes one chip, always the last one.
            clearSelectedUsers()
        }
        // Returning false leaves the key event unconsumed, so the field still handles it in the
        // normal way.
        return false
    }

    private fun onEditorAction(
        adapter: ChatUserAdapter,
        editText: EditText,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val keyboardSend = actionId == EditorInfo.IME_ACTION_SEND
        val keyboardEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER &&
                event.action == KeyEvent.ACTION_DOWN
        // CHECK IF SEND
        val isSendAction = keyboardSend || keyboardEnter
        // The method returns without adding when there are no suggestions, the text is blank, or
        // the action is neither Send nor an Enter key-down. It returns true in every case, so the
        // editor action is always consumed.
        if (adapter.items.isEmpty() || editText.text.isBlank() || !isSendAction) {
            return true
        }

        // Only the top suggestion is taken. Typing "ann" and pressing Send with two matches adds
        // the first match, and addUser then clears the field.
        addUser(adapter.items.first())
        return true
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        // Gaining focus does nothing; losing focus pushes true into loadingSubject.
        if (hasFocus) return

        viewModel.loadingSubject.onNext(true)
    }

    // update adapter with new chips
    inner class ChatUserAdapter : ListAdapter<User, ChatUserAdapter.ChatUserViewHolder>(
        object : DiffUtil.ItemCallback<User>() {
            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean =
                oldItem.guidValue == newItem.guidValue
        }
    ) {

        var items = emptyList<User>()
            set(value) {
                // filter out selected chips
                val filtered = value.filter { !viewModel.selectedChips.contains(it) }

                field = filtered
                submitList(filtered)
            }

        // Created once, together with the adapter. That happens in onViewCreated while the
        // fragment is attached, so requireContext succeeds here.
        private val inflater = LayoutInflater.from(requireContext())
        override fun getItemCount(): Int = currentList.size

        override fun onBindViewHolder(holder: ChatUserViewHolder, position: Int) {
            val chatUser = getItem(position)
            holder.itemView.apply {
                // Binds to the existing item view on each bind instead of caching the binding in
                // the holder.
                val binding = ChatUserItemBinding.bind(this)

                // Set image if exists
                binding.chatCreationAvatar.configureAvatar(
                    firstName = chatUser.firstNameValue,
                    lastName = chatUser.lastNameValue,
                    url = chatUser.imageUrlValue
                )
                binding.userNameText.text = chatUser.fullNameValue
                // For contact type T and email E, the detail line reads "T - E".
                binding.userDetailText.text = buildString {
                    append(chatUser.contactTypeValue)
                    append(" - ")
                    append(chatUser.emailValue)
                }
                // The listener is replaced on every bind, so a recycled row always adds the user
                // it currently shows.
                setOnClickListener {
                    onItemClick(chatUser, it)
                }
                setRippleBackground(this)
            }
        }

        private fun onItemClick(chatUser: User, view: View) {
            addUser(chatUser)
            // Returns focus to the search field so the user can keep typing after a pick.
            chatActivity?.binding?.searchEditText?.requestFocus()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatUserViewHolder {
            val view = inflater.inflate(LayoutRes.item_chat_user, parent, false)
            return ChatUserViewHolder(view)
        }

        inner class ChatUserViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    /**
     * There are three cases. A new pick is stored, clears the search field and gets a chip. A
     * redraw only draws the chip. A non-redraw of an already selected user does nothing.
     */
    fun addUser(chatUser: User, isRedraw: Boolean = false) {
        // check if chip is already added
        val alreadySelected = viewModel.selectedChips.contains(chatUser)

        // only add chip if first time
        if (!isRedraw && !alreadySelected) {
            // add to persistence
            viewModel.addChip(chatUser)

            // clear edittext
            chatActivity?.binding?.searchEditText?.let {
                // Clears the field only when it holds text, which avoids an extra query emission
                // through the watcher.
                if (it.text.toString() != "") {
                    it.setText("")
                }
            }
        }

        // create chip and add to view if first time or redrawing
        if (isRedraw || !alreadySelected) {
            // Construct the chip
            val chipBinding = ChatChipBinding.inflate(
                layoutInflater,
                chatActivity?.binding?.chipContainer,
                false
            )
            val view = chipBinding.root

            chipBinding.chatChip.text = chatUser.fullNameValue

            // Add to view
            chatActivity?.binding?.chipContainer?.apply {
                // The container holds the chips alone (resetChatHeader empties it), so the new chip
                // goes last, in the order of selectedChips.
                addView(view)
            }
        }
    }

    /**
     * Removes only the most recently selected user, as both a chip and an entry in selectedChips.
     */
    private fun clearSelectedUsers(): List<User> {
        // Get selected
        val selected = viewModel.selectedChips

        if (selected.isNotEmpty()) {
            // Remove the last chip
            chatActivity?.binding?.chipContainer?.apply {
                // Index selected.size - 1 is the last chip because the container holds the chips
                // in selectedChips order.
                removeViewAt(selected.size - 1)
            }

            // For example, with [A, B, C] this removes C's chip at index 2 and stores [A, B].
            viewModel.replaceSelectedChips(selected.dropLast(1).toMutableList())
        }

        // Returns the list reference that was read at the start of the call, before the
        // replacement.
        return selected
    }
}
