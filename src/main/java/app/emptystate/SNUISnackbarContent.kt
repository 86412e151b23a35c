package app.emptystate

/**
 * A plain snackbar: its message, whether it shows a close icon, and its level. SNUISnackbarData
 * takes it and shows it as the matching display data.
 */
data class SNUISnackbarContent(
    val message: String,
    val dismissible: Boolean = false,
    val type: Type = Type.INFO
) {
    enum class Type(val level: SNUISnackbarDisplayData.SnackbarLevel) {
        SUCCESS(SNUISnackbarDisplayData.SnackbarLevel.SUCCESS),
        WARNING(SNUISnackbarDisplayData.SnackbarLevel.WARNING),
        ERROR(SNUISnackbarDisplayData.SnackbarLevel.ERROR),
        INFO(SNUISnackbarDisplayData.SnackbarLevel.INFO)
    }

    fun toDisplayData(): SNUISnackbarDisplayData =
        SNUISnackbarDisplayData(message = message, showCloseIcon = dismissible, snackbarLevel = type.level)
}
