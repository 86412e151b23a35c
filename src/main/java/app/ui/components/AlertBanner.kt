package app.ui.components

/**
 * What a banner says: a title, a message, an optional action label, whether it can be dismissed,
 * and its kind, which sets its colours and icon.
 */
data class BannerData(
    val title: String,
    val message: String,
    val actionLabel: String? = null,
    val isDismissable: Boolean = false,
    val type: Type = Type.INFO,
) {
    enum class Type { INFO, SUCCESS, WARNING, ERROR }
}

/**
 * A banner to show, with what to do when its action is taken or it is dismissed.
 */
data class AlertBanner(
    val data: BannerData,
    val onActionClicked: () -> Unit = {},
    val onBannerDismissed: () -> Unit = {},
)
