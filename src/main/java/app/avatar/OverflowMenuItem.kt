package app.avatar

data class OverflowMenuItem(
    val displayString: String,
    val iconId: Int? = null,
    val menuItem: Any? = null,
    val menuItemHandleClick: (Any?) -> Unit,
) {
    /**
     * Passes the stored menuItem, which may be null, to the handler.
     */
    fun click() {
        menuItemHandleClick.invoke(menuItem)
    }

}
