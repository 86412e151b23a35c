/*
 * Builds the chat channel list screen: a public entry point gathers state and callbacks from a
 * ChannelViewContract and a NavHostController, and a private scaffold lays out the toolbar,
 * drawer, search field, channel lists and a disclaimer row. Focus on the search field is the state
 * that drives the layout. While it is focused, the toolbar, bottom navigation and main list are
 * hidden, and the search results list and a cancel label are shown. The contract's flows are
 * untyped, so the two extensions at the end cast them to paging or count flows before they reach
 * the lists.
 */
package app.chat2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DrawerValue
import androidx.compose.material3.Text
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.chat.R
import app.chat.wiring.ChannelViewContract
import app.chat.ChatChannel
import app.channels.ChannelList
import app.channels.ActionRow
import app.navigation.NavActions
import app.ui.theme.AppTheme
import app.ui.theme.ActionColor
import app.format.debouncedClickable
import app.format.isDark
import app.avatar.SNUIToolbar
import app.avatar.SnuiTextButton
import app.avatar.SnuiTextField
import app.avatar.ToolbarIconButton
import app.avatar.ToolbarMenuIcon
import app.emptystate.SnuiScaffold
import app.emptystate.SNUIScaffoldState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.snui.widget.drawerContent
import com.ralmetia.snui.widget.SnuiDrawerContentState
import com.ralmetia.snui.widget.SnuiToolbarState
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import kotlinx.coroutines.launch

/**
 * Collects three state flows from the contract here and hands the scaffold lambdas over them, so
 * those values are read where the scaffold invokes them. Navigation callbacks build routes from
 * NavActions, and selecting a channel navigates with that channel's details.channelGuid.
 */
@Composable
fun showChatListScreen(modifier: Modifier = Modifier, chatChannelListVM: ChannelViewContract,
    drawerContentState: SnuiDrawerContentState,
    bottomNavList: List<Any>,
    listState: LazyListState = rememberLazyListState(), navController: NavHostController,) {

    val searchText = chatChannelListVM.observeScroll().collectAsState()
    val searchResults = chatChannelListVM.observeDraft().collectAsState()
    val hasViewedDisclaimer = chatChannelListVM.observeUnread().collectAsState()

    // The searchFlow lambda re-reads searchResults.value on each call, so a new flow from the
    // contract is picked up the next time the search list composes. unreadCount, by contrast, is
    // read here and passed as a plain Int.
    ChatScaffold(
        modifier = modifier,
        channelsFlow = chatChannelListVM.layoutManager.asChannelPages(),
        searchFlow = { searchResults.value.asChannelPages() },
        listState = listState,
        unreadChannelsFlow = chatChannelListVM.listAdapter.asCount(),
        unreadCount = chatChannelListVM.observeSendState().collectAsState().value,
        drawerContentState = drawerContentState,
        bottomNavList = bottomNavList,
        hasViewedDisclaimer = { hasViewedDisclaimer.value },
        markDisclaimerViewed = chatChannelListVM::clearComposer,
        searchText = { searchText.value },
        onSearchClick = chatChannelListVM::setLoading,
        onSearchText = chatChannelListVM::setScrollListener,
        markAllRead = chatChannelListVM::release,
        openDrawer = { navController.navigate(NavActions.Drawer.createRoute()) },
        onChannelSelected = { channel ->
            navController.navigate(NavActions.ContactDetails.createRoute(channel.details.channelGuid))
        },
    )
}

/**
 * Owns only the drawer state and the search-field focus. All data arrives as flows, values or
 * lambdas, and every user action leaves through a callback.
 */
