package emptystate

import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData

/** The look of a snackbar: its title and message, the action's text, whether it can be closed. */
object SnackbarDisplayData {
    enum class Type(val level: SNUISnackbarDisplayData.SnackbarLevel) {
        INFO(SNUISnackbarDisplayData.SnackbarLevel.INFO),
        SUCCESS(SNUISnackbarDisplayData.SnackbarLevel.SUCCESS),
        WARNING(SNUISnackbarDisplayData.SnackbarLevel.WARNING),
        ERROR(SNUISnackbarDisplayData.SnackbarLevel.ERROR),
    }
}

fun SnackbarDisplayData(
    title: String? = null,
    message: String,
    actionText: String? = null,
    dismissible: Boolean = true,
    type: SnackbarDisplayData.Type = SnackbarDisplayData.Type.INFO,
): SNUISnackbarDisplayData = SNUISnackbarDisplayData(
    header = title,
    message = message,
    callToAction = actionText,
    showCloseIcon = dismissible,
    snackbarLevel = type.level,
)

/** A snackbar showing [displayData]; tapping its action runs [onAction]. */
fun SnackbarData(
    displayData: SNUISnackbarDisplayData,
    onAction: () -> Unit = {},
): SNUISnackbarData = SNUISnackbarData(displayData, onClick = onAction)
