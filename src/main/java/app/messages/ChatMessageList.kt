/*
 * Renders one chat channel as a lazily paged list of message bubbles anchored at the bottom. The
 * caller supplies a paging flow, which is collected into lazy items. Each item draws an optional
 * sender name, a text bubble, a row of attachment pictures and a status line. Picture URLs are
 * resolved against the chat host by resolveUrl and loaded with the host's headers.
 */
package app.messages

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.chat.ChatAttachmentNetworkingInfo
import app.chat.ChatChannelMessage
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.util.formatDateTime
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The messages of the open channel, newest at the bottom. Sender names are shown only when the
 * channel has more than two members. A long press hands the message guid to
 * [onMessageLongClick]; a tap on a picture hands its index and the message's pictures to
 * [onAttachmentClick] (server paths, relative to the chat host). [onUpdateReadStatus] runs whenever a new page of messages arrives.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatMessageList(
    messagesProvider: () -> Flow<*>?,
    memberCountProvider: () -> Int?,
    networkingInfo: ChatAttachmentNetworkingInfo,
    modifier: Modifier = Modifier,
    onMessageLongClick: (String) -> Unit = {},
    onAttachmentClick: (Int, List<Uri>) -> Unit = { _, _ -> },
    onUpdateReadStatus: () -> Unit = {}
) {
    val flow = messagesProvider()
    // Generic types are erased, so the cast checks only that the value is a Flow; anything else,
    // or null, becomes an empty flow. Keying remember on the flow instance keeps the same flow
    // across recompositions until the provider returns another one.
    @Suppress("UNCHECKED_CAST")
    val pagingFlow = remember(flow) {
        (flow as? Flow<PagingData<ChatChannelMessage>>) ?: emptyFlow()
    }
    // Reading an index from these items lets the paging library load further pages as the list
    // scrolls toward them.
    val messages = pagingFlow.collectAsLazyPagingItems()
    // A missing count counts as 0: two members hide names, and three show them.
    val showNames = (memberCountProvider() ?: 0) > 2

    // Keyed on the item count, so the effect reruns each time the count changes: 0 to 20 to 40
    // runs the callback twice. A refresh that keeps the same count does not run it again.
    LaunchedEffect(messages.itemCount) {
        if (messages.itemCount > 0) {
            onUpdateReadStatus()
        }
    }

    // With reverseLayout, index 0 sits at the bottom and the list starts scrolled there.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        reverseLayout = true,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null entry is a slot whose page is not loaded yet, and that slot draws nothing.
        items(messages.itemCount) { index ->
            val message = messages[index] ?: return@items
            val details = message.details
            // A full file URL wins over the thumbnail, and an attachment with neither is dropped,
            // so the indices passed to onAttachmentClick count only the kept pictures.
            val pictures = message.attachments.mapNotNull { attachment ->
                (attachment.fileUrl ?: attachment.imageThumbnailUrl)?.let { Uri.parse(it) }
            }
            // The user's own messages line up at the end edge, and everyone else's at the start.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = if (details.isFromMe) Alignment.End else Alignment.Start
            ) {
                if (showNames && !details.isFromMe && details.name.isNotBlank()) {
                    Text(details.name, style = AppTheme.typography.labelSmall, color = AppTheme.colors.secondaryText)
                }
                // A message with only pictures gets no text bubble.
                if (details.text.isNotBlank()) {
                    // Clip comes before background so the fill is rounded, and padding comes after
                    // the click handler so the whole bubble responds. A tap does nothing; only a
                    // long press reports the guid.
                    Text(
                        text = details.text,
                        color = if (details.isFromMe) AppColors.onPrimary else AppTheme.colors.text,
                        style = AppTheme.typography.bodyMedium,
                        modifier = Modifier
                            .widthIn(max = 280.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (details.isFromMe) AppTheme.colors.accent else AppColors.textBackground)
                            .combinedClickable(onClick = {}, onLongClick = { onMessageLongClick(details.messageGuid) })
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                    )
                }
                if (pictures.isNotEmpty()) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Each picture is a 96 dp square cropped to fill and requested with every
                        // header from networkingInfo. A tap passes its index in pictures along
                        // with the whole list.
                        pictures.forEachIndexed { pictureIndex, uri ->
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(resolveUrl(networkingInfo, uri.toString()))
                                    .apply { networkingInfo.headers.forEach { (name, value) -> addHeader(name, value) } }
                                    .build(),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .size(96.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .clickable { onAttachmentClick(pictureIndex, pictures) }
                            )
                        }
                    }
                }
                // A failed message shows "!" in place of its time.
                val status = when {
                    details.isFailed -> "!"
                    else -> formatDateTime(details.date)
                }
                Text(status, style = AppTheme.typography.labelSmall, color = AppTheme.colors.secondaryText)
            }
        }
    }
}

/** Attachment paths the server gives relative are resolved against the chat host. */
private fun resolveUrl(networkingInfo: ChatAttachmentNetworkingInfo, url: String): String =
    if (url.startsWith("http") || networkingInfo.baseUrl.isBlank()) url
    else networkingInfo.baseUrl.trimEnd('/') + "/" + url.trimStart('/')
