package app.emptystate

/**
 * A click also dismisses unless dismissOnClick is false; both callbacks default to no-ops.
 */
data class SNUISnackbarData(
    val snuiSnackbarDisplayData: SNUISnackbarDisplayData,
    val dismissOnClick: Boolean = true,
    val onClick: () -> Unit = {},
    val onDismiss: () -> Unit = {},
    // Runs after onClick when the snackbar's action is taken
    val onAction: () -> Unit = {}
) {
    constructor(content: SNUISnackbarContent) : this(content.toDisplayData())
}
