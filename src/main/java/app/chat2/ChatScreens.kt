/*
 * Shows the people in a chat channel's typing state as a list of cards. sChannelScreen collects
 * the view contract's typing flow as Compose state and passes UserListScreen a lambda that reads
 * the latest user list from it. UserListScreen turns that lambda into a filtered list, sets the
 * system bar colors and renders one UserCardContent row per user. The top bar's back button pops
 * the navigation back stack.
 */
package app.chat2

import androidx.navigation.NavHostController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.ActionBar
import app.avatar.ActionButton
import app.avatar.SNUISlotCardButton
import app.avatar.snuiAvatar
import app.chat.ChatUser
import app.chat.wiring.ChatViewContract
import app.format.isDark
import app.ui.theme.AppTheme
import app.ui.theme.SecondaryTextColor
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
private fun UserCardContent(
    modifier: Modifier = Modifier,
    user: ChatUser,
    onAction: () -> Unit,
) {
    SNUISlotCardButton(
        showLeftIcon = true,
        subTitle = true,
        showChevron = false,
        onClick = onAction,
        modifier = modifier,
    ) {
        snuiAvatar(
            snuiAvatarState = user.toAvatar(),
        )
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = user.fullName,
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.title,
            )
            // A blank or whitespace-only contactType drops the caption, so the name alone fills
            // the text column.
            if (!user.contactType.isBlank()) {
                Text(
                    text = user.contactType,
                    color = SecondaryTextColor,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

@Composable
fun sChannelScreen(
    modifier: Modifier = Modifier,
    chatChannelVM: ChatViewContract,
    navController: NavHostController,
) {
    val typingInput = chatChannelVM.observeTyping().collectAsState()

    // Keyed on the State object, which collectAsState keeps the same across recompositions, so the
    // lambda is built once; it reads .value only when called, which lets the caller's
    // derivedStateOf see that read.
    val users = remember(typingInput) {
        {
            typingInput.value?.users
        }
    }

    UserListScreen(
        modifier = modifier,
        users = users,
        onBack = {
            navController.popBackStack()
        },
    )
}

@Composable
fun UserListScreen(
    modifier: Modifier = Modifier,
    users: () -> List<ChatUser>?, // users can be null
    onBack: () -> Unit,
) {
    // the current user is left out of the list
    val usersList by remember {
        // With no remember keys, this derived state is built once and keeps the first users
        // lambda, yet it still recomputes whenever a state read inside that lambda changes. For
        // example, a list of [me, A, B] gives [A, B], and null gives an empty list.
        derivedStateOf {
            val list = users()
            if (list != null) {
                list.filter { chatUser -> !chatUser.isMe }
            } else {
                listOf()
            }
        }
    }
    val systemUiController = rememberSystemUiController()
    // Runs on every recomposition; the second argument asks for dark bar icons only when the
    // background color is not dark.
    systemUiController.setSystemBarsColor(
        AppTheme.systemBarColors.background,
        !AppTheme.systemBarColors.background.isDark(),
    )
    Scaffold(
        modifier = modifier,
        topBar = {
            ActionBar(
                centerTitle = true,
                navigationIcon = { _ ->
                    ActionButton(
                        onClick = { onBack() },
                    )
                },
                title = {},
            )
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.background(AppTheme.colors.background).padding(innerPadding)
                .padding(16.dp).fillMaxWidth()
        ) {
            // userGuid gives each row a stable identity as users join or leave the list, so GUIDs
            // must be unique because LazyColumn rejects duplicate keys.
            items(usersList, key = { it.userGuid }) { user ->
                UserCardContent(
                    user = user,
                    onAction = {},
                )
            }
        }
    }
}
