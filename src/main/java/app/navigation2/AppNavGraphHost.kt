package app.navigation2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.chat.wiring.ChannelViewContract
import app.chat.wiring.ChatViewContract
import app.chat.wiring.ContactSearchContract
import com.ralmetia.snui.widget.SnuiDrawerContentState

/**
 * The chat graph as the chat activity hosts it: [chat] lists the channels, [dialog] searches
 * contacts for a new message and [chatList] shows one channel. With [isNewChat] the activity
 * ends once the new message is sent. [appSettings] are the app settings the chat runs under.
 * The new-message screen the graph opens starts a chat with the contacts searched for; it is not
 * the add-participants mode of an open channel.
 */
@Composable
fun AppNavGraph(
    appSettings: Any?,
    chat: ChannelViewContract,
    dialog: ContactSearchContract,
    chatList: ChatViewContract,
    navController: NavHostController,
    drawerState: SnuiDrawerContentState,
    menuItems: List<Any>,
    scrollState: LazyListState,
    onContactSupport: () -> Unit,
    onBackPressed: () -> Unit,
    isNewChat: Boolean = false,
    modifier: Modifier = Modifier,
) = buildNavHost(
    modifier = modifier,
    isEnabled = false,
    chatChannelListVM = chat,
    chatNewMessageVM = dialog,
    chatChannelVM = chatList,
    navController = navController,
    drawerContentState = drawerState,
    bottomNavList = menuItems,
    scrollState = scrollState,
    onEmailSupport = onContactSupport,
    endActivity = onBackPressed,
    endActivityOnSend = isNewChat,
)
