/*
 * Renders a paged list of chat channels with an optional header, and falls back to an empty-state
 * illustration when a finished load returns nothing. ChannelList collects the paging flow and
 * chooses between the empty state and a LazyColumn. It hands each loaded channel to ChannelRow,
 * which lays out the avatars, name, preview, date and an unread dot. A click passes the loaded
 * channel to the caller's onChannelClick.
 */
package app.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.R
import app.avatar.AvatarSize
import app.avatar.AvatarStack
import app.chat.ChatChannel
import app.emptystate.IllustrationWithSubtitle
import app.ui.theme.AppTheme
import app.ui.theme.FlowScreen
import app.ui.util.formatDate
import app.ui.util.rippleClickable
import kotlinx.coroutines.flow.Flow

/**
 * The conversations, newest first as the pages come: the members' avatars, the channel name, the
 * last message and its date, with a dot on unread ones. With [showEmptyState], an empty result
 * shows the start-a-conversation illustration instead.
 */
@Composable
fun ChannelList(
    channels: Flow<PagingData<ChatChannel>>,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    showEmptyState: Boolean = true,
    header: @Composable () -> Unit = {},
    onChannelClick: (ChatChannel) -> Unit
) {
    val items = channels.collectAsLazyPagingItems()
    // Only a finished refresh counts as loaded. While the first page is loading, or after that
    // load failed, a count of zero does not trigger the empty state, and the list then shows just
    // the header.
    val loaded = items.loadState.refresh is LoadState.NotLoading
    if (showEmptyState && loaded && items.itemCount == 0) {
        Column(modifier = modifier) {
            header()
            IllustrationWithSubtitle(FlowScreen.StartConversation, stringResource(R.string.chat_no_conversations))
        }
        // Returning here skips the LazyColumn, so listState is not attached to any list while the
        // empty state shows.
        return
    }
    LazyColumn(modifier = modifier, state = listState) {
        // The header is the list's first item, so it scrolls away with the rows.
        item { header() }
        // peek reads an item without asking the pager to load more. A row that is not yet loaded,
        // or one without a channelGuid, falls back to its position as its key.
        items(items.itemCount, key = { index -> items.peek(index)?.details?.channelGuid ?: index }) { index ->
            val channel = items[index] ?: return@items
            ChannelRow(channel, Modifier.rippleClickable(true) { onChannelClick(channel) })
        }
    }
}

@Composable
private fun ChannelRow(channel: ChatChannel, modifier: Modifier = Modifier) {
    val details = channel.details
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarStack(
            avatarStates = channel.users.filter { !it.isMe }.map { it.toAvatar(AvatarSize.Small) },
            avatarSize = AvatarSize.Small
        )
        // weight(1f) gives the name and preview all the width left after the avatars and the date
        // column. Long text therefore ends in an ellipsis instead of pushing the date off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
        ) {
            Text(
                text = details.displayName,
                style = AppTheme.typography.body1,
                fontWeight = if (details.isUnread) FontWeight.Bold else FontWeight.Normal,
                color = AppTheme.colors.text,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = details.previewText,
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.secondaryText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(formatDate(details.updatedAt), style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText)
            if (details.isUnread) {
                Spacer(Modifier.width(8.dp))
                Box(
                    Modifier
                        .padding(top = 4.dp)
                        .size(8.dp)
                        .background(AppTheme.colors.accent, CircleShape)
                )
            }
        }
    }
}
