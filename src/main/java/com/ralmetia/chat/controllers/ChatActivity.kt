/*
 * Hosts the chat screens: a single-channel input screen when the launching intent names a channel,
 * otherwise the chat list. It opens them only when the channel cache is dirty while the chat
 * service is connected, or when the intent carries "init"; any other launch is forwarded
 * elsewhere. onCreate wires the layout binding, the Compose bottom bar, the side nav, a resize
 * listener and the user-list adapter. onBackPressed unwinds header, user-list and search state
 * before the base class pops a screen. An image pick runs from openImagePicker through
 * onActivityResult into the shared view model and the current fragment.
 */
package com.ralmetia.chat.controllers

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.NavigationBar
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import app.databinding.ChatUserRowBinding
import app.databinding.ActivityChatBinding
import app.di.ComponentInjector
import app.graphql.LayoutRes
import app.graphql.ResourceIds3
import app.attrs2.ResourceIdsA
import app.attrs2.ResourceIdsC
import app.ui.theme.ThemedContainer
import app.ui.util.collapse
import app.ui.util.expand
import app.ui.util.initSideNav
import app.ui.util.runDelayed
import app.ui.util.hide
import app.ui.util.show
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.chat.models.User
import com.ralmetia.chat.utils.ChannelSearchViewModel
import com.ralmetia.chat.utils.ChannelSummaryCache
import com.ralmetia.chat.utils.ChatActivityViewModel
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.chat.utils.configureAvatar
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import app.profile.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.ralmetia.chat.utils.firstNameValue
import com.ralmetia.chat.utils.lastNameValue
import com.ralmetia.chat.utils.fullNameValue
import com.ralmetia.chat.utils.imageUrlValue
import com.ralmetia.chat.utils.emailValue
import com.ralmetia.chat.utils.contactTypeValue

open class ChatActivity : SNFragmentContainerActivity() {

  /**
   * Set true in onResume and false in onPause, so isActivityEnabled holds only while the activity
   * is in the foreground.
   */
  private var resumed = false

  @Inject
  lateinit var channelSummaryCache: ChannelSummaryCache

  @Inject
  lateinit var snChatServiceProvider: SNChatServiceProvider

  @Inject
  lateinit var userPreferences: ProfileRepository

  @Inject
  lateinit var bottomNavListBuilder: HomeMenuViewModel

  override val isActivityEnabled: Boolean
    get() = resumed

  /**
   * Activity-scoped view model; chatViewModel returns this same instance to fragments and views.
   */
  val chatViewModelDelegate by viewModels<ChatActivityViewModel>()

  override fun setupComponent(appComponent: ComponentInjector) = appComponent.inject(this)

  override fun createFragment(): SNFragment {
    // A present "channel_guid" extra selects the input screen; an absent "initial_message" is
    // passed on as null.
    return if (intent.hasExtra("channel_guid")) {
      // Chat Input
      binding = ActivityChatBinding.bind(findViewById(ResourceIds3.chatRoot))
      binding.chatHeader.show()

      ChatInputFragment().withArguments(
        Pair("channel_guid", intent.getStringExtra("channel_guid")),
        Pair("initial_message", intent.getStringExtra("initial_message"))
      )
    } else {
      ChatListFragment()
    }
  }

  override val animations: SNFragmentContainerActivity.AnimationType = super.animations

  override val layoutId = LayoutRes.activityChat

  lateinit var binding: ActivityChatBinding

  lateinit var chatUserAdapter: ChatUserAdapter

  class ChatUserViewHolder(view: View) : RecyclerView.ViewHolder(view)

