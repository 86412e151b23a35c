/*
 * Shows a two-factor step for an assignment: title, subtitle, explanation, illustration and Resend
 * and Next buttons, with a PDF viewer that can slide over them. TwoFactorScreen passes the title,
 * subtitle and assignment to the view model once, collects its state and hands that state to
 * AuthContent for drawing. Resend sets a flag and asks the view model to load the assignment. When
 * a redirect response arrives, either a two-factor dialog activity is started, with a reload on
 * RESULT_OK, or, if the flag is set and the URL is not blank, the viewer is opened. Back closes
 * the viewer first and otherwise leaves the screen.
 */
package app.dorrito

import androidx.compose.foundation.layout.systemBarsPadding
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.loan.Assignment2 as Assignment
import app.avatar.AppTopBar
import app.avatar.ConfigManager
import app.avatar.button
import app.emptystate.EnumIllustration
import app.format.isDark
import app.graphql.ResourceIds
import app.pdfviewer.PdfViewerScreen
import app.ui.theme.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

@Composable
fun TwoFactorScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    assignment: Assignment,
    onNext: () -> Unit,
    onBack: (
        backGesture: Boolean,
    ) -> Unit,
) {
    val context = LocalContext.current
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model and its state persist across recompositions.
    val viewModel: DorriToViewModel = viewModel()
    val states by viewModel.state.collectAsState()
    // Set when a resend was requested; consumed once the resulting redirect URL arrives
    var isEnabled by remember {
        mutableStateOf(false)
    }
    // Controls the PDF viewer overlay. It is set only by a resend-triggered redirect that carries
    // a URL, and cleared by back or by the viewer's exit.
    var isVisible by remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so the details reach the view model only when the screen first enters
    // composition, not when these parameters change later.
    LaunchedEffect(Unit) {
        viewModel.setAssignmentDetails(title, subtitle, assignment)
    }

    // While the viewer is open, back only closes it. Otherwise both this handler and the top bar
    // button call onBack with false.
    BackHandler {
        if (isVisible) {
            isVisible = false
        } else {
            onBack(false)
        }

    }

    // Only RESULT_OK from the dialog reloads the assignment. Any other result code leaves the
    // state as it is.
    val startForResult =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.loadAssignment(assignment)
            }
        }

    // Resend raises isEnabled before loading, so the redirect that follows is allowed to open the
    // viewer.
    AuthContent(
        modifier = modifier,
        states = states,
        onResend = {
            isEnabled = true
            viewModel.loadAssignment(assignment)
        },
        onNext = onNext,
        onBack = {
            onBack(false)
        }
    )

    // remember is keyed on the response, so this value is rebuilt whenever the view model emits a
    // response not equal to the previous one. It always mirrors states.assignmentRedirectResponse.
    val assignmentRedirect by remember(states.assignmentRedirectResponse) {
        mutableStateOf(states.assignmentRedirectResponse)
    }

    // Runs again each time the redirect value changes. A null response does nothing.
    LaunchedEffect(assignmentRedirect) {
        if (assignmentRedirect != null) {
            // If two-factor is still required, the dialog activity is started with origin 101, and
            // its result goes to startForResult above.
            if (assignmentRedirect!!.isTwoFactorNeeded) {
                startForResult.launch(Intent(context, TwoFactorAuthDialog::class.java).putExtra("origin", 101))
            } else {
                // The flag is cleared as the viewer opens, so each Resend opens it at most once.
                // During a dialog round the flag stays set, so the reload after RESULT_OK can
                // still open the viewer. A blank URL also leaves the flag set.
                if (!assignmentRedirect?.url.isNullOrBlank() && isEnabled) {
                    isEnabled = false
                    isVisible = true
                }
            }
        }
    }

    // slideInVertically and slideOutVertically pass the content's full height to these identity
    // functions. The offset therefore equals the full height, and the viewer slides up from just
    // below itself and back down on exit.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier.systemBarsPadding(),
        enter = slideInVertically(initialOffsetY = IntBoxOne),
        exit = slideOutVertically(targetOffsetY = IntBoxTwo)
    ) {
        // Falls back to an empty URL when no redirect response is present.
        PdfViewerScreen(
            title = title,
            url = assignmentRedirect?.url.orEmpty(),
            passcodeRequired = false,
            showShare = true,
            onExit = {
                isVisible = false
            },
        )
    }
}

/**
 * Draws the layout from the given state. Its buttons and the back button only forward to the
 * callbacks it receives.
 */
@Composable
private fun AuthContent(
    modifier: Modifier = Modifier,
    states: DorriToScreenState,
    onResend: () -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()

    val systemBackgroundColor = AppTheme.colors.background
    val systemIconContentColor = AppTheme.colors.surface

    // Both objects are recreated on every recomposition. Together they just route the top bar's
    // back button to onBack.
    val screenCallback = ContentCallback(onBack)
    val topAppBarRenderer = ContentRenderer(screenCallback)

    // The colors are applied once, on first composition. Bar icons are dark when their background
    // is not dark: the status bar uses the background color and the navigation bar uses the
    // surface color.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(
            systemBackgroundColor,
            !systemBackgroundColor.isDark(),
        )
        systemUiController.setNavigationBarColor(
            systemIconContentColor,
            !systemIconContentColor.isDark(),
        )
    }

    Scaffold(
        modifier = modifier.systemBarsPadding(),
        topBar = {
            AppTopBar(
                showCustomBehaviour = true,
                contentSection = { color -> topAppBarRenderer.renderItem(color) },
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
            ) {
                Text(
                    text = states.title,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 2.dp),
                    style = AppTheme.typography.title,
                )
                // A secondary-colored label and the primary-colored subtitle form one text. The
                // styles are pushed without a pop, so the body style runs from the subtitle to the
                // end.
                Text(
                    text = buildAnnotatedString {
                        pushStyle(
                            AppTheme.typography.label.toSpanStyle().copy(
                                color = AppTheme.colors.textSecondary
                            )
                        )
                        append(context.getString(ResourceIds.subtitleLabel))
                        pushStyle(
                            AppTheme.typography.body.toSpanStyle().copy(
                                color = AppTheme.colors.textPrimary
                            )
                        )
                        append(states.subtitle)
                    },
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                )
                Text(
                    text = stringResource(ResourceIds.twoFactorTitle),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 16.dp,
                        bottom = 8.dp
                    ),
                    style = AppTheme.typography.heading
                )
                Text(
                    text = stringResource(ResourceIds.twoFactorMessage),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    style = AppTheme.typography.body
                )

                // weight(1f) gives this column the height left between the texts and the button
                // area, and the illustration is centered in that space.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                ) {
                    EnumIllustration(
                        illustration = AppTheme.illustrations.twoFactorAuth,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 24.dp)
                    )
                }

                Column(
                    modifier = Modifier
                        .background(AppTheme.colors.surface)
                        .fillMaxWidth()
                ) {
                    // Resend is disabled while the state reports loading, so it cannot be pressed
                    // again until that load ends. Next has no enabled argument.
                    button(
                        onResend,
                        stringResource(ResourceIds.resendButton),
                        Modifier.padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                        ),
                        filled = false,
                        enabled = !states.isLoading,
                        size = ConfigManager.FULLSCREEN
                    )
                    button(
                        onNext,
                        stringResource(ResourceIds.nextButton),
                        Modifier.padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 24.dp
                        ),
                        size = ConfigManager.FULLSCREEN
                    )
                }
            }
        }
    )
}
