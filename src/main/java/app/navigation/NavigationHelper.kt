package app.navigation

import androidx.navigation.NavController
import app.dashboard.nav.Route

/** Navigation the dashboard's dialogs start once they are dismissed. */
object NavigationHelper {
    /** Opens the task list on [tab], replacing an open task list. */
    fun navigate(navController: NavController, tab: String) {
        Route.AllTasksRoute.navigateToTab(navController, tab)
    }
}
