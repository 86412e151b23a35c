/*
 * Builds two Compose screens around a ChatViewContract: a chat settings screen and the
 * conversation screen itself. showChatSettingsScreen and showChatScreen collect the contract's
 * flows with collectAsState and pass the values on as provider lambdas, so the layouts below read
 * them only where they are drawn. Those entry points also route clicks back to contract calls or
 * NavHostController navigation. The settings path runs ChatChannelContent, then UserCardList and
 * ActionsSheetContent built from LabeledRowContent rows. The chat path runs buildChatLayout, which
 * owns the local UI state: the message options sheet, the selected message guid, the full-screen
 * attachment viewer, and the system bar colors set through scrollToOffset.
 */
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
import app.chat.wiring.addAttachmentsToMessage
import app.chat.wiring.onMessageFieldUpdated
import app.chat.wiring.removeSelectedAttachment
import app.chat.wiring.resendMessage
import app.chat.wiring.sendMessage
import app.chat.ChatChannel
import app.chat.ChatUser
import app.navigation.NavActions
import app.channels.ActionRow
import app.avatar.AppTopBar
import app.avatar.AvatarSize
import app.avatar.AvatarStack
import app.avatar.BackButton
import app.avatar.SNUISlotCardButton
import app.ui.components.ThemedIcon as IconView
import app.ui.theme.AppTheme
import app.ui.theme.ConversationTheme
import app.ui.theme.SnuiIcon
import app.ui.theme.AppTheme.typography
import app.ui.util.SystemBarColor
import app.ui.util.rippleClickable
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.avatar.SNUIBackButton
import app.avatar.ToolbarIconButton
import app.avatar.SNUIToolbar
import app.channels.ChannelScreen
import app.channels.ChatContent
import app.chat.ChatAttachment
import app.chat.ChatAttachmentNetworkingInfo
import app.messages.ChatMessageList
import app.channels.LoadingIndicator
import app.channels.MessageInputBar
import app.format.isDark
import app.emptystate.SNUIModalBottomSheetLayout
import app.ui.theme.AppColors
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * Feeds the channel collected from observeTyping into ChatChannelContent as a lambda. Back pops
 * the nav stack, the contacts card navigates to the GroupContacts route, and the mute and leave
 * callbacks do nothing. For read status, the first argument is true when the channel is currently
 * read (isUnread == false) and false when it is unread or unknown; the fixed flags true, false,
 * false follow.
 */
@Composable
fun showChatSettingsScreen(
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
            chatChannelVM.updateChannelReadStatus(channel.value?.details?.isUnread == false, true, false, false)
        },
        onLeaveConversationClick = { },
        )
}

/**
 * Stateless settings layout that gets every value through the channel lambda and every action
 * through callbacks. The first action row invokes onUpdateReadStatus, while the second row opens
 * the local ActionRow overlay through appSheetState rather than calling a callback.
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
        mutableStateOf(false)
    }

    // Uses the same color as the column background below.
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

                // When the channel or its user list is null, UserCardList draws nothing.
                UserCardList(item = channel()?.users,
                    onClick = onGroupContactClick,
                )

                // isRead is true only when details exist and isUnread is false; a null channel or
                // null details counts as unread, so the row offers mark read.
                ActionsSheetContent(isMuted = false,
                    isRead = channel()?.details?.isUnread == false,
                    onMarkRead = onMuteNotificationsClick,
                    onMute = onUpdateReadStatus,
                    onLeave = { setAppSheetState(true) },
                    onContacts = onLeaveConversationClick,
                )
            }

            if (appSheetState) {
                // Drawn after the Column inside the Scaffold content; any action click only closes
                // it again by resetting appSheetState.
                ActionRow(onActionClick = { setAppSheetState(false) })
            }
        })
}

@Composable
private fun UserCardList(
    modifier: Modifier = Modifier,
    item: List<ChatUser>?,
    onClick: () -> Unit,
) {
    // Emits nothing for a null or empty list, so a channel without users shows no card.
    if (!item.isNullOrEmpty()) {
        // Drops the current user. Each derived value is keyed on item, so the filter, names and
        // avatars are rebuilt only when a list that is not equal to the previous one arrives.
        val contactItem by remember(item) { derivedStateOf { item.filter { !it.isMe } } }
        val contactName by remember(item) {
            // Example: users Ann (isMe), Bob and Cy give "Bob, Cy". If every user isMe, the card
            // still shows, with empty text and no avatars.
            derivedStateOf { contactItem.joinToString(", ") { user -> user.firstName } }
        }
        val contactAvatar by remember(item) { derivedStateOf { contactItem.map { it.toAvatar() } } }
        SNUISlotCardButton(showDivider = false, isPrimary = true, enabled = true,
            onClick = onClick, modifier = modifier) {
            AvatarStack(
                avatarStates = contactAvatar,
                avatarSize = AvatarSize.ExtraSmall
            )
            // Kept to a single line with an ellipsis, so a long list of names is cut at the card
            // edge.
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

/**
 * Card with two rows: a read row that switches icon and label on isRead, and a copy row whose
 * click goes to onLeave.
 */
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
    // rippleClickable comes before padding in the chain, so the touch and ripple area covers the
    // 16/20 dp padding, not just the icon and text.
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

