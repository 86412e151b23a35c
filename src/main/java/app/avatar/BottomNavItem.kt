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

    companion object {
        // One unselected item per tab; the menu copies these with its selection and actions
        val HomeItem = BottomNavItem(BottomNavType.Home)
        val MyLoanItem = BottomNavItem(BottomNavType.MyLoan)
        val LoansItem = BottomNavItem(BottomNavType.Loans)
        val DocsItem = BottomNavItem(BottomNavType.Docs)
        val ContactsItem = BottomNavItem(BottomNavType.Contacts)
        val ScannerItem = BottomNavItem(BottomNavType.Scanner)
        val CalculatorItem = BottomNavItem(BottomNavType.Calculator)
        val ChatItem = BottomNavItem(BottomNavType.Chat)
        val AccountItem = BottomNavItem(BottomNavType.Account)
    }
}