  /**
   * Inner, so the inflater and colour lookups use this activity as their context.
   */
  inner class ChatUserAdapter : RecyclerView.Adapter<ChatUserViewHolder>() {
    private var items: List<User> = emptyList()
    private val inflater: LayoutInflater = LayoutInflater.from(this@ChatActivity)

    /**
     * Replaces the whole list and redraws every row; no item diffing is done.
     */
    fun setItems(value: List<User>) {
      items = value
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChatUserViewHolder, position: Int) {
      val item = items[position]
      // Looks up the row's views on every bind rather than keeping them in the holder.
      with(ChatUserRowBinding.bind(holder.itemView)) {
        // Row background
        holder.itemView.setBackgroundColor(
          ContextCompat.getColor(
            holder.itemView.context,
            ResourceIdsA.rowBackground
          )
        )

        chatCreationAvatar.configureAvatar(
          item.firstNameValue,
          item.lastNameValue,
          item.imageUrlValue
        )

        nameText.text = item.fullNameValue
        // Shows the contact type, a dash, then the email.
        detailText.text = "${item.contactTypeValue} - ${item.emailValue}"
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatUserViewHolder {
      val view = inflater.inflate(LayoutRes.chatUserRow, parent, false)
      return ChatUserViewHolder(view)
    }
  }

  /**
   * A soft reset (false) only hides the header; a full reset also clears the chips, the title and
   * the view model's import state.
   */
  fun resetChatHeader(fullReset: Boolean = true) {
    binding.chatHeader.hide()

    if (fullReset) {
      binding.chipContainer.removeAllViews()
      binding.headerTitle.text = ""
      chatViewModelDelegate.clearImportState()
    }
  }

  /**
   * Each call creates a new viewModels delegate, but the activity's view model store returns the
   * same instance every time.
   */
  private fun getUserViewModel(delegate: Lazy<ChannelSearchViewModel>) =
    delegate.value
  /**
   * The current visibility picks the direction, and the toggle icon follows the new state.
   */
  private fun toggleUserList() {
    if (binding.userList.visibility == View.VISIBLE) {
      binding.userList.collapse()
      binding.userListToggle.setImageResource(ResourceIdsC.listClosedIcon)
    } else {
      binding.userList.expand()
      binding.userListToggle.setImageResource(ResourceIdsC.listOpenIcon)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityChatBinding.bind(findViewById(ResourceIds3.chatRoot))

    // && binds tighter than ||, so this reads (dirty && connected) || has "init"; an "init" extra
    // alone is enough to set up the screen.
    if (channelSummaryCache.dirty && snChatServiceProvider.isServiceConnected() || intent.hasExtra(
        "init"
      )
    ) {
      // The toolbar's close action goes through onBackPressed, so it gets the same unwinding as
      // the back key.
      createPermissionHelper().setCloseCallback { onBackPressed() }.bindToolbar()

      val composeView = binding.bottomNav
      // Keeps the composition alive until the view tree's lifecycle is destroyed.
      composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      composeView.setContent {
        // collectAsState recomposes the bar whenever menuItems emits a new list.
        val menuItems = bottomNavListBuilder.menuItems.collectAsState()
        ThemedContainer {
          NavigationBar(menuItems.value)
        }
      }


      lifecycleScope.launch {
        initSideNav()
      }

      // Remember which layout transitions are enabled so they can be restored after a resize
      val layoutTransitionTypes = listOf(
        LayoutTransition.APPEARING,
        LayoutTransition.DISAPPEARING,
        LayoutTransition.CHANGE_APPEARING,
        LayoutTransition.CHANGE_DISAPPEARING,
        LayoutTransition.CHANGING
      )

      // Snapshot taken once here; only the types enabled now are toggled off and back on during
      // resizes.
      val enabledTypes = layoutTransitionTypes.filter { type ->
        binding.contentLayout.layoutTransition.isTransitionTypeEnabled(type)
      }

      // The listener's fifth argument is the new bottom and its ninth the old bottom.
      binding.contentLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
        binding.contentLayout.apply {
          if (bottom != oldBottom) {
            // An old bottom of 0 marks the first layout, which is skipped; for example 1200 to 800
            // hides the spacer and 800 to 1200 shows it.
            if (oldBottom != 0) {
              enabledTypes.forEach {
                layoutTransition.disableTransitionType(it)
              }
              findViewById<View>(ResourceIds3.bottomSpacer).visibility =
                if (bottom > oldBottom) View.VISIBLE else View.GONE
              // The fragment is hidden while the size changes, then a delayed relayout shows it
              // again and restores the transitions.
              currentFragment?.setViewAlpha(0.0f)
              this@ChatActivity.runDelayed {
                this@ChatActivity.binding.contentLayout.requestLayout()
                currentFragment?.setViewAlpha(1.0f)
                enabledTypes.forEach { layoutTransition.enableTransitionType(it) }
              }
            }
          }
        }
      }

      chatUserAdapter = ChatUserAdapter()
      binding.userList.apply {
        adapter = chatUserAdapter
        layoutManager =
          LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
          }
      }

      binding.chatHeader.setOnClickListener {
        toggleUserList()
      }
    } else {
      // Any other launch is sent on to RalmeTiaMain with all of this intent's extras plus
      // "init", and this activity closes without a transition.
      startActivity(
        Intent(this, RalmeTiaMain::class.java).also {
          it.replaceExtras(intent)
          it.putExtra("init", true)
        }
      )
      finish()
      overridePendingTransition(0, 0)
    }
  }

  /**
   * Shows the fragment in place of the current content; back returns to it.
   */
  fun openReplacingContent(fragment: SNFragment) {
    navigateTo(fragment)
  }

  /**
   * Unlike openReplacingContent, the caller can keep the fragment off the back stack.
   */
  fun openFragment(fragment: SNFragment, addToBackStack: Boolean = true) {
    navigateTo(fragment, addToBackStack)
  }

  /**
   * A modal fragment is added over the current content instead of replacing it.
   */
  fun showFragment(fragment: SNFragment, isModal: Boolean = false) {
    // isModal false means replace true; a modal always goes on the back stack.
    navigateTo(fragment, addToBackStack = true, replace = !isModal)
  }

  /** The view model shared by this screen's fragments and views. */
  val chatViewModel: ChatActivityViewModel
    get() = chatViewModelDelegate

  // Opens the system picker for an image
  fun openImagePicker() {
    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
      type = "image/*"
      addCategory(Intent.CATEGORY_OPENABLE)
    }
    // The result comes back in onActivityResult, matched by this request code.
    startActivityForResult(intent, REQUEST_CODE_IMAGE_PICKER)
  }

