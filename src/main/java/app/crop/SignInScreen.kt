/*
 * Builds a sign-in screen: a two-page pager for login and email login, laid on a rounded card over
 * a background brush, with a round close button at the top. SignInContent collects the view
 * model's state flow and passes the snapshot and the view model's update functions down to Footer.
 * Footer and PagerContent read state only through parameters and report edits and actions back
 * through callbacks. The pager position lives in a PagerState supplied by the caller, and every
 * page change is copied into the view model through onIndexSelected.
 */
package app.crop

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.AuthenticationViewModel
import app.auth.OnboardScreenState
import androidx.compose.material3.CircularProgressIndicator
import app.avatar.Tab
import app.avatar.TabRow
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.util.isDark
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

/**
 * The method references let Footer write email, password, reset and index changes back to the view
 * model without holding it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SignInContent(
    viewModel: AuthenticationViewModel,
    pagerState: PagerState,
    onClickPrivacyPolicy: (String) -> Unit,
    actOn: (AuthenticationAttempt?, AuthenticationAction?) -> Unit
) {
    val stateFlow = viewModel.stateFlow
    // Reading value from collectAsState makes each emission of the flow recompose this function,
    // so Footer always receives the latest OnboardScreenState snapshot.
    val collectedState = stateFlow.collectAsState().value
    Footer(
        state = collectedState,
        pagerState = pagerState,
        onClickPrivacyPolicy = onClickPrivacyPolicy,
        actOn = actOn,
        onEmailChanged = viewModel::updateEmail,
        onPasswordChanged = viewModel::updatePassword,
        onReset = viewModel::reset,
        onIndexSelected = viewModel::updateSelectedIndex
    )
}

/**
 * Takes the screen state and callbacks as plain parameters. It handles system bar colours, tab
 * taps, page-change side effects and the footer links, and hands page content to PagerContent.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
private fun Footer(
    state: OnboardScreenState,
    pagerState: PagerState,
    onClickPrivacyPolicy: (String) -> Unit,
    actOn: (AuthenticationAttempt?, AuthenticationAction?) -> Unit,
    onEmailChanged: (TextFieldValue) -> Unit,
    onPasswordChanged: (TextFieldValue) -> Unit,
    onReset: () -> Unit,
    onIndexSelected: (Int) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val systemUiController = rememberSystemUiController()
    // Read here, during composition, because the LaunchedEffect body below is a coroutine and not
    // a composable context.
    val navigationBarColor = AppTheme.colors.surface
    // Keyed on Unit, so the bar colours are set once when Footer enters composition and not on
    // later recompositions. The second argument asks for dark status bar icons only when the
    // background colour is not dark.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(Color.Transparent, !AppColors.background.isDark())
        systemUiController.setNavigationBarColor(navigationBarColor)
    }
    Box(
        modifier = Modifier
            .background(AppColors.backgroundBrush)
            .padding(WindowInsets.statusBars.asPaddingValues())
            .fillMaxSize()
    ) {
        Surface(
            modifier = Modifier
                .padding(top = 96.dp)
                .padding(WindowInsets.navigationBars.asPaddingValues())
                .fillMaxHeight(),
            shape = RoundedCornerShape(
                topStart = AppTheme.dimens.cornerRadius,
                topEnd = AppTheme.dimens.cornerRadius
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.size(64.dp))

                Text(
                    text = stringResource(ResourceIds.signInTitle),
                    style = AppTheme.typography.title
                )

                // Each page change clears focus, reports the new index and restarts the current attempt
                LaunchedEffect(pagerState.currentPage) {
                    // snapshotFlow emits the current page right away, and the effect restarts
                    // whenever currentPage changes. So the block runs once for the first page and
                    // once after each change. It uses the state captured when the effect started,
                    // so a newer state reaches it only after the next page change.
                    snapshotFlow { pagerState.currentPage }
                        .collect { tabIndex ->
                            focusManager.clearFocus(false)
                            onIndexSelected(tabIndex)
                            // If there is no attempt, or the attempt has no start-over action,
                            // nothing is sent and only the index is reported.
                            state.authAttempt?.globalActions?.startOverAction?.let { action ->
                                actOn(state.authAttempt, action)
                            }
                        }
                }

                // Tied to Footer's composition, so a scroll still running is cancelled when the
                // screen leaves. It is needed because scrollToPage suspends and onClick does not.
                val coroutineScope = rememberCoroutineScope()

                TabRow(pagerState) {
                    Tab(
                        text = stringResource(ResourceIds.loginTab),
                        selected = pagerState.currentPage == 0,
                        onClick = {
                            if (state.authAttempt?.state == "new_input_email") {
                                coroutineScope.launch {
                                    // Jumps straight to the page without animating.
                                    pagerState.scrollToPage(0)
                                }
                            }
                        }
                    )
                    Tab(
                        text = stringResource(ResourceIds.emailLoginTab),
                        selected = pagerState.currentPage == 1,
                        onClick = {
                            if (state.authAttempt?.state == "auth_sign_in") {
                                coroutineScope.launch {
                                    pagerState.scrollToPage(1)
                                }
                            }
                        }
                    )
                }

                PagerContent(
                    pagerState,
                    state,
                    focusManager,
                    onEmailChanged,
                    onPasswordChanged,
                    actOn
                )

                Spacer(modifier = Modifier.weight(1f))

                Column(
                    modifier = Modifier.padding(bottom = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The URL is read from the captured state when the link is clicked and passed
                    // unchanged to the caller's handler.
                    ClickableText(
                        text = AnnotatedString(stringResource(ResourceIds.privacyPolicyLink)),
                        style = AppTheme.textStyles.caption,
                        onClick = { onClickPrivacyPolicy(state.authAttempt?.privacyPolicyUrl ?: "") }
                    )
                    // The version line appears only when the state asks for it.
                    if (state.showVersion) {
                        Text(
                            text = "23.11.000",
                            style = AppTheme.textStyles.caption
                        )
                    }
                }
            }
        }

        // Round button overlapping the top edge of the card
        Surface(
            onClick = { onReset() },
            modifier = Modifier
                .padding(top = 56.dp)
                .align(Alignment.TopCenter),
            shape = CircleShape,
            elevation = AppTheme.elevations.button
        ) {
            // Tapping the button calls onReset, which SignInContent connects to viewModel.reset.
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

/**
 * Fills each pager page from the same state snapshot. The loader check comes before the page
 * index, so while showLoader is true both pages show only the spinner.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PagerContent(
    pagerState: PagerState,
    state: OnboardScreenState,
    focusManager: FocusManager,
    onEmailChanged: (TextFieldValue) -> Unit,
    onPasswordChanged: (TextFieldValue) -> Unit,
    actOn: (AuthenticationAttempt?, AuthenticationAction?) -> Unit
) {
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth()
    ) { page ->
        when {
            // For example, if showLoader turns true while the user is on page 1, the email form is
            // replaced by the spinner. The pager stays on page 1.
            state.showLoader -> {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(Modifier.padding(64.dp))
                }
            }

            else -> when (page) {
                // Only the first page gets the password callback as well as the email callback.
                0 -> LoginScreen(
                    state,
                    focusManager,
                    onEmailChanged,
                    onPasswordChanged,
                    actOn
                )

                // Gets the email callback but no password callback. Page indices other than 0 and
                // 1 fall through the when and draw nothing.
                1 -> EmailLoginContent(
                    state, focusManager, onEmailChanged, actOn
                )
            }
        }
    }
}
