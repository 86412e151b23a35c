/*
 * Shows a list of addresses to choose from for a liability, with loading placeholders, an error
 * view with retry, and an add-address button. AddressListScreen connects a CreditReportViewModel
 * and a NavController to the private LiabilitiesBody, which reads the view model state through a
 * lambda. The chosen address is kept locally as an id and compared with the property ids of the
 * pending and saved liabilities. OK writes the chosen address into the pending liability and then
 * navigates back. Back either asks to discard changes or saves. Where navigation goes depends on
 * which routes sit next to the current entry on the back stack.
 */
package app.checkout.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.address.CreditReportViewModel
import app.address.LiabilityScreenState
import app.avatar.ButtonStyle
import app.avatar.PrimaryButton
import app.avatar.SNUIToolbar
import app.avatar.SnuiRadioButtonState
import app.avatar.SnuiRadioGroup
import app.avatar.ToolbarBackButton
import app.avatar.ToolbarCloseButton
import app.checkout.components.DiscardChangesDialog
import app.checkout.components.ErrorView
import app.checkout.components.LiabilityPlaceholder
import app.ui.theme.AppTheme
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute
import com.ralmetia.loans.liabilities.data.AddressFormatter
import app.domain.Liability

@Composable
fun AddressListScreen(
    navController: NavController,
    vm: CreditReportViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsState turns the view model stream into Compose state, so anything that reads
    // state.value recomposes when a new value arrives.
    val state = vm.state.collectAsState()

    // Pops the current entry, then checks the new top of the stack. The two checks run in order.
    // If the top is the list route, Details is pushed. The second check then sees Details, which
    // is not the edit route, so the edit screen is pushed on top of it. Any other top entry that
    // is not the edit route also gets the edit screen pushed.
    val onBack: () -> Unit = {
        navController.popBackStack()

        if (navController.currentBackStackEntry?.destination?.route == LiabilitiesRoute.ListScreenRoute.routeName){
            navController.navigate(LiabilitiesRoute.DetailsRoute.routeName)
        }
        if (navController.currentBackStackEntry?.destination?.route != LiabilitiesRoute.EditScreenRoute.routeName){
            navController.navigate(LiabilitiesRoute.EditScreenRoute.routeName)
        }
    }

    // Commits the view model's current saved liability, read directly rather than from the
    // collected snapshot. If the entry below is the edit screen, it pops everything above Details
    // and keeps Details. Otherwise it pops only this screen.
    val onSave: () -> Unit = {
        vm.setLiability(vm.state.value.liability)

        if (navController.previousBackStackEntry?.destination?.route == LiabilitiesRoute.EditScreenRoute.routeName){
            navController.popBackStack(
                route = LiabilitiesRoute.DetailsRoute.routeName,
                inclusive = false
            )
        } else {
            navController.popBackStack()
        }
    }

    // State is passed as a lambda, so the body reads the latest value each time it calls state().
    LiabilitiesBody(
        modifier = modifier,
        state = {
            state.value
        },
        onLiabilityChanged = {
            vm.setPendingLiability(it)
        },
        onBack = {
            onBack()
        },
        onSave = onSave,
        onRetry = {
            vm.loadReport()
        },
        onAddClick = {
            navController.navigate(route = LiabilitiesRoute.AddAddressScreenRoute.routeName)
        },
        actions = {

            if (navController.previousBackStackEntry?.destination?.route == LiabilitiesRoute.EditScreenRoute.routeName){
                // The close button appears only when the screen was opened from the edit route,
                // and it runs the same onBack as the OK path.
                ToolbarCloseButton(onClick = {
                    onBack()
                })
            }
        }
    )

}

