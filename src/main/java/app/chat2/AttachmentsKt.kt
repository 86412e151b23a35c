/*
 * Shows chat attachments in a full-screen horizontal pager, with each page an image inside a
 * ZoomBox. The ZoomBox callbacks write two pieces of state, systemUiVisible and verticalOffset.
 * Those drive the system bars, the fading top bar and the derived background colour, so all three
 * stay in step. Remote attachments are fetched by joining the base URL with their paths and
 * sending the networking headers, while local ones use their path as given.
 */
package app.chat2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.format.isDark
import app.avatar.BackButton
import app.avatar.TopBar
import app.chat.ChatAttachment
import app.chat.ChatAttachmentNetworkingInfo
import okhttp3.Headers.Companion.toHeaders
import app.emptystate.AttachmentImage
import app.emptystate.ZoomBox

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Attachments(
    attachments: List<ChatAttachment>,
    initialPage: Int,
    networkingInfo: ChatAttachmentNetworkingInfo,
    modifier: Modifier = Modifier,
    onBack: () -> Unit
) {
    val backgroundColor = AppTheme.colors.background
    val animatableColor = rememberSystemUiController()

    var systemUiVisible by remember { mutableStateOf(true) }
    // Alpha of the backdrop: 1 at rest, falling toward 0 as a vertical drag progresses.
    var verticalOffset by remember { mutableStateOf(1.0F) }

    // Black while the bars are hidden and nothing is being dragged, otherwise the theme background
    val effectiveBackgroundColor by remember(verticalOffset, systemUiVisible) {
        derivedStateOf {
            if (!systemUiVisible && verticalOffset >= 1F) {
                Color.Black.copy(alpha = verticalOffset)
            } else {
                backgroundColor.copy(alpha = verticalOffset)
            }
        }
    }

    // The null key makes this run once, on first composition, giving the bars the theme background
    // with dark icons on a light background.
    LaunchedEffect(null) {
        animatableColor.setSystemBarsColor(backgroundColor, darkIcons = !backgroundColor.isDark())
    }

    Box(
        modifier = modifier.background(
            animateColorAsState(effectiveBackgroundColor, label = "background").value
        )
    ) {
        // The page count lambda reads attachments.size, so the pager always has one page per
        // attachment.
        HorizontalPager(
            state = rememberPagerState(initialPage = initialPage) { attachments.size },
            pageSpacing = 32.dp
        ) { page ->
            var imageSize by remember { mutableStateOf<Size?>(null) }
            // onTap reads visibility from the controller rather than local state and mirrors the
            // flip into systemUiVisible. onDrag turns drag progress into alpha: progress 0.3 gives
            // offset 0.7 with the top bar shown, and 0.6 gives 0.4 with the top bar hidden. Each
            // drag forces the bars visible and recolours them from the current background.
            // onDismiss drops the alpha to 0 before leaving.
            ZoomBox(
                size = imageSize,
                onTap = { _ ->
                    val visible = animatableColor.isSystemBarsVisible
                    animatableColor.isSystemBarsVisible = !visible
                    systemUiVisible = !visible
                },
                onDrag = { progress ->
                    verticalOffset = 1.0F - progress
                    animatableColor.isSystemBarsVisible = true
                    systemUiVisible = progress < 0.5F
                    animatableColor.setSystemBarsColor(
                        effectiveBackgroundColor,
                        darkIcons = !effectiveBackgroundColor.isDark()
                    )
                },
                onDismiss = {
                    verticalOffset = 0.0F
                    onBack()
                }
            ) {
                // Only remote attachments get a thumbnail URL, built as base URL plus
                // thumbnailPath.
                val thumbnailUrl = remember(attachments[page], networkingInfo.baseUrl) {
                    if (!attachments[page].isRemote) {
                        null
                    } else {
                        networkingInfo.baseUrl + attachments[page].thumbnailPath
                    }
                }
                // A remote attachment without a path falls back to its thumbnail path; a local one
                // may yield null here.
                val url = remember(attachments[page], networkingInfo.baseUrl) {
                    if (!attachments[page].isRemote) {
                        attachments[page].path
                    } else {
                        networkingInfo.baseUrl + (attachments[page].path ?: attachments[page].thumbnailPath)
                    }
                }
                // The path serves as the cache key. onPainter keeps the last known size when the
                // painter is null and writes imageSize only on change, which is the size handed to
                // ZoomBox.
                AttachmentImage(
                    url ?: "",
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    networkingInfo.headers.toHeaders(),
                    thumbnailUrl,
                    cacheKey = attachments[page].path,
                    onPainter = { painter ->
                        val newSize = painter?.intrinsicSize ?: imageSize
                        if (imageSize != newSize) {
                            imageSize = newSize
                        }
                    }
                )
            }
        }

        // The top bar overlay fades with systemUiVisible. Its background uses the unanimated
        // derived colour, and statusBarsPadding keeps it below the status bar.
        AnimatedVisibility(
            visible = systemUiVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                modifier = Modifier
                    .background(effectiveBackgroundColor)
                    .statusBarsPadding()
            ) {
                TopBar(
                    transparent = true,
                    backgroundColor = Color.Transparent,
                    navigationIcon = {
                        BackButton(onClick = { onBack() })
                    }
                )
            }
        }
    }
}
