/*
 * Shows a review screen for an assignment and, once the view model reports a redirect response,
 * either starts a two-factor dialog activity or slides in a web page. TwoFactorScreen owns the
 * ReviewViewModel and collects its uiState. It hands that state to the stateless TwoFactorContent,
 * whose button asks the view model to load the assignment. The resulting response picks the
 * branch. A successful dialog result reloads the assignment, so the same path runs again. onBack
 * receives false from the top bar and true when the web page is closed.
 */
package twofactor.ui

import androidx.compose.foundation.layout.systemBarsPadding
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.loan.Assignment2
import app.loan.AssignmentRedirectResponse as AssignmentResponse
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import components.AppButton
import app.avatar.AppTopBar
import app.avatar.BackButton
import app.avatar.ButtonSize
import illustration.IllustrationView
import resources.R
import app.ui.theme.AppTheme
import app.format.isDark
import web.WebScreen

@Composable
public fun TwoFactorScreen(modifier: Modifier = Modifier, title: String, subtitle: String, assignment: Assignment2, onBack: (Boolean) -> Unit) {
  val context = LocalContext.current
  // viewModel() ties the instance to the nearest ViewModelStoreOwner, so it outlives
  // recomposition.
  val viewModel: ReviewViewModel = viewModel<ReviewViewModel>()

  val uiState: ReviewScreenState by viewModel.uiState.collectAsState<ReviewScreenState>()
  // The null key never changes, so the content is seeded once on entering composition. Later
  // title, subtitle or assignment arguments are not passed on.
  LaunchedEffect(null, {
    viewModel.setScreenContent(title, subtitle, assignment)
  })

  // Loads the assignment again once two-factor authentication has succeeded
  val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      // Any other result code, such as a cancelled dialog, leaves the state as it is.
      viewModel.loadAssignment(assignment)
    }
  }

  TwoFactorContent(modifier, uiState, {
    viewModel.loadAssignment(assignment)
  }, {
    onBack.invoke(false)
  })

  // The holder is rebuilt whenever uiState changes, so response follows the latest state's
  // redirect response.
  val response: AssignmentResponse? by remember(uiState) { mutableStateOf(uiState.assignmentRedirectResponse) }
  // With no response yet, only the review content is shown.
  if (response != null) {
    when {
      // Comparing with true treats a null flag like false.
      response?.isTwoFactorNeeded == true -> {
        // With a Unit key the dialog starts once while this branch stays composed. It starts again
        // only after the branch leaves and re-enters composition.
        LaunchedEffect(Unit, {
          launcher.launch(Intent(context, TwoFactorAuthDialog::class.java).putExtra("origin", 101))
        })
      }

      else -> {
        // Starting at false with a target of true makes the page animate in rather than appear at
        // once. A null url sets the target to false and nothing is shown. With no key, the target
        // is set only when this branch first composes.
        val visibleState = remember<MutableTransitionState<Boolean>>({
          MutableTransitionState<Boolean>(false).apply {
            targetState = response?.url != null
          }
        })
        AnimatedVisibility(visibleState, modifier.systemBarsPadding(), slideInVertically(initialOffsetY = OffsetInMapper), slideOutVertically(targetOffsetY = OffsetOutMapper)) {
          // The empty-string fallback is reached only for a null url, which keeps the page hidden
          // anyway.
          WebScreen(
            title = title,
            url = response?.url ?: "",
            showShare = false,
            showClose = true,
            onClose = { onBack.invoke(true) },
          )
        }
      }
    }
  }
}

/**
 * Lays out the title, the label followed by the detail, a centred illustration with its message,
 * and a full-width button that shows loading while the state says so.
 */
@Composable
private fun TwoFactorContent(modifier: Modifier, state: ReviewScreenState, onAction: (() -> Unit), onBack: (() -> Unit)) {
  val context: Context = LocalContext.current
  val systemUiController = rememberSystemUiController()
  val navigationBarColor = AppTheme.colors.surface
  val statusBarColor = AppTheme.colors.statusBar
  // The Unit key applies the bar colours only once. Dark icons are requested whenever a bar colour
  // is not dark.
  LaunchedEffect(Unit, {
    systemUiController.setStatusBarColor(statusBarColor, !statusBarColor.isDark())
    systemUiController.setNavigationBarColor(navigationBarColor, !navigationBarColor.isDark())
  })
  Scaffold(
    modifier = modifier.systemBarsPadding(),
    topBar = {
      AppTopBar(showDivider = true, navigationIcon = { color ->
        BackButton(color, { onBack() })
      })
    },
  ) { innerPadding ->
    Column(Modifier.padding(innerPadding).fillMaxSize()) {
      Text(state.title, Modifier.padding(start = 16.dp, end = 16.dp, bottom = 2.dp), style = AppTheme.typography.title)
      // Neither style is popped, so the detail is drawn with the body style merged over the label
      // style.
      Text(buildAnnotatedString {
        pushStyle(AppTheme.typography.label.toSpanStyle().copy(color = AppTheme.colors.textSecondary))
        append(context.getString(R.string.review_label))
        pushStyle(AppTheme.typography.body.toSpanStyle().copy(color = AppTheme.colors.textPrimary))
        append(state.detail)
      }, Modifier.padding(horizontal = 16.dp))
      // weight(1f) gives this column the height left over by the texts and button, so the
      // illustration and message centre in that gap.
      Column(
        Modifier.fillMaxSize().padding(horizontal = 16.dp).weight(1f),
        verticalArrangement = Arrangement.Center,
      ) {
        IllustrationView(AppTheme.illustrations.standard, Modifier.align(Alignment.CenterHorizontally).padding(bottom = 24.dp))
        Text(stringResource(R.string.review_message), style = AppTheme.typography.body)
      }
      // The surface background matches the navigation bar colour set above.
      Box(Modifier.background(AppTheme.colors.surface).fillMaxWidth()) {
        AppButton(
          onClick = { onAction() },
          text = stringResource(R.string.review_button),
          modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
          isLoading = state.isLoading,
          size = ButtonSize.FULLSCREEN,
        )
      }
    }
  }
}
