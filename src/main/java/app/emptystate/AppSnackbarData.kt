package app.emptystate

/** The level of a snackbar, as the app's snackbars name it. */
typealias SnackbarLevel = SNUISnackbarDisplayData.SnackbarLevel

/**
 * What a snackbar shows: a [header] over the [text], the [actionLabel] it offers, whether it can be
 * closed and its level [color].
 */
fun AppSnackbarDisplayData(
    header: String? = null,
    text: String,
    actionLabel: String? = null,
    isDismissible: Boolean = false,
    color: SnackbarLevel = SnackbarLevel.INFO,
): SNUISnackbarDisplayData = SNUISnackbarDisplayData(
    header = header,
    message = text,
    callToAction = actionLabel,
    showCloseIcon = isDismissible,
    snackbarLevel = color,
)

/** A snackbar showing [snackbarDisplayData]; taking its action runs [actionCallback]. */
fun AppSnackbarData(
    snackbarDisplayData: SNUISnackbarDisplayData,
    actionCallback: () -> Unit = {},
): SNUISnackbarData = SNUISnackbarData(snackbarDisplayData, onClick = actionCallback)
