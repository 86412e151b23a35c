/*
 * Renders an edit screen for one liability. It collects the view model's state and hands it to a
 * private scaffold as a getter, so children read the latest value when they run. The scaffold
 * shows a toolbar, a type card, an address card, a form and a submit button, and sends user
 * actions back to the view model or to navigation. Pending edits are found by comparing
 * `liability` with `changedLiability`. The submit button sits inside the scrolling area on wide
 * layouts and is pinned below it on narrow ones.
 */
package app.checkout.address

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.address.CreditReportViewModel
import app.address.LiabilityScreenState
import app.avatar.ButtonStyle
import app.avatar.LoadingMessage
import app.avatar.SNUISlotCardButton
import app.avatar.SNUIToolbar
import app.checkout.components.SnuiToolbarAction
import app.avatar.button
import app.credit2.CreditForm
import app.credit2.LiabilityContent
import app.credit2.DismissibleSheet as SheetContent
import app.emptystate.SNUIScaffoldState
import app.emptystate.SnuiScaffold
import app.format.rememberIsWide
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute
import com.ralmetia.snui.widget.SnuiToolbarState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.ralmetia.loans.liabilities.data.AddressFormatter
import app.domain.Liability
import app.domain.LiabilityType

/**
 * Connects the stateless scaffold to the view model and the nav controller. Field callbacks are
 * passed to the view model update methods exactly as they are paired below.
 */
@Composable
fun LiabilitiesScreen(
    navController: NavController,
    vm: CreditReportViewModel,
    modifier: Modifier = Modifier
) {
    // Each emission of the view model's state flow recomposes this screen, and reading `state`
    // returns the current snapshot.
    val state by vm.state.collectAsState()

    // Commits the saved `liability`, not the edited copy, and then pops this screen. Because
    // `state` is read when the lambda is invoked, it uses whatever state is current at that
    // moment.
    val handleSave: () -> Unit = {
        val state2 = state
        vm.setLiability(state2.liability)
        navController.popBackStack()
    }

    // State is passed as a lambda rather than a value, so each child reads the latest snapshot
    // when it composes or handles a click.
    LiabilityScaffold(
        modifier = modifier,
        getState = { state },
        onSave = handleSave,
        onSubmit = { liability ->
            vm.submitLiability(liability) {
                // Navigation has to happen on the main thread
                withContext(Dispatchers.Main) {
                    // This runs when `submitLiability` invokes its completion callback.
                    // `updateLiability` below runs as soon as `submitLiability` returns, so it
                    // need not come after this save and pop.
                    handleSave()
                }
            }
            vm.updateLiability(liability)
        },
        onAddType = {
            navController.navigate(LiabilitiesRoute.EditTypeScreenRoute.routeName)
        },
        onAddAddress = {
            vm.loadReportIfEmpty()
            navController.navigate(LiabilitiesRoute.AddressListScreenRoute.routeName)
        },
        onChangeLiability = { liability ->
            vm.setPendingLiability(liability)
        },
        onFirstTextField = { value ->
            vm.updateSecondTextField(value)
        },
        onSecondTextField = { value ->
            vm.updateFirstTextField(value)
        },
        onThirdTextField = { value ->
            vm.updateFourthTextField(value)
        },
        onFourthTextField = { value ->
            vm.updateThirdTextField(value)
        }
    )
}

/**
 * Stateless layout for the liability editor. All data comes from `getState` and every action goes
 * out through the callbacks, so it holds only UI state: sheet visibility, scroll position and the
 * layout width flag.
 */
