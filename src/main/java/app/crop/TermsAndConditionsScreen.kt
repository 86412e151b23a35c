/*
 * Shows a link modal's title and HTML body in a scrolling column under a gradient toolbar. One
 * scroll state drives the layout. At the top, the title is a large heading and the toolbar and
 * status bar use the plain color. After any scroll, the heading hides, the title moves into the
 * toolbar and both bars switch to the scrolled color.
 */
package app.crop

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth.CombinedTermsScreenState
import app.emptystate.AppScaffolds
import app.ui.theme.AppTheme
import app.ui.theme.TextStyles
import app.ui.toolbar.AppToolbar
import app.ui.toolbar.ToolbarBackButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData

/**
 * The modifier goes only to the scaffold, not to the scrolling column, and navController is used
 * only by the back button.
 */
@Composable
fun TermsAndConditionsScreen(
    state: CombinedTermsScreenState,
    navController: NavController,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    // The column's verticalScroll, the toolbar title and color, the heading's visibility and the
    // status-bar effect all read this state, so they change together.
    val scrollState = rememberScrollState()
    val systemUiController = rememberSystemUiController()
    val successColor = AppTheme.colors.toolbarScrolled
    val errorColor = AppTheme.colors.toolbar
    // Keep the status bar in step with the toolbar color as the content scrolls
    LaunchedEffect(key1 = scrollState.canScrollBackward) {
        // The effect is keyed on canScrollBackward, so it reruns only when that flips, for example
        // from false to true on the first scroll. It does not rerun on every offset change.
        if (scrollState.canScrollBackward) {
            systemUiController.setStatusBarColor(successColor)
        } else if (!scrollState.canScrollBackward) {
            systemUiController.setStatusBarColor(errorColor)
        }
    }
    // The back button clears focus before popBackStack, so focus does not stay on this screen's
    // content while it is popped.
    AppScaffolds.AppScaffold(
        modifier = modifier,
        scaffoldState = AppScaffolds.rememberScaffoldState(),
        topBar = {
            val titleBarColor = if (scrollState.canScrollBackward) {
                AppTheme.colors.toolbarScrolled
            } else {
                AppTheme.colors.toolbar
            }
            AppToolbar(
                isGradient = true,
                titleBarColor = titleBarColor,
                leftIcon = { tint ->
                    ToolbarBackButton(
                        leftIconTint = tint,
                        leftIconOnClick = {
                            focusManager.clearFocus()
                            navController.popBackStack()
                        }
                    )
                },
                title = {
                    if (scrollState.canScrollBackward) {
                        Text(
                            text = state.linkModal.title,
                            style = AppTheme.typography.toolbarTitle
                        )
                    } else {
                        // At the top, the column's heading shows the title, so the toolbar shows
                        // empty text; each scroll state puts the title in one place.
                        Text(text = "")
                    }
                },
            )
        },
        content = {
            val bodyStyle = AppTheme.typography.body
            val bodyText = remember(bodyStyle, state.linkModal.body) {
                // The keyed remember rebuilds the wrapped HTML only when the body style or the
                // body text changes; other recompositions reuse it.
                derivedStateOf {
                    TextStyles.wrapHtml(
                        bodyStyle,
                        state.linkModal.body
                    )
                }
            }
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                AnimatedVisibility(
                    visible = !scrollState.canScrollBackward,
                    content = {
                        Text(
                            text = state.linkModal.title,
                            style = AppTheme.typography.heading
                        )
                    }
                )
                // The WebView state is built from the wrapped HTML string. focusable(false) keeps
                // this node out of Compose focus.
                WebView(
                    state = rememberWebViewStateWithHTMLData(bodyText.value),
                    modifier = Modifier.focusable(false)
                )
            }
        }
    )
}
