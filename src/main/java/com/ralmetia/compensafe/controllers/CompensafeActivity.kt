/*
 * Hosts the Compensafe screens in one activity built with Jetpack Compose. Creation asks the
 * ScheduleViewModel to load items, then draws a scaffold whose top bar holds a shared toolbar. On
 * the main route only, the top bar also shows a pay-period selector and a segmented control tied
 * to a two-page pager. A NavHost switches between the main screen and the balance routes; each
 * route writes its own title and actions into the shared toolbar state, and every route reads the
 * same collected UI state.
 */
package com.ralmetia.compensafe.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.avatar.OverflowMenu
import app.avatar.OverflowMenuItem
import app.avatar.PayPeriodSection
import app.balances.BalanceCard
import app.balances.SegmentedControl
import app.balances.SupportScreen
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SnuiToolbar
import com.ralmetia.snui.widget.SnuiToolbarState
import app.di.ComponentInjector
import app.schedule.model.MenuOption
import res.R
import app.schedule.ScheduleViewModel
import app.ui.theme.AppTheme
import app.ui.theme.ThemedSurface

class CompensafeActivity : SNAppCompatActivity() {

  /**
   * Scoped by viewModels(), so the same instance outlives recreation of the activity after a
   * configuration change.
   */
  private val viewModel: ScheduleViewModel by viewModels()

  // The server's custom strings by key, such as the support phone number
  private val appConfig get() = contentResources

  override fun setupComponent(appComponent: ComponentInjector) {
    appComponent.injectCompensafeActivity(this)
  }

  @OptIn(ExperimentalFoundationApi::class)
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs on every onCreate, including recreation, after super.onCreate and before any content is
    // composed.
    viewModel.loadItems()

    setContent {
      // Each new state emitted by the view model recomposes the readers below.
      val uiState by viewModel.state.collectAsState()
      // The graph starts at the main screen, which gets this controller through SupportScreen.
      // compensafeDraw shows contactDetails and compensafeHeld shows loanSummary, each titled with
      // the compensafe_title string when that value is null. compensafeMarketing draws nothing.
      val navController = rememberNavController()
      // The page count is fixed at 2, and this one state goes to both SegmentedControl and
      // SupportScreen, so both act on the same pager.
      val pagerState = rememberPagerState() { 2 }
      val currentBackStack by navController.currentBackStackEntryAsState()
      // This is null until the graph has a current entry, so the top-bar check below fails on the
      // first frames.
      val backStackRoute = currentBackStack?.destination?.route
      // Remembered once and split into a value and a setter. Routes replace it through copy, so
      // the back icon, its onBackPressed handler and the zero elevation carry over while the title
      // and actions change.
      val (toolbar, setToolbar) = remember {
        mutableStateOf(
          value = SnuiToolbarState(
            navIconClick = { onBackPressed() },
            hasNavIcon = true,
            elevation = 0.dp
          )
        )
      }
      ThemedSurface {
        // Sets the system bars to the theme background with dark icons on each recomposition of
        // this surface.
        rememberSystemUiController().setSystemBarsColor(AppTheme.colors.background, darkIcons = true)
        Scaffold(
          topBar = {
            Surface(elevation = AppBarDefaults.TopAppBarElevation) {
              Column {
                SnuiToolbar(toolbar)
                // This string must match the main route's name in the NavHost, or the period
                // selector never shows.
                if (backStackRoute == "compensafeMainScreen") {
                  // Hidden while the state has an error or no items, and it expands downward from
                  // the top when it appears.
                  AnimatedVisibility(
                    visible = !uiState.hasError && !uiState.isEmpty,
                    enter = expandVertically(expandFrom = Alignment.Top)
                  ) {
                    Column {
                      // Both enabled flags are !isLoading, so previous and next are disabled
                      // together during a load. A callback value of 1 shifts the period by -1 for
                      // previous and by +1 for next.
                      PayPeriodSection(
                        uiState.selectedPeriod,
                        !uiState.isLoading,
                        !uiState.isLoading,
                        onPreviousClick = { viewModel.shiftPeriod(-it) },
                        onNextClick = { viewModel.shiftPeriod(it) }
                      )
                      // Shares pagerState with SupportScreen, so the selected segment and the
                      // shown page follow the same state.
                      SegmentedControl(pagerState)
                    }
                  }
                }
              }
            }
          },
          content = { padding ->
            NavHost(
              navController = navController,
              startDestination = "compensafeMainScreen",
              modifier = Modifier.padding(bottom = padding.calculateBottomPadding()),
              builder = {
                composable(
                  route = "compensafeDraw",
                  content = { _ ->
                    val name = stringResource(uiState.contactDetails?.name ?: R.string.compensafe_title)
                    setToolbar(
                      toolbar.copy(
                        title = name,
                        actions = {}
                      )
                    )
                    BalanceCard(uiState.contactDetails, name)
                  }
                )

                composable(
                  route = "compensafeHeld",
                  content = { _ ->
                    val name = stringResource(uiState.loanSummary?.name ?: R.string.compensafe_title)
                    setToolbar(
                      toolbar.copy(
                        title = name,
                        actions = {}
                      )
                    )
                    BalanceCard(uiState.loanSummary, name)
                  }
                )

                composable(
                  route = "compensafeMarketing",
                  content = {}
                )

                composable(
                  route = "compensafeMainScreen",
                  content = {
                    val title = stringResource(R.string.compensafe_title)
                    setToolbar(
                      toolbar.copy(
                        title = title,
                        actions = {
                          OverflowMenu(
                            uiState.options.map { option ->
                              OverflowMenuItem(
                                option.label,
                                value = option,
                                onClick = {
                                  if (it is MenuOption) {
                                    // Only clicks whose item is a MenuOption reach the view model,
                                    // and it receives that option's value.
                                    viewModel.selectOption(it.value)
                                  }
                                }
                              )
                            }
                          )
                        }
                      )
                    )
                    val phone = appConfig.getString("support_phone")
                    SupportScreen(viewModel, uiState, navController, phone, pagerState)
                  }
                )
              }
            )
          }
        )
      }
    }
  }

  /**
   * Has no members, so it only gives the class a Companion receiver.
   */
  companion object
}
