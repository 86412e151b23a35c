package app.avatar

data class OverflowMenuItem(
    val displayString: String,
    val iconId: Int? = null,
    val menuItem: Any? = null,
    val menuItemHandleClick: (Any?) -> Unit,
) {
    // The item as the menus build it: its label, the value a click passes back, and the handler
    constructor(displayString: String, value: Any?, onClick: (Any?) -> Unit) : this(displayString, null, value, onClick)

    /**
     * Passes the stored menuItem, which may be null, to the handler.
     */
    fun click() {
        menuItemHandleClick.invoke(menuItem)
    }

}
