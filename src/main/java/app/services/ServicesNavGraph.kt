/*
 * Shows a loan's services page inside a navigation graph. servicesNavGraph registers a nested
 * "services" graph whose only destination renders ServicesScreen for the loan key passed to the
 * builder. ServicesScreen asks LoanDetailViewModel to load that loan and collects its state flow.
 * From that state it picks an error view with retry, a spinner, or a list of ServiceRow items,
 * with an optional snackbar drawn over the bottom. Tapping the pricing row starts OBActivity with
 * the loan key and the rate lock details from the current state.
 */
package app.services

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.R
import app.avatar.AppTopBar
import app.avatar.BackButton
import app.emptystate.SnuiIconImage
import app.loan.LoanKey
import app.services.ServicesScreenState.ScreenMessage
import app.ui.theme.AppTheme
import app.ui.util.DateFormatter
import com.ralmetia.pricing.controllers.OBActivity

/**
 * The routes of the services graph.
 */
sealed class ServicesRoute(val route: String) {
    /**
     * The only destination of the services graph, also used as its startDestination.
     */
    object MainRoute : ServicesRoute("services/main")
}

/**
 * Adds the services graph: the list of the loan's services, loaded by LoanDetailViewModel.
 */
fun NavGraphBuilder.servicesNavGraph(navController: NavHostController, loanID: LoanKey) {
    navigation(startDestination = ServicesRoute.MainRoute.route, route = "services") {
        composable(ServicesRoute.MainRoute.route) {
            // Back pops this destination off the shared controller's stack. The loan key comes
            // from the graph builder's argument, not from the route.
            ServicesScreen(loanID = loanID, onBackClick = { navController.popBackStack() })
        }
    }
}

@Composable
fun ServicesScreen(
    loanID: LoanKey,
    onBackClick: () -> Unit,
    viewModel: LoanDetailViewModel = viewModel(),
) {
    // Keyed on loanID, so the load runs when the screen enters composition and again only if the
    // key changes, not on every recomposition.
    LaunchedEffect(loanID) { viewModel.loadLoan(loanID) }
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    Scaffold(
        topBar = {
            AppTopBar(
                title = { Text(stringResource(R.string.loan_services_title)) },
                navigationIcon = { tint -> BackButton(tint, onBackClick) },
            )
        },
        backgroundColor = AppTheme.colors.background,
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // Checked first, so the retry view shows whenever isError is set, whatever isLoading
            // says.
            when {
                state.isError -> ServicesError(onRetry = { viewModel.reload() })
                // ServicesScreenState starts with isLoading true, so the spinner shows until
                // withServices or withError clears it.
                state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Every row gets a click handler, but only a LockMessage row acts on it. When
                    // rateLock is null the extras carry nulls and a false lock flag. The
                    // expiration date is sent only when the lock has no obRateInfo.
                    items(state.services) { message ->
                        ServiceRow(message) {
                            // The pricing row opens product and pricing for this loan, at its lock
                            // details when the rate is locked already.
                            if (message is ScreenMessage.LockMessage) context.startActivity(
                                Intent(context, OBActivity::class.java)
                                    .putExtra("abstract_loan_id", loanID)
                                    .putExtra("RATE_LOCK_BORROWER_NAME", state.rateLock?.borrowerFullName)
                                    .putExtra("already locked, show lock details", state.rateLock?.isRateLocked == true)
                                    .putExtra("OB_RATE_INFO", state.rateLock?.obRateInfo)
                                    .putExtra("RATE_EXPIRATION_DATE", state.rateLock?.takeIf { it.obRateInfo == null }
                                        ?.rateExpirationTime?.let(DateFormatter::formatDisplayDate))
                            )
                        }
                    }
                }
            }
            // Drawn after the main content in the same Box, so it sits over the list at the bottom
            // edge; tapping it runs the snackbar's own onClick.
            state.snackbar?.let { snackbar ->
                Text(
                    text = snackbar.snuiSnackbarDisplayData.message,
                    color = AppTheme.colors.background,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(AppTheme.colors.primaryText)
                        .clickable { snackbar.onClick() }
                        .padding(16.dp),
                )
            }
        }
    }
}

@Composable
private fun ServiceRow(message: ScreenMessage, onClick: () -> Unit) {
    // Padding comes after clickable, so the touch area covers the padding as well as the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SnuiIconImage(icon = message.icon)
        Spacer(Modifier.width(16.dp))
        Column {
            Text(message.title, color = AppTheme.colors.primaryText, style = AppTheme.typography.body)
            // A blank subtitle adds no second line, so such rows show only the title.
            if (message.subtitle.isNotBlank()) {
                Text(message.subtitle, color = AppTheme.colors.secondaryText, style = AppTheme.typography.caption)
            }
        }
    }
}

@Composable
private fun ServicesError(onRetry: () -> Unit) {
    // Fills the box and centers the message and the retry button; the button runs onRetry, which
    // reloads through the view model.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.loan_services_error), color = AppTheme.colors.primaryText)
        TextButton(onClick = onRetry) {
            Text(stringResource(R.string.loan_services_retry))
        }
    }
}
