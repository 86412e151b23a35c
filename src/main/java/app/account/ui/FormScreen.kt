/*
 * Renders a scrollable form page from a title, a styled subtitle and an HTML block, with a
 * gradient overlay that fades the list into the background at the bottom edge. The HTML is built
 * by wrapping fieldDefText with the theme's body style and is shown through a WebView state. The
 * caller owns the LazyListState, so scroll position lives outside this composable and survives its
 * recomposition.
 */
package app.account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import app.ui.theme.AppTheme
import app.ui.theme.TextStyles

@Composable
fun FormScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: AnnotatedString,
    fieldDefText: String,
    lazyListState: LazyListState
) {
    val bodyStyle = AppTheme.textStyles.body
    // Keyed on both bodyStyle and fieldDefText, so the wrapped HTML is rebuilt only when the
    // theme's body style or the raw text changes, not on every recomposition.
    val wrappedText by remember(bodyStyle, fieldDefText) {
        derivedStateOf {
            TextStyles.wrapHtml(bodyStyle, fieldDefText)
        }
    }
    // The WebView state is created from the wrapped HTML, so a new wrappedText string is what
    // makes the WebView load different content.
    val formDefState = rememberWebViewStateWithHTMLData(wrappedText)

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The list fills the Box height and is anchored at the top, so the overlay below is drawn
        // over its lower part.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.TopCenter),
            state = lazyListState,
        ) {
            // The title and subtitle use 16dp horizontal padding, while the WebView item uses 8dp.
            item {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.textStyles.title,
                )
            }
            item {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 0.dp, bottom = 16.dp),
                    text = subtitle,
                )
            }
            // The WebView sits inside a padded Box as its own list item, so it scrolls together
            // with the title and subtitle.
            item {
                Box(
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) {
                    WebView(formDefState)
                }
            }
            // This 50dp spacer matches the 50dp height of the fade overlay, so the end of the
            // WebView content can scroll above the faded strip.
            item {
                Spacer(modifier = Modifier.height(50.dp))
            }
        }

        // Fades the list out towards the bottom edge
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppTheme.colors.background.copy(alpha = 0.5f),
                            AppTheme.colors.background,
                        ),
                    )
                )
                .height(50.dp)
                .align(Alignment.BottomCenter)
        )
    }
}
