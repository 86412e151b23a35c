package app.navigation2

import a1.a1_2
import androidx.compose.foundation.layout.o_2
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
import b1.y_2
import b1.z_2
import com.ralmetia.snui.widget.SnuiDrawerContentState
import r0.r_2

/**
 * Builds the chat navigation graph. Every screen shares the same view models and navController.
 * When endActivityOnSend is true, a submit from the new-message or channel screen also ends the
 * activity.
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
    bottomNavList: List<*>,
    scrollState: y_2 = z_2.a(),
    onEmailSupport: () -> Unit,
    endActivity: () -> Unit,
    endActivityOnSend: Boolean = false
) {
    // The chat list is the start destination, so it is the screen the host shows first.
    NavHost(
        navController = navController,
        startDestination = ChatController.ChatListRoute.route(),
        modifier = o_2.f(modifier)
    ) {
        // Chat List
        composable(route = ChatController.ChatListRoute.route()) {
            showChatListScreen(
                modifier = a1_2.a(a1_2.d(Modifier)),
                chatChannelListVM = chatChannelListVM,
                drawerContentState = drawerContentState,
                bottomNavList = bottomNavList,
                scrollState = scrollState,
                navController = navController
            )
        }

        // New Message
        composable(
            route = ChatController.NewMessageRoute.route(),
            enterTransition = {
                r_2.J { fullWidth -> fullWidth }
            },
            popExitTransition = {
                r_2.P { fullWidth -> fullWidth }
            }
        )
        {
            NewMessageScreen(
                modifier = a1_2.a(a1_2.d(modifier)),
                isEnabled = isEnabled,
                chatNewMessageVM = chatNewMessageVM,
                chatChannelVM = chatChannelVM,
                navController = navController,
                onEmailSupport = onEmailSupport,
                onSubmit = {
                    chatNewMessageVM.clearSearch()
                    chatChannelVM.selectChannel(null)
                    if(endActivityOnSend) {
                        // endActivity runs before navController.f0(), and f0 is still called
                        // afterwards.
                        endActivity()
                    }
                    navController.f0()
                }
            )
        }

        // Channel Guid
        composable(
            route = ChatController.ChannelGuidRoute.route(),
            arguments = listOf(navArgument(name = "channelGuid") {
                type = NavType.StringType
                // The argument is nullable, so this route can be opened without a guid.
                nullable = true
            }),
            enterTransition = {
                r_2.J { fullWidth -> fullWidth }
            },
            popEnterTransition = null,
            popExitTransition = {
                r_2.P { fullWidth -> fullWidth }
            }
        ) {
            // When the root view has no insets yet, the keyboard is treated as visible rather than
            // hidden.
            val isKeyboardVisible = ViewCompat.getRootWindowInsets(LocalView.current)?.isVisible(
                WindowInsetsCompat.Type.c()) ?: true
            // The Unit key makes this run once each time the destination enters composition, not
            // on every recomposition.
            LaunchedEffect(Unit) {
                val channelGuid = it.arguments?.getString("channelGuid")
                // A missing or blank guid skips showInfo, but loading is still cleared either way.
                if (channelGuid.isNullOrBlank().not()) {
                    // The guid cannot be null here, because isNullOrBlank returned false.
                    chatChannelVM.showInfo(channelGuid!!)
                }
                chatChannelListVM.setLoading(false)
            }

            showChatScreen(
                modifier = a1_2.a(a1_2.d(modifier)),
                chatChannelVM = chatChannelVM,
                navController = navController,
                onSubmit = {
                    chatNewMessageVM.clearSearch()
                    chatChannelVM.selectChannel(null)
                    if(endActivityOnSend) {
                        // Same submit path as the new-message screen: clear the search, drop the
                        // selected channel, then optionally end the activity.
                        endActivity()
                    }
                    navController.f0()
                },
                isKeyboardVisible = isKeyboardVisible
            )
        }

        // Chat Settings
        composable(
            route = ChatController.ChatSettingsRoute.route(),
            enterTransition = {
                r_2.M { fullWidth -> fullWidth }
            },
            popEnterTransition = null,
            popExitTransition = {
                r_2.R { fullWidth -> fullWidth }
            }
        )
        {
            showChatSettingsScreen(
                modifier = a1_2.d(modifier),
                chatChannelVM = chatChannelVM,
                navController = navController
            )
        }

        // Channel
        composable(route = ChatController.ChannelRoute.route(),
            enterTransition = {
                r_2.J { fullWidth -> fullWidth }
            },
            exitTransition = {
                r_2.P { fullWidth -> fullWidth }
            })
        {
            sChannelScreen(
                modifier = a1_2.d(modifier),
                chatChannelVM = chatChannelVM,
                navController = navController
            )
        }
    }
}
