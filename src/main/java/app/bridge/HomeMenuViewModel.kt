package app.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.auth2.UserPermissions
import app.avatar.BottomNavItem
import app.avatar.BottomNavType
import app.loans.HomeActivityRouter
import com.ralmetia.account.AccountActivity
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chatCompose.controllers.ChatComposeActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.scanner.controllers.ScannerMain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Builds the bottom navigation shared by the home screens. One instance serves every screen, so
 * the selected tab and the reselect actions carry over from one screen to the next until a screen
 * builds the menu again.
 *
 * Borrowers get Home, My loan, Docs, Chat and Account; everyone else gets Home, Loans, Contacts,
 * Scanner, Calculator, Chat and Account. Each tab is shown only when the user's permissions allow
 * it; Home and Account are always shown.
 */
class HomeMenuViewModel(
    private val userPermissions: UserPermissions,
    private val myLoanActivityResolver: HomeActivityRouter,
) {
    private val mutableMenuItems = MutableStateFlow<List<BottomNavItem>>(emptyList())

    @get:JvmName("menuItemsFlow")
    val menuItems: StateFlow<List<BottomNavItem>> = mutableMenuItems.asStateFlow()

    val navItems: StateFlow<List<BottomNavItem>>
        get() = menuItems

    /** Reselect actions by tab type, set by the screen that shows the tab. */
    private val reselectActions = mutableMapOf<BottomNavType, () -> Unit>()

    fun getMenuItems(): StateFlow<List<BottomNavItem>> = menuItems

    fun bottomNavItems(): StateFlow<List<BottomNavItem>> = menuItems

    /**
     * Marks [menuItem] as the current screen's tab, keeping the reselect actions set so far.
     */
    fun navigateToDefault(menuItem: BottomNavItem, context: Context) {
        build(menuItem, context, false)
    }

    fun navigateTo(menuItem: BottomNavItem, context: Context, skipPreMenu: Boolean = false) {
        build(menuItem, context, skipPreMenu)
    }

    fun selectItem(menuItem: BottomNavItem, context: Context) {
        build(menuItem, context, false)
    }

    /**
     * Rebuilds the tabs for the current user with [selected] marked. With [skipPreMenu] the
     * reselect actions of the earlier menu are dropped, so reselecting a tab does nothing until
     * its screen sets an action again.
     */
    fun build(selected: BottomNavItem, context: Context, skipPreMenu: Boolean) {
        if (skipPreMenu) {
            reselectActions.clear()
        }
        mutableMenuItems.value = availableItems().map { item ->
            item.copy(
                selected = item.type == selected.type,
                onReselect = { reselectActions[item.type]?.invoke() },
                onSelect = { open(item, context) },
            )
        }
    }

    /**
     * Reselecting the tab of [menuItem] runs [onReselect] from now on, replacing any earlier
     * action for that tab. The tabs look the action up when clicked, so the menu is not
     * republished (screens call this during composition).
     */
    fun setOnReselect(menuItem: BottomNavItem, onReselect: () -> Unit) {
        reselectActions[menuItem.type] = onReselect
    }

    private fun availableItems(): List<BottomNavItem> {
        val chatEnabled = userPermissions.isChatAvailable() && userPermissions.isFeatureEnabled("chatEnabled")
        return if (userPermissions.isBorrower()) {
            listOfNotNull(
                BottomNavItem.HomeItem,
                if (userPermissions.canViewMyLoan()) BottomNavItem.MyLoanItem else null,
                if (userPermissions.isValvoRioAllowed()) BottomNavItem.DocsItem else null,
                if (chatEnabled) BottomNavItem.ChatItem else null,
                BottomNavItem.AccountItem,
            )
        } else {
            listOfNotNull(
                BottomNavItem.HomeItem,
                if (userPermissions.canViewLoans()) BottomNavItem.LoansItem else null,
                BottomNavItem.ContactsItem,
                if (userPermissions.hasPermission("user_has_scanner") && userPermissions.canUseScanner()) BottomNavItem.ScannerItem else null,
                if (userPermissions.hasPermission("user_has_calculator")) BottomNavItem.CalculatorItem else null,
                if (chatEnabled) BottomNavItem.ChatItem else null,
                BottomNavItem.AccountItem,
            )
        }
    }

    private fun activityFor(item: BottomNavItem): Class<*>? = when (item.type) {
        BottomNavItem.HomeItem.type ->
            if (userPermissions.isBorrower()) BorrowerDashboardActivity::class.java else HomeActivity::class.java
        BottomNavItem.MyLoanItem.type -> myLoanActivityResolver.activityClass
        BottomNavItem.LoansItem.type -> LoanListActivity::class.java
        BottomNavItem.ContactsItem.type -> TabbedContactsActivity::class.java
        BottomNavItem.ChatItem.type ->
            if (userPermissions.isFeatureEnabled("contextual_chat_new_ui_mobile")) ChatComposeActivity::class.java else ChatActivity::class.java
        BottomNavItem.DocsItem.type -> ValvoRioActivity::class.java
        BottomNavItem.ScannerItem.type -> ScannerMain::class.java
        BottomNavItem.CalculatorItem.type -> CalculatorWebActivity::class.java
        BottomNavItem.AccountItem.type -> AccountActivity::class.java
        else -> null
    }

    /**
     * An open screen of the tab is brought to the front rather than started again.
     */
    private fun open(item: BottomNavItem, context: Context) {
        val activityClass = activityFor(item) ?: return
        val intent = Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
