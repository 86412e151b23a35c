/*
 * Renders an address entry form with Compose and wires it to an AddressViewModel and a
 * NavController. AddressScreen collects the view model's state, turns its setters and navigation
 * calls into callbacks, and hands them to AddressContent, which draws the scrolling form, the
 * state picker row and the Save and Cancel buttons. Each keystroke is filtered before it reaches
 * the view model. Saving first calls resetLabels, then hasErrors, and calls saveAddress only if no
 * errors remain. A successful save runs the caller's onDone and then pops the screen and clears
 * the view model.
 */
package app.checkout.address

import app.address.AddressScreenState
import app.address.AddressViewModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute
import com.ralmetia.snui.widget.SnuiToolbarState
import app.avatar.ButtonVariant
import app.avatar.LoadingMessage
import app.avatar.SnuiTopAppBar as SNUIToolbar
import app.avatar.TextFieldWithLabel
import app.avatar.ToolbarBackButton as ToolbarBackIcon
import app.avatar.ToolbarCloseButton as ToolbarCloseIcon
import app.avatar.button
import app.checkout.components.DiscardChangesDialog as ExitConfirmationDialog
import app.ui.util.StateCodes.stateName as stateDisplayName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon
import app.format.moveFocusOnTab
import app.format.rememberIsWide
import app.emptystate.SNUIScaffoldState
import app.ui.components.ThemedIcon as SnuiIconView
import app.emptystate.SnuiScaffold

/**
 * Entry composable for the form; it owns the navigation and view-model wiring, while
 * AddressContent only draws and calls back.
 */
@Composable
fun AddressScreen(
    modifier: Modifier = Modifier,
    vm: AddressViewModel,
    navController: NavController,
    onDone: () -> Unit,
) {
    // Each emission of stateFlow recomposes the screen, so field values and error messages always
    // come from the view model's latest state.
    val state by vm.stateFlow.collectAsState()

    val scope = rememberCoroutineScope()

    // Pops one back-stack entry, then clears the view model. The toolbar back icon, the Cancel
    // button and a successful save all use this.
    val onClose = {
        navController.popBackStack()
        vm.clear()
    }

    // Method references send each accepted TextFieldValue, including its selection, straight to
    // the view model; the form keeps no text of its own.
    val onStreet1 = vm::setStreet
    val onStreet2 = vm::setStreetLine2
    val onCity = vm::setCity
    val onZip = vm::setZip

    val hasError: () -> Boolean = vm::hasErrors
    // Passed on as updateErrors; the save handlers always call it before hasError, so the error
    // check runs on freshly reset labels.
    val updateErrors = vm::resetLabels

    // Opens a separate state selection route; the chosen value comes back through
    // state().selectedState.
    val onStateClick = {
        navController.navigate(
            LiabilitiesRoute.StateSelectScreenRoute.routeName
        )
    }

    // First pops AddressListScreenRoute and everything above it (inclusive), then pops back to
    // DetailsRoute but keeps it (not inclusive), which leaves Details on top. Only the exit
    // confirmation dialog calls this.
    val onDoneClick = {
        navController.popBackStack(LiabilitiesRoute.AddressListScreenRoute.routeName, true)
        navController.popBackStack(LiabilitiesRoute.DetailsRoute.routeName, false)
        vm.clear()
    }

    // The completion callback runs onDone, then launches onClose on Dispatchers.Main, so the pop
    // happens on the main thread whatever thread saveAddress calls back from. The scope belongs to
    // this composition, so if the screen has already left it, the launched close does not run.
    val onSave = {
        vm.saveAddress(
            onDone = {
                onDone()
                scope.launch(Dispatchers.Main) {
                    onClose()
                }
            },
        )
    }

    // State is passed as a lambda, so each state() read happens inside the child composable that
    // uses it.
    AddressContent(
        modifier = modifier,
        state = { state },
        onClose = onClose,
        onDone = onDoneClick,
        onSave = onSave,
        onStreet1Change = onStreet1,
        onStreet2Change = onStreet2,
        onCityChange = onCity,
        onZipChange = onZip,
        onStateClick = onStateClick,
        hasError = hasError,
        updateErrors = updateErrors,
    )
}