  override fun onBackPressed() {
    // The keyboard is hidden even when the back press is ignored below.
    hideKeyboard()

    // Check if currently processing/importing
    if (binding.progressLayout.visibility == View.VISIBLE) {
      // Don't allow back navigation while processing
      return
    }

    val currentFragment = currentFragment
    // Three cases: an image viewer that restores chips, an image viewer that does not, and any
    // other fragment.
    if (currentFragment is ImageViewerFragment && currentFragment.isShowChipsOnBack()) {
      binding.searchBar.show()
      resetChatHeader(false) // Soft reset
      // The soft reset keeps the chips, and the early return skips closing the user list and
      // clearing the search.
      super.onBackPressed()
      return
    } else if (currentFragment is ImageViewerFragment) {
      binding.chatHeader.show()
      if (binding.chipContainer.childCount > 0)
        binding.chipContainer.show()
    } else {
      // Hard reset for other fragments
      resetChatHeader()
    }

    // An open user list is closed first
    if (binding.userList.visibility == View.VISIBLE)
      // An open list only collapses, so this press pops nothing; the header reset above has
      // already run.
      return toggleUserList()

    with(binding.searchInput) {
      // The focus listener is removed before the search bar is hidden.
      onFocusChangeListener = null
    }
    binding.searchBar.hide()

    // Clears the selected chips and resets paging and the query to empty, so the next search
    // starts fresh.
    getUserViewModel(viewModels<ChannelSearchViewModel>()).also {
      it.clearSelectedChips()
      it.pageCursor = ""
      it.searchQuery = ""
    }
    super.onBackPressed()
  }

  override fun onPause() {
    resumed = false
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    resumed = true

    lifecycleScope.launch {
      // Each resume asks the menu model to make the chat item the default destination.
      bottomNavListBuilder.navigateToDefault(BottomNavItem.ChatItem, this@ChatActivity)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Handle image picker result
    if (requestCode == REQUEST_CODE_IMAGE_PICKER && resultCode == Activity.RESULT_OK) {
      // A cancelled pick, or a result with no data or URI, does nothing.
      data?.data?.let { uri ->
        // Import the selected image
        chatViewModelDelegate.importFile(uri)

        // The import runs even when no chat fragment is current; only the preview is then skipped.
        currentFragment?.showImage(uri)
      }
    }
  }

  val currentFragment: AbstractChatFragment?
    get() {
      // The safe cast gives null when the container holds no fragment or a fragment that is not an
      // AbstractChatFragment.
      return supportFragmentManager.findFragmentById(ResourceIds3.fragment_container) as? AbstractChatFragment
    }

  companion object {
    /**
     * Matched in onActivityResult to tell image-picker results apart from other results.
     */
    private const val REQUEST_CODE_IMAGE_PICKER = 123
  }
}
