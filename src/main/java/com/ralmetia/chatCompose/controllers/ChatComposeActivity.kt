/*
 * Hosts the chat screens as a Compose navigation graph, with the injected menu, drawer and support
 * helpers and three activity-scoped view models passed into AppNavGraph. A channel guid from the
 * launch intent or a later intent goes into channelGuidState, and a LaunchedEffect turns it into
 * navigation to that channel. A preselected loan in the launch intent opens a new chat through the
 * contacts screen instead. A passcode check can hand the launch to PasscodeActivity, and lifecycle
 * callbacks stop the chat service, mark the channel read and reset the default menu item.
 */
package com.ralmetia.chatCompose.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import app.auth2.AuthUtils
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.bridge.BorrowerHomeViewModel
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import app.chat.LoanChatParticipant
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.di.ComponentInjector
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation2.AppNavGraph
import navigation.NavRoutes
import app.prefs.AppPreferences
import app.profile.ProfileRepository
import app.di.forms.CustomStringsLoader
import app.ui.theme.ThemedContainer
import app.ui.util.sendSupportEmailWithResources
import app.chat3.ChatListViewModel
import app.chat3.ChatViewModel
import app.chat3.ChatViewModel2

class ChatComposeActivity : SNAppCompatActivity() {

    @Inject
    lateinit var bottomNavListBuilder: HomeMenuViewModel

    @Inject
    lateinit var drawerBuilder: BorrowerHomeViewModel

    @Inject
    lateinit var passcodeUtils: AuthUtils

    @Inject
    lateinit var customResources: CustomStringsLoader

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var globalApp: GlobalApplication

    @Inject
    lateinit var profileProvider: ProfileRepository

    /**
     * Each viewModels() delegate creates its view model on first access, scoped to this activity,
     * so it outlives configuration changes.
     */
    private val chatViewModel: ChatViewModel by viewModels()
    private val chatListViewModel: ChatViewModel2 by viewModels()
    private val dialogViewModel: ChatListViewModel by viewModels()

    /**
     * Holds a channel guid waiting to be opened. It is written in onCreate and onNewIntent and set
     * back to null once navigation has happened.
     */
    private val channelGuidState = MutableStateFlow<String?>(null)

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectChatComposeActivity(this)
    }

    // The chat runs under the signed-in user's permissions.
    private fun getAppConfig(): UserPermissions = userPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the passcode check, so the guid is captured either way.
        channelGuidState.update { intent?.getStringExtra("chat_channel_guid") }
        // Only when this activity is the root of its task, the guid is forwarded to
        // PasscodeActivity and this instance finishes, so the user unlocks before seeing chats.
        if (passcodeUtils.isPasscodeEnabled() && isTaskRoot) {
            val passcodeIntent = Intent(this, PasscodeActivity::class.java)
            passcodeIntent.putExtra("chat_channel_guid", intent.getStringExtra("chat_channel_guid"))
            startActivity(passcodeIntent)
            finish()
        }
        // Content draws under the system bars, which is why the drawer gets status-bar padding
        // below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val coroutineScope = rememberCoroutineScope()
            val items by bottomNavListBuilder.getMenuItems().collectAsState()
            val scrollState = rememberLazyListState()
            // Reselecting the chat menu item scrolls the shared list state back to the first item.
            bottomNavListBuilder.setOnReselect(BottomNavItem.ChatItem) {
                coroutineScope.launch { scrollState.animateScrollToItem(0) }
            }
            val insetsModifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues())
            LaunchedEffect(insetsModifier) { drawerBuilder.refresh(this@ChatComposeActivity, insetsModifier) }
            val drawerItems by drawerBuilder.stateFlow.collectAsState()
            val selectedChannelGuid by channelGuidState.collectAsState()
            val navController = rememberNavController()
            // The listener is removed on dispose, so the nav controller does not keep the view
            // model registered after this composition leaves.
            DisposableEffect(navController) {
                navController.addOnDestinationChangedListener(chatListViewModel)
                onDispose { navController.removeOnDestinationChangedListener(chatListViewModel) }
            }
            // Example: guid "abc" arrives, so the app navigates and then resets the key to null.
            // The effect reruns with null and does nothing. If "abc" comes again later, null to
            // "abc" is a change, so it navigates again.
            LaunchedEffect(selectedChannelGuid) {
                val guid = selectedChannelGuid
                if (!guid.isNullOrBlank()) {
                    // Popping back to the chat list means Back from a channel returns to the list
                    // instead of stacking channels.
                    navController.navigate(NavRoutes.ChatChannel.createRoute(guid)) {
                        popUpTo(NavRoutes.ChatList.route())
                    }
                    channelGuidState.update { null }
                }
            }
            // Read from the launching intent only. onNewIntent does not replace it, so later
            // intents never trigger a new loan chat.
            val preselectedLoanId = intent?.getStringExtra("preselected_loan_id")
            // Runs once: opens a new chat for the loan passed in the launch intent.
            LaunchedEffect(null) {
                preselectedLoanId?.let { loanId ->
                    val preselectedUserId = intent?.getStringExtra("preselected_user_id")
                    val name = intent?.getStringExtra("preselected_name")
                    // A missing user id or name becomes an empty string, and the context type is
                    // fixed to "loanApp".
                    val person = LoanChatParticipant(
                        appUserGuid = preselectedUserId ?: "",
                        contextGuid = loanId,
                        contextType = "loanApp",
                        displayName = name ?: "",
                        description = "",
                        isArchived = false
                    )
                    // The contact is selected before navigating, so the contacts screen opens with
                    // it already set.
                    dialogViewModel.selectContact(person) {
                    }
                    navController.navigate(NavRoutes.Contacts.route())
                }
            }
            ThemedContainer {
                AppNavGraph(
                    appSettings = getAppConfig().getSettings(),
                    chat = chatViewModel,
                    dialog = dialogViewModel,
                    chatList = chatListViewModel,
                    navController = navController,
                    drawerState = drawerItems,
                    menuItems = items,
                    scrollState = scrollState,
                    onContactSupport = {
                        val email = profileProvider.profile?.email ?: ""
                        sendSupportEmailWithResources(
                            this@ChatComposeActivity,
                            email,
                            customResources,
                            getAppConfig(),
                            sessionStorage,
                            globalApp,
                            prefs
                        )
                    },
                    onBackPressed = {
                        finish()
                    },
                    isNewChat = preselectedLoanId != null
                )
            }
        }
    }

    /**
     * Runs on every destroy, including configuration changes, even though the view models
     * themselves are kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        chatListViewModel.stopChatService()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Feeding the guid into the state flow lets the running LaunchedEffect do the navigation,
        // with no new composition.
        val channelGuid = intent?.getStringExtra("chat_channel_guid")
        channelGuidState.update { channelGuid }
    }

    override fun onResume() {
        super.onResume()
        // Runs in the lifecycle scope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            bottomNavListBuilder.navigateToDefault(BottomNavItem.ChatItem, this@ChatComposeActivity)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs each time the screen stops being visible, so reads are recorded on leaving, not
        // only on exit.
        chatListViewModel.markChannelRead()
    }

    companion object
}