@Composable
private fun LiabilityScaffold(
    modifier: Modifier = Modifier,
    getState: () -> LiabilityScreenState,
    onSave: () -> Unit,
    onSubmit: (Liability) -> Unit,
    onAddType: () -> Unit,
    onAddAddress: () -> Unit,
    onChangeLiability: (Liability) -> Unit,
    onFirstTextField: (TextFieldValue) -> Unit,
    onSecondTextField: (TextFieldValue) -> Unit,
    onThirdTextField: (TextFieldValue) -> Unit,
    onFourthTextField: (TextFieldValue) -> Unit
) {
    // Change State Detection
    val hasUnsavedChanges = remember(getState()) {
        // Keyed on the state object, so it is rebuilt whenever a new state arrives. It is true
        // only while the edited copy differs from the saved one, and it enables both submit
        // buttons.
        derivedStateOf { getState().liability != getState().changedLiability }
    }

    // Saveable, so an open discard sheet stays open after the activity is recreated.
    val showDismissibleSheet = rememberSaveable { mutableStateOf(false) }
    // `isSizeLarge.value` decides which of the two submit buttons is shown.
    val isSizeLarge = rememberIsWide()
    // Shared by the scrolling column and the narrow footer, whose enter animation depends on
    // whether more content lies below.
    val scrollState = rememberScrollState()

    // Content Visibility Logic
    val isContentVisible = remember(getState()) {
        derivedStateOf {
            val changed = getState().changedLiability
            // Visible when the type needs no address, or when it needs one and a property is
            // already chosen. A type that requires an address with `property == null` keeps the
            // form hidden until an address is picked.
            !LiabilityType.requiresAddress(changed.liabilityType) || changed.property != null
        }
    }

    // Errors are shown through the snackbar host carried in the screen state.
    SnuiScaffold(
        modifier = modifier.navigationBarsPadding(),
        state = SNUIScaffoldState(
            snuiToolbarState = SnuiToolbarState(),
            snackbarHostState = getState().snackbarErrorHostState
        ),
        toolbar = {
            SNUIToolbar(
                centerTitle = true,
                title = { Text(getState().liability.name ?: "") },
                actions = {
                    SnuiToolbarAction {
                        // With unsaved edits, the action opens the discard sheet instead of
                        // leaving. With none, it saves and pops right away.
                        if (getState().changedLiability != getState().liability) {
                            showDismissibleSheet.value = true
                        } else {
                            onSave()
                        }
                    }
                }
            )
        }
    ) { innerPadding ->
        Column {
            Column(modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(innerPadding)
            ) {
                // The sheet is drawn inline at the top of the scrolling column and replaces the
                // loading message. The cards below it still render.
                if (showDismissibleSheet.value) {
                    SheetContent(
                        closeNoSaveAction = { onSave() },
                        onDismiss = { showDismissibleSheet.value = false }
                    )
                } else {
                    if (getState().isLiabilitiesLoading) {
                        LoadingMessage(message = stringResource(ResourceIds.liabilitiesLoading))
                    }
                }

                // Type Card
                SNUISlotCardButton(
                    enabled = true,
                    marginBottom = true,
                    showChevron = true,
                    onClick = onAddType,
                    slot = {
                        Column {
                            Text(
                                text = stringResource(ResourceIds.liabilityType),
                                style = AppTheme.typography.title
                            )
                            // The type label appears only once the edited liability has a name,
                            // whatever its type.
                            if (getState().changedLiability.name != null) {
                                Text(
                                    text = stringResource(getState().changedLiability.liabilityType.labelRes),
                                    style = AppTheme.typography.body
                                )
                            }
                        }
                    }
                )

                // The address card appears only for types that require an address.
                if (LiabilityType.requiresAddress(getState().changedLiability.liabilityType)) {
                    SNUISlotCardButton(
                        enabled = true,
                        marginBottom = true,
                        showChevron = true,
                        onClick = onAddAddress,
                        slot = {
                            Column {
                                Text(
                                    text = stringResource(ResourceIds.address),
                                    style = AppTheme.typography.title
                                )
                                if (getState().changedLiability.name != null) {
                                    Text(
                                        text = getState().changedLiability.property?.let {
                                            // Shows the formatted address if a property is set,
                                            // otherwise the placeholder text.
                                            AddressFormatter.format(it)
                                        } ?: stringResource(ResourceIds.addressPlaceholder),
                                        style = AppTheme.typography.body
                                    )
                                }
                            }
                        }
                    )
                }

                // Hides the divider, the form and the wide submit button until `isContentVisible`
                // allows them.
                AnimatedVisibility(
                    visible = isContentVisible.value
                ) {
                    Column {
                        Divider(modifier = Modifier.padding(horizontal = 16.dp))

                        // The extra liability content is shown only for address-requiring types,
                        // and its selections are sent through `onChangeLiability`.
                        if (LiabilityType.requiresAddress(getState().changedLiability.liabilityType)) {
                            LiabilityContent(
                                liabilityProvider = { getState().changedLiability },
                                updateSelected = onChangeLiability
                            )
                        }

                        // A null value from `onChange` is ignored, so the pending liability is
                        // replaced only with a non-null one.
                        CreditForm(
                            stateProvider = getState,
                            onChange = { it?.let(onChangeLiability) },
                            onCurrentChange = onFirstTextField,
                            onHighCreditChange = onSecondTextField,
                            onMonthlyPaymentChange = onThirdTextField,
                            onPastDueChange = onFourthTextField
                        )

                        // Footer Button (Wide)
                        AnimatedVisibility(
                            visible = isSizeLarge.value,
                            enter = EnterTransition.None, // empty enter
                            exit = ExitTransition.None // empty exit
                        ) {
                            // The wide-layout submit button scrolls with the form and appears or
                            // disappears with no animation.
                            FullscreenDialog(
                                modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp),
                                enabled = hasUnsavedChanges.value,
                                onClick = {
                                    val changed = getState().changedLiability
                                    if (LiabilityType.requiresAddress(changed.liabilityType)) {
                                        onSubmit(changed)
                                    } else {
                                        // A liability moved to a type that needs no address may
                                        // still carry its old property. Clearing it here keeps
                                        // that address out of the submitted liability.
                                        onSubmit(changed.copy(property = null))
                                    }
                                }
                            )
                        }
                    }
                }
            }

            // Footer Button (Narrow)
            AnimatedVisibility(
                visible = !isSizeLarge.value,
                enter = if (!scrollState.canScrollForward) {
                    EnterTransition.None // empty enter
                } else {
                    fadeIn() + expandVertically()
                },
                exit = ExitTransition.None
            ) {
                // The narrow-layout submit button is pinned under the scrolling column. It uses
                // the same enabled rule and the same property clearing as the wide one.
                FullscreenDialog(
                    modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp),
                    enabled = hasUnsavedChanges.value,
                    onClick = {
                        val changed = getState().changedLiability
                        if (LiabilityType.requiresAddress(changed.liabilityType)) {
                            onSubmit(changed)
                        } else {
                            onSubmit(changed.copy(property = null))
                        }
                    }
                )
            }
        }
    }
}

/**
 * Draws the full-screen-style submit button with the given enabled flag and click handler.
 */
@Composable
private fun FullscreenDialog(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    button(
        onClick = onClick,
        text = stringResource(ResourceIds.submitButton),
        modifier = modifier,
        enabled = enabled,
        size = ButtonStyle.FULLSCREEN,
    )
}
