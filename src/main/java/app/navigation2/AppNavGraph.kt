/*
 * Builds the chat navigation graph in Jetpack Compose. One NavHost starts at the chat list and
 * also holds destinations for a new message, a channel opened by an optional guid, chat settings
 * and a channel screen. Every destination shares the same three view-model contracts, so state set
 * on one screen, such as the selected channel or the search text, is what the next screen reads.
 * The back handlers on the new-message and channel-guid screens reset that shared state before
 * popping. They can also end the host activity when endActivityOnSend is set.
 */
package app.navigation2

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.chat.wiring.ChannelViewContract
import app.chat.wiring.ChatViewContract
import app.chat.wiring.ContactSearchContract
import app.chat2.NewMessageScreen
import app.chat2.sChannelScreen
import app.chat2.showChatListScreen
import app.chat2.showChatScreen
import app.chat2.showChatSettingsScreen
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import com.ralmetia.snui.widget.SnuiDrawerContentState
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * scrollState defaults to a list state remembered at this call site, outside the NavHost, so the
 * chat list's scroll position belongs to the caller rather than to the destination. isEnabled
 * reaches only the new-message screen, as isEditing.
 */
@Composable
fun buildNavHost(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    chatChannelListVM: ChannelViewContract,
    chatNewMessageVM: ContactSearchContract,
    chatChannelVM: ChatViewContract,
    navController: NavHostController,
    drawerContentState: SnuiDrawerContentState,
    bottomNavList: List<Any>,
    scrollState: LazyListState = rememberLazyListState(),
    onEmailSupport: () -> Unit,
    endActivity: () -> Unit,
    endActivityOnSend: Boolean = false
) {
    // fillMaxSize is added to the caller's modifier only here. The destinations that take modifier
    // build on the caller's modifier again, so caller modifiers apply both to the host and to
    // those screens.
    NavHost(
        navController = navController,
        startDestination = ChatController.ChatListRoute.route(),
        modifier = modifier.fillMaxSize()
    ) {
        // Chat List
        composable(route = ChatController.ChatListRoute.route()) {
            // Unlike the other destinations, the chat list starts from a fresh Modifier, so caller
            // modifiers reach it only through the host.
            showChatListScreen(
                modifier = Modifier.navigationBarsPadding().imePadding(),
                chatChannelListVM = chatChannelListVM,
                drawerContentState = drawerContentState,
                bottomNavList = bottomNavList,
                listState = scrollState,
                navController = navController
            )
        }

        // New Message
        composable(
            route = ChatController.NewMessageRoute.route(),
            enterTransition = {
                slideInHorizontally { fullWidth -> fullWidth }
            },
            popExitTransition = {
                slideOutHorizontally { fullWidth -> fullWidth }
            }
        )
        {
            // The screen slides in from one full width to the right and slides back out that way
            // on pop. onBack clears the contact search and deselects the channel before leaving,
            // so a later visit starts with neither.
            NewMessageScreen(
                modifier = modifier.navigationBarsPadding().imePadding(),
                isEditing = isEnabled,
                chatNewMessageVM = chatNewMessageVM,
                chatMessagingVM = chatChannelVM,
                navController = navController,
                onEmailSupport = onEmailSupport,
                onBack = {
                    chatNewMessageVM.clearSearch()
                    chatChannelVM.selectChannel(null)
                    if(endActivityOnSend) {
                        // endActivity runs before navController.popBackStack(), which is still called
                        // afterwards.
                        endActivity()
                    }
                    navController.popBackStack()
                }
            )
        }

        // Channel Guid
        composable(
            route = ChatController.ChannelGuidRoute.route(),
            arguments = listOf(navArgument(name = "channelGuid") {
                // The guid comes in as a string argument of the route.
                type = NavType.StringType
                // Because the argument is nullable, the route can open with no guid; getString
                // then yields null and showInfo is skipped.
                nullable = true
            }),
            enterTransition = {
                slideInHorizontally { fullWidth -> fullWidth }
            },
            popEnterTransition = null,
            popExitTransition = {
                slideOutHorizontally { fullWidth -> fullWidth }
            }
        ) {
            // The root view's insets are read during composition. When they are not available, the
            // keyboard is taken as visible, so the chat screen is told to request focus.
            val isKeyboardVisible = ViewCompat.getRootWindowInsets(LocalView.current)?.isVisible(
                WindowInsetsCompat.Type.ime()) ?: true
            // Keyed on Unit, the effect runs once each time this destination enters composition,
            // not on each recomposition; it is the back stack entry.
            LaunchedEffect(Unit) {
                val channelGuid = it.arguments?.getString("channelGuid")
                // Null, empty and whitespace-only guids such as " " are all skipped, so the !!
                // below only sees a non-null value.
                if (channelGuid.isNullOrBlank().not()) {
                    chatChannelVM.showInfo(channelGuid!!)
                }
                // This runs whether or not a guid was given, so the list's loading flag is cleared
                // on every entry to this screen.
                chatChannelListVM.setLoading(false)
            }

            // Back behaves as on the new-message screen: the shared search and channel selection
            // are reset before popping.
            showChatScreen(
                modifier = modifier.navigationBarsPadding().imePadding(),
                chatVM = chatChannelVM,
                navController = navController,
                onBack = {
                    chatNewMessageVM.clearSearch()
                    chatChannelVM.selectChannel(null)
                    if(endActivityOnSend) {
                        endActivity()
                    }
                    navController.popBackStack()
                },
                requestFocus = isKeyboardVisible
            )
        }

        // Chat Settings
        composable(
            route = ChatController.ChatSettingsRoute.route(),
            enterTransition = {
                expandHorizontally { fullWidth -> fullWidth }
            },
            popEnterTransition = null,
            popExitTransition = {
                shrinkHorizontally { fullWidth -> fullWidth }
            }
        )
        {
            // Settings gets no route arguments; what it shows comes through chatChannelVM and
            // navController. Unlike the message screens, it adds no imePadding.
            showChatSettingsScreen(
                modifier = modifier.navigationBarsPadding(),
                chatChannelVM = chatChannelVM,
                navController = navController
            )
        }

        // Channel
        composable(route = ChatController.ChannelRoute.route(),
            enterTransition = {
                slideInHorizontally { fullWidth -> fullWidth }
            },
            exitTransition = {
                slideOutHorizontally { fullWidth -> fullWidth }
            })
        {
            // Only enter and exit transitions are given. The slide out to the right plays when
            // another destination is pushed on top, and popping falls back to that same exit.
            sChannelScreen(
                modifier = modifier.navigationBarsPadding(),
                chatChannelVM = chatChannelVM,
                navController = navController
            )
        }
    }
}
