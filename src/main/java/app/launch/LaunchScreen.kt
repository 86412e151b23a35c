/*
 * Builds a launch screen for trying the scanner flow: a transparent top bar with a back button, a
 * welcome header, a swipeable pager of remote images, and a full-width button at the bottom. The
 * caller supplies the image URLs and both callbacks. The screen keeps no state of its own beyond
 * the pager position.
 */
package app.launch

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.avatar.BackButton
import app.avatar.ButtonSize
import app.avatar.TopBar
import app.avatar.button
import app.emptystate.RemoteImage
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LaunchScreen(
    images: List<String?>,
    onTryNewScanner: () -> Unit,
    onBack: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopBar(
                transparent = true,
                navigationIcon = {
                    BackButton(onClick = { onBack() })
                },
            )
        },
    ) {
        // Applies the Scaffold's inner padding so the header is not drawn under the top bar. The
        // column then stacks the header, the image area and the button from top to bottom.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Text("Welcome!", style = AppTheme.typography.headlineMedium)
                Spacer(Modifier.height(8.dp))
                Text(
                    "This is the launch screen for testing the revamped scanner flow",
                    style = AppTheme.typography.bodyLarge,
                )
            }
            // The weight caps this area at the height left after the header and the button, which
            // keeps the button on screen. With fill = false the area is not forced to that height,
            // but fillMaxSize still stretches it to the cap.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f, fill = false),
                contentAlignment = Alignment.Center,
            ) {
                // An empty list shows placeholder text instead of the pager. A list holding only
                // nulls still builds the pager, with every page blank.
                if (images.isEmpty()) {
                    Text("In the future scanned images will show here", style = AppTheme.typography.bodyLarge)
                } else {
                    // The page count is read from images.size, so there is one page per entry,
                    // null entries included. For example, three entries give pages 0 to 2,
                    // starting at page 0.
                    val state = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { images.size }
                    HorizontalPager(state) { page ->
                        // Pages without an image URL stay empty
                        val url = images[page]
                        if (url != null) {
                            RemoteImage(
                                dataUrl = url,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }
            // The surface-coloured background sits behind the padded button and sets it apart from
            // the images above.
            Box(Modifier.background(AppColors.surface)) {
                button(
                    { onTryNewScanner() },
                    "Try the new scanner",
                    modifier = Modifier.padding(16.dp, 24.dp),
                    enabled = true,
                    size = ButtonSize.FULLSCREEN,
                )
            }
        }
    }
}
