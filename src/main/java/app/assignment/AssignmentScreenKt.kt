/*
 * Shows an assignment's details and, when the view model publishes a redirect response, sends the
 * user to a two-factor activity, an animated PDF viewer or e-sign web view, or an "unavailable"
 * dialog. assignmentScreen passes title, subtitle and assignment to AssignmentViewModel once,
 * draws showDetails from the collected uiState, and branches on state.assignmentRedirectResponse.
 * The open button and a successful two-factor result both call loadAssignment, which is the route
 * to a new redirect response. onBack gets a value other than false only from the fetchUrl callback
 * in the web view path; every other exit passes false.
 */
package app.assignment

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.format.isLight
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import app.avatar.BackButton
import app.avatar.CustomDialog
import app.avatar.ButtonSize
import components.TopBar
import app.avatar.button
import app.emptystate.EnumIllustration
import app.loan.Assignment2 as Assignment
import app.pdfviewer.PdfViewerScreen
import app.graphql.ResourceIds
import app.ui.theme.AppTheme

@Composable
fun assignmentScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    assignment: Assignment,
    onBack: (Boolean) -> Unit,
) {
    val viewModel = viewModel<AssignmentViewModel>()
    // collectAsState makes this composable recompose whenever uiState emits a new value, which
    // drives both showDetails and the redirect branch below.
    val uiState = viewModel.uiState.collectAsState()

    // The constant key means this runs once each time the screen enters composition, not on every
    // recomposition, so the view model is seeded before any reload.
    LaunchedEffect(null) {
        viewModel.updateAssignmentInfo(title, subtitle, assignment)
    }

    // Only RESULT_OK reloads the assignment; a cancelled or failed two-factor result leaves the
    // current state unchanged.
    val twoFactorLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                viewModel.loadAssignment(assignment)
            }
        }

    val context = LocalContext.current
    val state = uiState.value
    // The details are composed on every pass, so any redirect UI below is emitted alongside them
    // rather than replacing them.
    showDetails(
        modifier = modifier,
        state = state,
        onClose = { viewModel.loadAssignment(assignment) },
        onAction = { onBack(false) },
    )

    // Keyed on state, so each new state object recomputes the snapshot of its redirect response.
    val redirect by remember(state) {
        mutableStateOf(state.assignmentRedirectResponse)
    }
    if (redirect != null) {
        // Two-factor is checked first and takes precedence over isAllowOnMobile; null flags do not
        // match, so a response with neither flag set falls through to the unavailable dialog.
        if (redirect?.isTwoFactorNeeded == true) {
            // With a Unit key the activity launches once while this branch stays composed; later
            // recompositions in the same branch do not launch it again.
            LaunchedEffect(Unit) {
                twoFactorLauncher.launch(
                    Intent(context, TwoFactorAuthDialog::class.java).putExtra("origin", 101),
                )
            }
        } else if (redirect?.isAllowOnMobile == true) {
            // Starts hidden and animates in when the response carries a URL
            val visibleState = remember {
                // remember has no key here, so targetState is read from uiState only on first
                // composition in this branch; later changes to the URL do not change visibility.
                MutableTransitionState(false).apply {
                    targetState = uiState.value.assignmentRedirectResponse?.url != null
                }
            }

            // "view" and "pdf" both use the PDF viewer; any other type, including null, opens the
            // e-sign web view.
            when (redirect?.urlType) {
                "view", "pdf" ->
                    AnimatedVisibility(
                        visibleState = visibleState,
                        modifier = modifier.systemBarsPadding(),
                        enter = slideInVertically(initialOffsetY = { it }),
                        exit = slideOutVertically(targetOffsetY = { it }),
                    ) {
                        // A missing URL is passed as an empty string rather than null.
                        PdfViewerScreen(
                            title = title,
                            url = redirect?.url ?: "",
                            passcodeRequired = false,
                            reloadOnStart = true,
                            onExit = { onBack(false) },
                        )
                    }

                else ->
                    AnimatedVisibility(
                        visibleState = visibleState,
                        enter = slideInVertically(initialOffsetY = { it }),
                        exit = slideOutVertically(targetOffsetY = { it }),
                    ) {
                        // The web view hands over the URL and a completion callback; the view
                        // model fetches it and reports success, which becomes the onBack argument.
                        showEsignWebView(
                            title = title,
                            redirectUrl = redirect?.url ?: "",
                            headers = viewModel.headers,
                            esignRedirect = { url, onFinish ->
                                viewModel.fetchUrl(url) { success ->
                                    onBack(success)
                                    // onFinish runs only after onBack has been told the outcome.
                                    onFinish()
                                }
                            },
                            onClose = { onBack(false) },
                        )
                    }
            }
        } else {
            // onDismissRequest does nothing, so tapping the dismiss label is the only way out of
            // this dialog.
            CustomDialog(
                title = { Text(text = stringResource(ResourceIds.unavailableTitle)) },
                text = { Text(text = stringResource(ResourceIds.unavailableMessage)) },
                action1 = { buttonModifier ->
                    Text(
                        text = stringResource(ResourceIds.dismissLabel),
                        modifier = buttonModifier.clickable { onBack(false) },
                    )
                },
                onDismissRequest = {},
            )
        }
    }
}