/**
 * Stateless layout: it reads state only through the state lambda and reports every user action
 * through the callbacks.
 */
@Composable
private fun AddressContent(
    modifier: Modifier = Modifier,
    state: () -> AddressScreenState,
    onClose: () -> Unit,
    onDone: () -> Unit,
    onSave: () -> Unit,
    onStreet1Change: (TextFieldValue) -> Unit,
    onStreet2Change: (TextFieldValue) -> Unit,
    onCityChange: (TextFieldValue) -> Unit,
    onZipChange: (TextFieldValue) -> Unit,
    onStateClick: () -> Unit,
    hasError: () -> Boolean,
    updateErrors: () -> Unit,
) {
    // Decides where the action buttons sit. When wide, they go inside the scrolling column;
    // otherwise they sit fixed under it.
    val isWide by rememberIsWide()
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current

    // rememberSaveable keeps the exit dialog open across configuration changes.
    var showExitDialog by rememberSaveable { mutableStateOf(false) }

    // Keyed on focusManager, so all four text fields share one tab-to-move-focus modifier until
    // the focus manager changes.
    val pageModifier = remember(focusManager) {
        Modifier.moveFocusOnTab(focusManager)
    }

    // imePadding lifts the scaffold content above the soft keyboard. The close icon only opens the
    // dialog, while the back icon closes straight away.
    SnuiScaffold(
        modifier = modifier.imePadding(),
        state = SNUIScaffoldState(
            snuiToolbarState = SnuiToolbarState(),
            showToolbar = true,
        ),
        toolbar = {
            SNUIToolbar(
                showDivider = true,
                navigationIcon = { ToolbarBackIcon(onClick = { onClose() }) },
                title = { Text(text = stringResource(ResourceIds.addressTitle)) },
                actions = { ToolbarCloseIcon(onClick = { showExitDialog = true }) },
            )
        },
    ) { innerPadding ->
        if (showExitDialog) {
            // Confirm runs the two-pop onDone navigation; dismiss only hides the dialog. While the
            // dialog is shown, the loading message is not, but the form below still renders.
            ExitConfirmationDialog(
                onConfirm = { onDone() },
                onDismiss = { showExitDialog = false },
            )
        } else if (state().isLoading) {
            LoadingMessage(
                stringResource(ResourceIds.loadingMessage)
            )
        }

        Column(modifier = Modifier.padding(innerPadding)) {
            // weight(1f) gives this scrolling column all the height left over, which pins the
            // non-wide buttons to the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Street and city accept only letters, digits, whitespace, '#' and '-'
                TextFieldWithLabel(
                    value = state().street1TextField,
                    onValueChange = {
                        if (it.text.matches("^[\\sA-Za-z0-9#-]*\$".toRegex()))
                            onStreet1Change(it)
                    },
                    modifier = pageModifier,
                    label = { Text(text = stringResource(ResourceIds.street1Label)) },
                    error = { Text(text = state().street1ErrorMessage ?: "") },
                    isError = state().street1ErrorMessage != null,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                )
                // Same character filter as line one. It has no error slot because the state
                // carries no second-line error.
                TextFieldWithLabel(
                    value = state().street2TextField,
                    onValueChange = {
                        if (it.text.matches("^[\\sA-Za-z0-9#-]*\$".toRegex()))
                            onStreet2Change(it)
                    },
                    modifier = pageModifier,
                    label = { Text(text = stringResource(ResourceIds.street2Label)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                )
                // A rejected edit never reaches the view model, so the field keeps its previous
                // value; typing "." after "12 Main St" leaves "12 Main St" on screen.
                TextFieldWithLabel(
                    value = state().cityTextField,
                    onValueChange = {
                        if (it.text.matches("^[\\sA-Za-z0-9#-]*\$".toRegex()))
                            onCityChange(it)
                    },
                    modifier = pageModifier,
                    label = { Text(text = stringResource(ResourceIds.cityLabel)) },
                    error = { Text(text = state().cityErrorMessage ?: "") },
                    isError = state().cityErrorMessage != null,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                )

                Column {
                    Text(
                        text = stringResource(ResourceIds.stateLabel),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = AppTheme.typography.body,
                    )
                    // Styled to look like the text fields: same minimum height and an outlined
                    // border. Tapping anywhere on it navigates to the state picker.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(TextFieldDefaults.MinHeight)
                            .border(1.dp, AppTheme.colors.outline, AppTheme.shapes.medium)
                            .clickable { onStateClick() },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Shows an empty label when stateDisplayName returns null for the selected
                        // state.
                        Text(
                            text = stateDisplayName(state().selectedState) ?: "",
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .weight(1f),
                            style = AppTheme.typography.body,
                        )
                        SnuiIconView(
                            AppTheme.icons.dropdown,
                            modifier = Modifier.padding(end = 16.dp),
                        )
                    }
                    // The state error animates in only while stateErrorMessage is non-null; the
                    // Text falls back to an empty string as it animates out.
                    AnimatedVisibility(visible = state().stateErrorMessage != null) {
                        Row(modifier = Modifier.padding(top = 8.dp)) {
                            SnuiIconView(
                                SnuiIcon.Warning,
                                modifier = Modifier.padding(end = 4.dp),
                                tint = AppTheme.colors.warning,
                            )
                            ProvideTextStyle(
                                AppTheme.typography.caption.copy(color = AppTheme.colors.warning)
                            ) {
                                Text(text = state().stateErrorMessage ?: "")
                            }
                        }
                    }
                }

                // Zip accepts at most five digits
                TextFieldWithLabel(
                    value = state().zipTextField,
                    onValueChange = {
                        if (it.text.matches("^\\d{0,5}\$".toRegex()))
                            onZipChange(it)
                    },
                    modifier = pageModifier,
                    label = { Text(text = stringResource(ResourceIds.zipLabel)) },
                    error = { Text(text = state().zipErrorMessage ?: "") },
                    isError = state().zipErrorMessage != null,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                )

                // Buttons scroll with the form while isWide is set, otherwise they stay below it
                AnimatedVisibility(
                    visible = isWide,
                    enter = EnterTransition.None,
                    exit = ExitTransition.None,
                ) {
                    // Resets error labels, checks hasError, and calls onSave only when it returns
                    // false; otherwise the fresh error messages show in the fields.
                    showActionButtons(
                        { updateErrors(); if (!hasError()) onSave() },
                        onClose,
                    )
                }
            }

            // Counterpart of the wide placement above. isWide shows exactly one of the two button
            // blocks, and with no transitions the switch is instant.
            AnimatedVisibility(
                visible = !isWide,
                modifier = Modifier.padding(horizontal = 16.dp),
                enter = EnterTransition.None,
                exit = ExitTransition.None,
            ) {
                showActionButtons(
                    { updateErrors(); if (!hasError()) onSave() },
                    onClose,
                )
            }
        }
    }
}

/**
 * Stacks Save above Cancel at full width. Cancel calls onCancel directly, which is onClose here,
 * so it leaves without the exit dialog.
 */
@Composable
private fun showActionButtons(
    onSave: () -> Unit,
    onCancel: () -> Unit,
) {
    Column {
        button(
            onClick = { onSave() },
            text = stringResource(ResourceIds.saveButton),
            modifier = Modifier.padding(top = 16.dp),
            size = ButtonVariant.FULLSCREEN,
        )
        // Passes disabled = false explicitly, so Cancel stays enabled whatever the form holds.
        button(
            onClick = { onCancel() },
            text = stringResource(ResourceIds.cancelButton),
            modifier = Modifier.padding(top = 16.dp),
            disabled = false,
            size = ButtonVariant.FULLSCREEN,
        )
    }
}
