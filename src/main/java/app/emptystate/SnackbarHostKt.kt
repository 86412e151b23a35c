/*
 * Shows app snackbars through the Material snackbar host and maps each severity level to its
 * colors, label and icon. showSnackbar writes the display data into the message text with
 * SNUISnackbarDisplayData.toMessage, and the host content reads it back with fromMessage, so the
 * two must stay in step. showSnackbar then suspends until the snackbar is acted on or dismissed,
 * and runs the matching callbacks.
 */
package app.emptystate

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.attrs2.ResourceIdsC
import app.attrs2.ResourceIdsG
import app.ui.theme.AppColors
import kotlinx.coroutines.delay

@Composable
fun SnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    // The content lambda gets the current SnackbarData, and the display data is read back from its
    // message string alone.
    androidx.compose.material.SnackbarHost(
        hostState = hostState,
        modifier  = modifier
    ) { snackbarData ->
        val displayData = SNUISnackbarDisplayData.fromMessage(snackbarData.message)

        // Non-indefinite snackbars are dismissed automatically after 7 seconds
        LaunchedEffect(displayData) {
            if (!displayData.indefinite) {
                delay(7000)
                // This resumes the pending showSnackbar with Dismissed. The effect is cancelled
                // once this content leaves composition, so the timer cannot fire after the
                // snackbar has gone.
                hostState.currentSnackbarData?.dismiss()
            }
        }

        // onConfirm makes the suspended showSnackbar return ActionPerformed, and onDismiss makes
        // it return Dismissed.
        SnackbarContent(
            data = displayData,
            onConfirm = { hostState.currentSnackbarData?.performAction() },
            onDismiss = { hostState.currentSnackbarData?.dismiss() }
        )
    }
}

// ─── Color theming ────────────────────────────────────────────────────────────

internal fun SNUISnackbarDisplayData.SnackbarLevel.severityColor(): Color = when (this) {
    SNUISnackbarDisplayData.SnackbarLevel.SUCCESS -> AppColors.success()
    SNUISnackbarDisplayData.SnackbarLevel.WARNING -> AppColors.warning()
    SNUISnackbarDisplayData.SnackbarLevel.ERROR   -> AppColors.error()
    SNUISnackbarDisplayData.SnackbarLevel.INFO    -> AppColors.info()
    // OLD uses the INFO pair the other way round: an onInfo background with info content (see
    // severityContentColor).
    SNUISnackbarDisplayData.SnackbarLevel.OLD     -> AppColors.onInfo()
}

internal fun SNUISnackbarDisplayData.SnackbarLevel.severityLabel(context: Context): String =
    context.getString(
        when (this) {
            SNUISnackbarDisplayData.SnackbarLevel.SUCCESS -> ResourceIdsG.label_success
            SNUISnackbarDisplayData.SnackbarLevel.WARNING -> ResourceIdsG.label_warning
            SNUISnackbarDisplayData.SnackbarLevel.ERROR   -> ResourceIdsG.label_error
            SNUISnackbarDisplayData.SnackbarLevel.INFO    -> ResourceIdsG.label_info
            SNUISnackbarDisplayData.SnackbarLevel.OLD     -> ResourceIdsG.label_old
        }
    )

internal fun SNUISnackbarDisplayData.SnackbarLevel.severityIconRes(
    oldResId: Int? = null
): Int = when (this) {
    SNUISnackbarDisplayData.SnackbarLevel.SUCCESS -> ResourceIdsC.ic_success
    SNUISnackbarDisplayData.SnackbarLevel.WARNING -> ResourceIdsC.ic_warning
    SNUISnackbarDisplayData.SnackbarLevel.ERROR   -> ResourceIdsC.ic_error
    SNUISnackbarDisplayData.SnackbarLevel.INFO    -> ResourceIdsC.ic_info
    // OLD uses the caller's icon and falls back to the INFO icon when oldResId is null.
    SNUISnackbarDisplayData.SnackbarLevel.OLD     -> oldResId ?: ResourceIdsC.ic_info
}

internal fun SNUISnackbarDisplayData.SnackbarLevel.severityContentColor(): Color = when (this) {
    SNUISnackbarDisplayData.SnackbarLevel.SUCCESS -> AppColors.onSuccess()
    SNUISnackbarDisplayData.SnackbarLevel.WARNING -> AppColors.onWarning()
    SNUISnackbarDisplayData.SnackbarLevel.ERROR   -> AppColors.onError()
    SNUISnackbarDisplayData.SnackbarLevel.INFO    -> AppColors.onInfo()
    SNUISnackbarDisplayData.SnackbarLevel.OLD     -> AppColors.info()
}

// ─── Public API ───────────────────────────────────────────────────────────────

/**
 * Shows the snackbar described by [data] and runs its click or dismiss callback
 * depending on the result.
 * Must be called from a coroutine (i.e., after LaunchedEffect or rememberCoroutineScope).
 */
suspend fun showSnackbar(
    hostState: SnackbarHostState,
    data: SNUISnackbarData
) {
    // The whole display state travels in the message text because the host receives only the
    // SnackbarData.
    val message = SNUISnackbarDisplayData.toMessage(data.snuiSnackbarDisplayData)
    val duration = if (data.snuiSnackbarDisplayData.indefinite) {
        SnackbarDuration.Indefinite
    } else {
        // Long is only the host's own limit, because SnackbarHost's effect dismisses
        // non-indefinite snackbars after 7 seconds.
        SnackbarDuration.Long
    }
    // With no actionLabel, the only way to get ActionPerformed is the content's onConfirm calling
    // performAction.
    val result = hostState.showSnackbar(
        message  = message,
        actionLabel = null,
        duration = duration
    )
    when (result) {
        // onClick runs before onAction. When dismissOnClick is false, the call shows the snackbar
        // again and suspends once more, so each later click runs both callbacks again.
        SnackbarResult.ActionPerformed -> {
            data.onClick()
            data.onAction()
            // performAction has already removed this snackbar; show it again to keep it on screen.
            if (!data.dismissOnClick) showSnackbar(hostState, data)
        }
        // Dismissed covers both the 7-second timeout and the user's dismiss.
        SnackbarResult.Dismissed -> data.onDismiss()
    }
}

/**
 * Shows data on this host, as showSnackbar does.
 */
suspend fun SnackbarHostState.showSnuiSnackbar(data: SNUISnackbarData) = showSnackbar(this, data)
