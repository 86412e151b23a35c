package app.avatar

/**
 * Both click callbacks default to no-ops, so an unset one ignores clicks.
 */
data class BottomNavItem(
    val type: BottomNavType,
    val selected: Boolean = false,
    val showBadge: Boolean = false,
    val badgeCount: Int? = null,
    val onReselect: (() -> Unit) = {},
    val onSelect: (() -> Unit) = {}
) {
    /** Calls [onReselect] when already selected, otherwise [onSelect]. */
    fun dispatchClick() = if (selected) onReselect() else onSelect()
}