/**
 * Collects five flows from the contract and passes them to buildChatLayout by position.
 * observeTyping gives the channel, observeUploadProgress the message flow, and observeError the
 * input text. observeChannelTitle gives the selected attachment uris, and observeMemberCount the
 * per-channel progress map.
 */
@Composable
fun showChatScreen(
    modifier: Modifier = Modifier,
    chatVM: ChatViewContract,
    navController: NavHostController,
    onBack: () -> Unit,
    requestFocus: Boolean = false
) {
    val channelState by chatVM.observeTyping().collectAsState()
    val searchState by chatVM.observeUploadProgress().collectAsState()
    val errorState by chatVM.observeError().collectAsState()
    val titleState by chatVM.observeChannelTitle().collectAsState()
    val countState by chatVM.observeMemberCount().collectAsState()

    // Upload progress of the current channel, or null when nothing is uploading
    val fraction by remember {
        // derivedStateOf tracks both delegated states, so fraction updates when either the map or
        // the channel guid changes, and readers recompose only when the resulting Float? differs.
        derivedStateOf {
            val progressMap = countState
            val inputGuid = channelState?.details?.channelGuid
            // getOrDefault with null yields null both for a guid missing from the map and for a
            // null guid. Example: with a map holding g1 to an entry of fraction 0.4, guid g1 gives
            // 0.4, while guid g2 gives null, which hides the LoadingIndicator.
            val progress = progressMap.getOrDefault(inputGuid, null)
            progress?.fraction
        }
    }
    val networkingInfo = chatVM.channelState

    // The clear action sends the flags false, false, true, false to updateChannelReadStatus;
    // onSend calls sendMessage with no arguments.
    buildChatLayout(
        modifier = modifier,
        channelProvider = { channelState },
        searchProvider = { searchState },
        networkingInfo = networkingInfo,
        clearAction = { chatVM.updateChannelReadStatus(false, false, true, false) },
        textProvider = { errorState },
        onMessageFieldUpdated = { chatVM.onMessageFieldUpdated(it) },
        requestFocus = requestFocus,
        attachmentsProvider = { titleState },
        countProvider = { fraction },
        onBack = onBack,
        navigateAction = { navController.navigate(ChannelScreen.Details.route) },
        onAddAttachments = { chatVM.addAttachmentsToMessage(it) },
        onRemoveAttachment = { chatVM.removeSelectedAttachment(it) },
        onResend = { chatVM.resendMessage(it) },
        onSend = { chatVM.sendMessage() }
    )
}