@Composable
private fun ChatScaffold(
    modifier: Modifier = Modifier,
    channelsFlow: Flow<PagingData<ChatChannel>>,
    searchFlow: () -> Flow<PagingData<ChatChannel>>,
    listState: LazyListState = rememberLazyListState(),
    unreadChannelsFlow: Flow<Int>,
    unreadCount: Int,
    drawerContentState: SnuiDrawerContentState,
    bottomNavList: List<Any>,
    hasViewedDisclaimer: () -> Boolean = { false },
    markDisclaimerViewed: () -> Unit = {},
    searchText: () -> TextFieldValue,
    onSearchClick: (Boolean) -> Unit,
    onSearchText: (TextFieldValue) -> Unit,
    markAllRead: () -> Unit,
    openDrawer: () -> Unit,
    onChannelSelected: (ChatChannel) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    // Derived from the text field's interaction source. This one Boolean switches the toolbar,
    // bottom nav, cancel label and which channel list is visible.
    val isSearchFocused by interactionSource.collectIsFocusedAsState()

    // Report focus changes of the search field back to the caller
    LaunchedEffect(isSearchFocused) {
        // Also runs on first composition, so the caller receives false before any focus change and
        // then each toggle after it.
        onSearchClick(isSearchFocused)
    }

    val systemUiController = rememberSystemUiController()
    // Called on every composition of this function rather than in an effect. Bar icons are dark
    // when the background is not dark.
    systemUiController.setSystemBarsColor(
        AppTheme.colors.background,
        !AppTheme.colors.background.isDark(),
    )

    // The scaffold state is rebuilt on each composition, hiding the toolbar and bottom nav while
    // searching. Drawer gestures stay enabled in both modes.
    SnuiScaffold(
        modifier = modifier,
        snuiScaffoldState = SNUIScaffoldState(
            showToolbar = !isSearchFocused,
            snuiToolbarState = SnuiToolbarState(),
            showBottomNav = !isSearchFocused,
            bottomNavList = bottomNavList,
            snuiDrawerContentState = drawerContentState,
            drawerState = drawerState,
            drawerGestureEnabled = true,
        ),
        toolbar = {
            SNUIToolbar(
                isMainToolbar = true,
                navigationIcon = { _ ->
                    ToolbarMenuIcon(
                        badgeCount = unreadCount,
                        onClick = { coroutineScope.launch { drawerState.open() } },
                    )
                },
                title = { Text(text = stringResource(R.string.chat)) },
                actions = { _ ->
                    ToolbarIconButton(
                        icon = AppTheme.icons.add,
                        onClick = { openDrawer() },
                    )
                },
            )
        },
        drawerContent = { drawerContent(drawerContentState) },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the field whatever width the cancel label leaves, so the
                    // field narrows as the label expands.
                    SnuiTextField(
                        value = searchText(),
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .weight(1f),
                        interactionSource = interactionSource,
                        onValueChange = { onSearchText(it) },
                    )
                    // The cancel label exists only while the field is focused and slides in
                    // horizontally beside it.
                    AnimatedVisibility(
                        visible = isSearchFocused,
                        enter = expandHorizontally(),
                        exit = shrinkHorizontally(),
                    ) {
                        Text(
                            text = stringResource(R.string.cancel),
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .debouncedClickable(enabled = true) {
                                    // Focus is cleared first, which flips isSearchFocused and
                                    // hides this label and the search list. copy keeps the other
                                    // TextFieldValue properties and replaces only the text with an
                                    // empty one.
                                    focusManager.clearFocus()
                                    onSearchText(searchText().copy(text = ""))
                                },
                            color = ActionColor,
                            style = AppTheme.typography.button,
                        )
                    }
                }

                // Starts at 1 until the flow emits, so the mark-all-as-read button is enabled at
                // first. Once a 0 arrives, for example, enabled becomes 0 > 0, which is false.
                val unreadChannels by unreadChannelsFlow.collectAsState(initial = 1)

                // The main list fades in on a spring with stiffness 100f, which settles more
                // slowly than the default fade.
                AnimatedVisibility(
                    visible = !isSearchFocused,
                    enter = fadeIn(animationSpec = spring(stiffness = 100f)),
                    exit = fadeOut(),
                ) {
                    Column {
                        Row(
                            modifier = Modifier
                                .background(AppTheme.colors.background)
                                .padding(vertical = 16.dp)
                                .fillMaxWidth()
                        ) {
                            SnuiTextButton(
                                text = stringResource(R.string.mark_all_as_read),
                                enabled = unreadChannels > 0,
                                onClick = markAllRead,
                            )
                        }
                        // listState is hoisted from the caller, so the scroll position survives
                        // this list leaving composition while search is focused.
                        ChannelList(
                            channels = channelsFlow,
                            listState = listState,
                            header = {},
                            onChannelClick = { channel -> onChannelSelected(channel) },
                        )
                    }
                }

                AnimatedVisibility(
                    visible = isSearchFocused,
                    enter = fadeIn(animationSpec = spring(stiffness = 100f)),
                    exit = fadeOut(),
                ) {
                    // No listState is passed here, and the empty state is turned off. searchFlow()
                    // is invoked each time this block composes.
                    ChannelList(
                        channels = searchFlow(),
                        showEmptyState = false,
                        header = {},
                        onChannelClick = { channel -> onChannelSelected(channel) },
                    )
                }
            }

            if (!hasViewedDisclaimer()) {
                // Shown until hasViewedDisclaimer returns true. onDismiss does nothing, so only
                // the action click calls markDisclaimerViewed.
                ActionRow(
                    onActionClick = markDisclaimerViewed,
                    onDismiss = {},
                )
            }
        }
    )
}

// The contract hands out untyped flows: the channel pages and the unread channel count.
@Suppress("UNCHECKED_CAST")
private fun Flow<*>.asChannelPages() = this as Flow<PagingData<ChatChannel>>

/**
 * Both casts are unchecked because of generic erasure. A flow carrying another element type passes
 * here and fails only where one of its elements is used as a ChatChannel page or an Int.
 */
@Suppress("UNCHECKED_CAST")
private fun Flow<*>.asCount() = this as Flow<Int>