@Composable
private fun LiabilitiesBody(
    modifier: Modifier = Modifier,
    state: () -> LiabilityScreenState,
    onLiabilityChanged: (Liability) -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onRetry: () -> Unit,
    onAddClick: () -> Unit,
    actions: @Composable () -> Unit
) {

    // Holds the selected address id, seeded from the pending liability's property id and kept
    // across configuration changes. It has no keys, so later state changes do not reseed it. It is
    // null when the liability has no property.
    val searchText = rememberSaveable { mutableStateOf(state().changedLiability.property?.id) }
    // True while the selected name differs from the liability's current one
    val hasChanges by remember(state()) {
        // Keyed on the whole state value, so each new state object rebuilds the derived state. The
        // result only enables or disables the OK button.
        derivedStateOf { searchText.value != state().changedLiability.property?.id }
    }
    // Controls the discard dialog and keeps its visibility across configuration changes.
    var showDiscardDialog by rememberSaveable(init = FalseStateInitializer)

    Scaffold(
        modifier = modifier,
        topBar = {
            SNUIToolbar(
                centerTitle = true,
                actions = {
                    actions()
                },
                title = {
                    Text(text = stringResource(R.string.liabilities))
                },
                navigationIcon = {
                    ToolbarBackButton(onClick = {
                        // Ask before leaving when the selection differs from the saved liability
                        if (searchText.value != state().liability.property?.id) {
                            // The dialog is composed only in the non-error branch, so it does not
                            // appear while loading has failed.
                            showDiscardDialog = true
                        } else {
                            // The selection matches the saved liability, so the screen saves and
                            // leaves without asking.
                            onSave()
                        }
                    })
                }
            )
        },
        bottomBar = {
            if (!state().failedToLoadAddresses) {
                // Hidden when addresses failed to load. On click, the pending liability's property
                // becomes the address found for the selected id, or null when nothing is selected,
                // before navigating back.
                PrimaryButton(
                    onClick = {
                        onLiabilityChanged(
                            state().changedLiability.copy(
                                property = searchText.value?.let { state().findAddress(it) }
                            )
                        )
                        onBack()
                    },
                    text = stringResource(R.string.ok),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    enabled = hasChanges,
                    style = ButtonStyle.FULLSCREEN
                )
            }
        }
    ) { innerPadding ->

        if (state().failedToLoadAddresses) {
            // Replaces the whole list. Retry asks the view model to load the report again.
            ErrorView(
                modifier = Modifier.padding(horizontal = 16.dp),
                onRetry = {
                    onRetry()
                }
            )
        } else {

            if (showDiscardDialog) {
                // Confirm calls onSave, which commits the view model's saved liability rather than
                // the local selection, so the local choice is dropped. Dismiss only hides the
                // dialog.
                DiscardChangesDialog(
                    onConfirm = {
                        onSave()
                    },
                    onDismiss = {
                        showDiscardDialog = false
                    }
                )
            }

            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {

                Text(
                    text = stringResource(R.string.liabilities),
                    modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                    style = AppTheme.typography.heading
                )

                // While addresses load, three placeholder rows spaced 40 dp apart stand in for the
                // list.
                if (state().isAddressesLoading) {
                    Column(
                        modifier = Modifier.padding(vertical = 16.dp)
                    ) {
                        LiabilityPlaceholder()
                        Spacer(modifier = Modifier.height(40.dp))
                        LiabilityPlaceholder()
                        Spacer(modifier = Modifier.height(40.dp))
                        LiabilityPlaceholder()
                    }
                } else {

                    // Rebuilt when the address list changes, taking its selected flags from
                    // searchText at that moment. Addresses without an id all get the empty key, so
                    // they match one another during selection.
                    var options by remember(state().addressList) {
                        mutableStateOf(
                            state().addressList.map {
                                SnuiRadioButtonState(
                                    displayText = AddressFormatter.format(it),
                                    key = it.id ?: "",
                                    selected = it.id == searchText.value
                                )
                            }
                        )
                    }

                    // Selection is tracked both in options, for display, and in searchText, which
                    // drives hasChanges and the OK action.
                    SnuiRadioGroup(
                        options = options,
                        itemSpacing = 16.dp,
                        onItemSelected = { newState ->
                            options = options.map {
                                // Options are matched on key, so only the option with that key
                                // takes the new state.
                                if (it.key == newState.key) newState else it.copy(selected = false)
                            }
                            searchText.value = newState.key
                        }
                    )
                }

                // Always shown, even while loading. It opens the add-address route on top of this
                // screen.
                PrimaryButton(
                    onClick = {
                        onAddClick()
                    },
                    text = stringResource(R.string.add_address),
                    modifier = Modifier.padding(top = 16.dp),
                    icon = ImageVector.vectorResource(AppTheme.icons.add.resId),
                    loading = false,
                    style = ButtonStyle.FULLSCREEN
                )

            }
        }
    }
}
