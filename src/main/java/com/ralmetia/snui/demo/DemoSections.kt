package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.ButtonSize
import app.avatar.SNUIChip
import app.avatar.SelectionState
import app.avatar.SnuiRadioButtonState
import app.emptystate.SNUIScaffoldState
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.SNUISnackbarDisplayData.SnackbarLevel
import app.emptystate.showSnackbar
import app.ui.theme.AppTheme
import kotlinx.coroutines.coroutineScope

/** Shows the demo success snackbar on this scaffold. */
suspend fun SNUIScaffoldState.showSuccessToast() {
    showSnackbar(
        snackbarHostState,
        SNUISnackbarData(
            snuiSnackbarDisplayData = SNUISnackbarDisplayData(
                message = "Success Message would show here",
                snackbarLevel = SnackbarLevel.SUCCESS
            )
        )
    )
}

/** Shows the demo warning snackbar on this scaffold. */
suspend fun SNUIScaffoldState.showWarningToast() = coroutineScope { ShowWarningMessageCoroutine(this@showWarningToast)(this) }

/** Shows the demo error snackbar on this scaffold. */
suspend fun SNUIScaffoldState.showErrorToast() = coroutineScope { ShowErrorMessageCoroutine(this@showErrorToast)(this) }

/** Shows the demo info snackbar on this scaffold. */
suspend fun SNUIScaffoldState.showInfoToast() = coroutineScope { ShowInfoMessageCoroutine(this@showInfoToast)(this) }

/** The design system's button in each of its sizes, filled and outlined. */
@Composable
fun ButtonVariantsSection() {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (size in ButtonSize.values()) {
            app.avatar.SnuiButton(onClick = {}, text = "Primary ${size.name}", size = size)
            app.avatar.SnuiButton(onClick = {}, text = "Secondary ${size.name}", isPrimary = false, size = size)
        }
    }
}

/** The app theme's text styles, largest first. */
@Composable
fun TypographyScale() {
    Column {
        Text("Headline Large", style = AppTheme.typography.headlineLarge)
        Text("Headline Medium", style = AppTheme.typography.headlineMedium)
        Text("Headline Small", style = AppTheme.typography.headlineSmall)
        Text("Title", style = AppTheme.typography.title)
        Text("Subheading", style = AppTheme.typography.subheading)
        Text("Body", style = AppTheme.typography.body)
        Text("Label", style = AppTheme.typography.label)
        Text("Caption", style = AppTheme.typography.caption)
    }
}

/** The design system's chip: plain, selected, loading and disabled; tapping the first toggles it. */
@Composable
fun ChipSection() {
    var isSelected by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SNUIChip(selected = isSelected, onClick = { isSelected = !isSelected }) { Text("Toggle me") }
        SNUIChip(selected = true) { Text("Selected") }
        SNUIChip(loading = true) { Text("Loading") }
        SNUIChip(enabled = false) { Text("Disabled") }
    }
}

/** The radio row with its selection set, as the demo's single-select groups update it. */
fun SnuiRadioButtonState.copy(isSelected: Boolean): SnuiRadioButtonState = copy(selected = isSelected)

/** The yes/no choice with its error shown or cleared. */
fun SelectionState.copy(isError: Boolean): SelectionState = copy(hasError = isError)