@Composable
private fun showDetails(
    modifier: Modifier,
    state: EsignScreenState,
    onClose: () -> Unit,
    onAction: () -> Unit,
) {
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()
    val background = AppTheme.colors.background
    val surface = AppTheme.colors.surface
    // The bar colors are applied once per entry into composition, so a theme change while the
    // screen is shown does not recolor them.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(
            color = background,
            darkIcons = !background.isLight(),
        )
        systemUiController.setNavigationBarColor(
            color = surface,
            darkIcons = surface.isLight(),
        )
    }
    Scaffold(
        modifier = modifier.systemBarsPadding(),
        topBar = {
            TopBar(
                elevated = true,
                navigationIcon = { tint ->
                    BackButton(tint, onClick = { onAction() })
                },
            )
        },
    ) {
        // The Scaffold's content padding is applied first so that the column sits below the top
        // bar.
        Column(modifier = Modifier.padding(it).fillMaxSize()) {
            Text(
                text = state.title,
                style = AppTheme.typography.title,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 2.dp),
            )

            Text(
                text = buildAnnotatedString {
                    // No style is popped, so the second pushStyle stacks on the first and applies
                    // to the rest of the string; the label uses the text color and the subtitle
                    // uses textStrong.
                    pushStyle(AppTheme.typography.label.toSpanStyle().copy(color = AppTheme.colors.text))
                    append(context.getString(ResourceIds.subtitleLabel))
                    pushStyle(AppTheme.typography.body.toSpanStyle().copy(color = AppTheme.colors.textStrong))
                    append(state.subtitle)
                },
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            // weight(1f) takes the remaining height, which keeps the button box pinned at the
            // bottom and centers the illustration and label in the space between.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                EnumIllustration(
                    AppTheme.illustrations.document,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 24.dp),
                )

                // With no assignment, the format is filled with an empty label.
                Text(
                    text = stringResource(ResourceIds.assignmentLabelFormat, state.assignment?.label ?: ""),
                    style = AppTheme.typography.body,
                )
            }

            Box(
                modifier =
                    Modifier
                        .background(AppTheme.colors.surface)
                        .fillMaxWidth(),
            ) {
                // The button is disabled while state.loading is true; when enabled, each tap calls
                // loadAssignment through onClose.
                button(
                    onClick = { onClose() },
                    text = stringResource(ResourceIds.openButtonLabel),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                    disabled = state.loading,
                    size = ButtonSize.FULLSCREEN,
                )
            }
        }
    }
}
