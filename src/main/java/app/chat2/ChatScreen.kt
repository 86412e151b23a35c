package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.chat.R
import app.chat.wiring.ChatViewContract
import app.chat.ChatChannel
import app.chat.ChatUser
import app.navigation.NavActions
import app.channels.ActionRow
import app.avatar.AppTopBar
import app.avatar.AvatarSize
import app.avatar.AvatarStack
import app.avatar.BackButton
import app.avatar.SNUISlotCardButton
import app.ui.icons.IconView
import app.ui.theme.AppTheme
import app.ui.theme.ConversationTheme
import app.ui.theme.SnuiIcon
import app.ui.theme.AppTheme.typography
import app.ui.util.SystemBarColor
import app.ui.util.rippleClickable

/**
 * onUpdateReadStatus passes isUnread() == false as its first argument, which is also false while
 * the channel or its details are null.
 */
@Composable
fun ChatScreen(
    modifier: Modifier = Modifier,
    chatChannelVM: ChatViewContract,
    navController: NavHostController,
) {
    // State Management
    val channel = chatChannelVM.observeTyping().collectAsState()

    // UI
    ChatChannelContent(modifier = modifier,
        channel = { channel.value },
        onBack = { navController.popBackStack() },
        onGroupContactClick = { navController.navigate(NavActions.GroupContacts.route) },
        onMuteNotificationsClick = { },
        onUpdateReadStatus = {
            chatChannelVM.updateReadStatus(channel.value?.details?.isUnread() == false, true, false)
        },
        onLeaveConversationClick = { },
        )
}

/**
 * The channel is passed as a lambda, so it is read only where channel() is called inside the
 * Scaffold content, not when this function is called.
 */
@Composable
fun ChatChannelContent(
    modifier: Modifier = Modifier,
    channel: () -> ChatChannel?,
    onBack: () -> Unit,
    onGroupContactClick: () -> Unit,
    onMuteNotificationsClick: () -> Unit,
    onUpdateReadStatus: () -> Unit,
    onLeaveConversationClick: () -> Unit,
) {
    val backgroundColor = AppTheme.colors.surface60

    // UI State
    val (appSheetState, setAppSheetState) = remember {
        // Starts hidden. onLeave shows the ActionRow, and clicking the ActionRow hides it again.
        mutableStateOf(false)
    }

    // Uses the same color as the content background so the system bars match it.
    SystemBarColor(backgroundColor)

    // UI Root
    Scaffold(modifier = modifier,
        topBar = {
            AppTopBar(showDivider = true,
                navigationIcon = { BackButton(onClick = { onBack() }) },
                title = TopBarTitle.none(),
            )
        },
        content = { innerPadding ->
            Column(modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .padding(innerPadding)
                .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)) {

                UserCardList(item = channel()?.users,
                    onClick = onGroupContactClick,
                )

                ActionsSheetContent(isMuted = false,
                    isRead = channel()?.details?.isUnread() == true,
                    onMarkRead = onMuteNotificationsClick,
                    onMute = onUpdateReadStatus,
                    onLeave = { setAppSheetState(true) },
                    onContacts = onLeaveConversationClick,
                )
            }

            if (appSheetState) {
                ActionRow(onClick = { setAppSheetState(false) })
            }
        })
}

@Composable
private fun UserCardList(
    modifier: Modifier = Modifier,
    item: List<ChatUser>?,
    onClick: () -> Unit,
) {
    // A null or empty user list shows no card at all.
    if (!item.isNullOrEmpty()) {
        // Members where isMe() is true are dropped, so the card lists only the others; users Ann,
        // me and Bo give the name "Ann, Bo" and two avatars.
        val contactItem by remember { derivedStateOf { item.filter { !it.isMe() } } }
        val contactName by remember {
            derivedStateOf { contactItem.joinToString(", ") { user -> user.firstName } }
        }
        // Same order as contactName, so avatars and names line up.
        val contactAvatar by remember { derivedStateOf { contactItem.map { it.toAvatar() } } }
        SNUISlotCardButton(showDivider = false, isPrimary = true, enabled = true,
            onClick = onClick, modifier = modifier) {
            AvatarStack(
                users = contactAvatar,
                size = AvatarSize.ExtraSmall
            )
            // Kept to one ellipsized line so a long list of names cannot make the card taller.
            Text(
                text = contactName,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ConversationTheme,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.body1
            )
        }
    }
}

@Composable
private fun ActionsSheetContent(
    modifier: Modifier = Modifier,
    isMuted: Boolean,
    isRead: Boolean,
    onMarkRead: () -> Unit,
    onMute: () -> Unit,
    onLeave: () -> Unit,
    onContacts: () -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.medium,
        elevation = AppTheme.elevations.medium,
    ) {
        Column {
            // A null channel or null details makes isRead false, which shows the Mail icon and the
            // mark_read label.
            LabeledRowContent(
                icon = when(isRead) {
                    true -> SnuiIcon.MailOpen
                    else -> SnuiIcon.Mail
                },
                label = stringResource(when(isRead) {
                    true -> R.string.mark_unread
                    else -> R.string.mark_read
                }),
                onClick = onMute,
            )
            LabeledRowContent(
                icon = SnuiIcon.Clipboard,
                label = stringResource(R.string.copy),
                onClick = onLeave,
            )
        }
    }
}

@Composable
private fun LabeledRowContent(
    modifier: Modifier = Modifier,
    icon: SnuiIcon,
    label: String,
    onClick: () -> Unit,
) {
    // rippleClickable comes before padding, so the padded area also takes taps; with fillMaxWidth
    // the whole row width is the target.
    Row(
        modifier = modifier
            .rippleClickable(true, onClick = onClick)
            .padding(vertical = 16.dp, horizontal = 20.dp)
            .fillMaxWidth(),
    ) {
        IconView(icon)
        Text(
            text = label,
            modifier = Modifier.padding(start = 12.dp),
            color = ConversationTheme,
            style = typography.body1,
        )
    }
}