/**
 * Holds all transient UI state of the chat screen. Data arrives only through providers, so each
 * lambda is invoked inside the child that draws it.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun buildChatLayout(
    modifier: Modifier = Modifier,
    channelProvider: () -> ChatChannel?,
    searchProvider: () -> Flow<*>?,
    networkingInfo: ChatAttachmentNetworkingInfo,
    clearAction: () -> Unit,
    textProvider: () -> TextFieldValue?,
    onMessageFieldUpdated: (TextFieldValue) -> Unit,
    requestFocus: Boolean = false,
    attachmentsProvider: () -> List<Uri>?,
    countProvider: () -> Float?,
    onBack: () -> Unit,
    navigateAction: () -> Unit,
    onAddAttachments: (List<Uri>) -> Unit,
    onRemoveAttachment: (Uri) -> Unit,
    onResend: (String) -> Unit,
    onSend: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Starts hidden; it is shown by a long click on a message and hidden again after a resend.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Guid of the message whose options sheet is open
    var selectedMessageGuid by remember { mutableStateOf<String?>(null) }
    val keyboard = LocalSoftwareKeyboardController.current
    val systemUiController = rememberSystemUiController()

    // Attachments shown full screen and the index of the one opened
    var attachments by rememberSaveable { mutableStateOf(emptyList<Uri>()) }
    // Page to open in the viewer. Unlike attachments, it uses plain remember, so after saved-state
    // restore the viewer reopens at page 0.
    var counter by remember { mutableStateOf(0) }
    val sizeBlue = AppTheme.colors.background

    // The constant key runs this once when the layout enters composition and does not restart it
    // on recomposition.
    LaunchedEffect(null) {
        scrollToOffset(systemUiController, sizeBlue)
    }

    // Back closes the attachment viewer first, then leaves the screen
    BackHandler {
        if (attachments.isNotEmpty()) {
            attachments = emptyList()
            // Closing the viewer also repaints the bars with the screen background, as the
            // viewer's own onBack does below.
            scrollToOffset(systemUiController, sizeBlue)
        } else {
            onBack()
        }
    }

    Box {
        Scaffold(
            modifier = modifier.background(AppTheme.colors.background),
            topBar = {
                SNUIToolbar(
                    roundedCorners = true,
                    navigationIcon = {
                        SNUIBackButton(onClick = {
                            keyboard?.hide()
                            onBack()
                        })
                    },
                    title = {
                        val members = channelProvider()?.users.orEmpty()
                        if (members.isNotEmpty()) {
                            // The title slot stays empty until the channel has users.
                            ChatContent(profiles = members)
                        }
                    },
                    actions = {
                        ToolbarIconButton(
                            icon = AppTheme.icons.info,
                            onClick = {
                                keyboard?.hide()
                                navigateAction()
                            }
                        )
                    }
                )
            }
        ) { innerPadding ->
            SNUIModalBottomSheetLayout(
                sheetContent = {
                    ResendMessageSheet(onResend = {
                        val guid = selectedMessageGuid
                        if (guid != null) {
                            // With no selected guid, a resend tap only closes the sheet.
                            onResend(guid)
                        }
                        coroutineScope.launch {
                            // hide suspends until the sheet is hidden, so the guid is cleared only
                            // after the hide finishes.
                            sheetState.hide()
                            selectedMessageGuid = null
                        }
                    })
                },
                sheetState = sheetState,
                modifier = Modifier.padding(innerPadding)
            ) {
                Column(modifier = Modifier.background(AppColors.surface)) {
                    // weight(1f) gives the list all height left after the input bar. An attachment
                    // click stores the index before the list, so the viewer opens on that page
                    // once attachments becomes non-empty.
                    ChatMessageList(
                        messagesProvider = searchProvider,
                        memberCountProvider = { channelProvider()?.users?.size },
                        networkingInfo = networkingInfo,
                        modifier = Modifier.weight(1f),
                        onMessageLongClick = { messageGuid ->
                            coroutineScope.launch {
                                // The keyboard is hidden and the guid set before show, so the
                                // sheet's resend acts on the message that was long-clicked.
                                keyboard?.hide()
                                selectedMessageGuid = messageGuid
                                sheetState.show()
                            }
                        },
                        onAttachmentClick = { index, attachmentList ->
                            counter = index
                            attachments = attachmentList
                        },
                        onUpdateReadStatus = { clearAction() }
                    )

                    // Remembered so the same requester stays attached to the input bar across
                    // recompositions.
                    val focusRequester = remember { FocusRequester() }
                    // Keyed on Unit, so requestFocus is checked only once; turning it on later
                    // does not move focus.
                    LaunchedEffect(Unit) {
                        if (requestFocus) {
                            focusRequester.requestFocus()
                        }
                    }

                    // A null text from the contract is shown as an empty TextFieldValue, and null
                    // attachments as an empty list.
                    MessageInputBar(
                        textState = { textProvider() ?: TextFieldValue() },
                        modifier = Modifier.padding(end = 16.dp),
                        focusRequester = focusRequester,
                        selectedAttachments = { attachmentsProvider().orEmpty() },
                        onAttachFile = onAddAttachments,
                        onRemoveAttachment = onRemoveAttachment,
                        onTextChanged = { onMessageFieldUpdated(it) },
                        onSend = { onSend() }
                    )
                }
                // countProvider is read here and again for visible; both reads see the same
                // derived value in one composition, so the indicator is visible exactly when
                // progress is non-null.
                val percent = countProvider()
                LoadingIndicator(
                    progress = percent,
                    modifier = Modifier.fillMaxWidth(),
                    visible = countProvider() != null
                )
            }
        }

        // Sits over the whole Scaffold in the Box, fading in and growing from the center when
        // attachments becomes non-empty.
        AnimatedVisibility(
            visible = attachments.isNotEmpty(),
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
            exit = fadeOut() + shrinkOut(shrinkTowards = Alignment.Center)
        ) {
            // Runs during composition of the viewer content, so the keyboard is hidden each time
            // this content recomposes.
            keyboard?.hide()
            // Each Uri becomes a ChatAttachment with an empty parent guid and the same string as
            // file and thumbnail url; initialPage is the index stored by the list click.
            Attachments(
                attachments = attachments.map { ChatAttachment(parentMessageGuid = "", fileUrl = it.toString(), imageThumbnailUrl = it.toString()) },
                initialPage = counter,
                networkingInfo = networkingInfo,
                onBack = {
                    attachments = emptyList()
                    scrollToOffset(systemUiController, sizeBlue)
                }
            )
        }
    }
}

// Paints the system bars in the given color, with icons that stay readable on it
private fun scrollToOffset(systemUiController: SystemUiController, offset: Color) {
    // isDark picks the icon tone: a dark color gets light icons (darkIcons false), and a light
    // color gets dark icons.
    systemUiController.setSystemBarsColor(offset, darkIcons = !isDark(offset))
    // Also sets the navigation bar visible on every call.
    systemUiController.isNavigationBarVisible = true
}
