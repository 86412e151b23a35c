package navigation

import app.dashboard.nav.Route

/**
 * The screens of the borrower dashboard's navigation by route: the home page, the loan team
 * picker and a document folder are the dashboard's own destinations; the others are screens the
 * dashboard styles its bars for.
 */
sealed class Screen(val route: String) {
    object Home : Screen(Route.MainRoute.route)

    object ContactPicker : Screen(Route.ProfileSelectionRoute.route)

    /** A document folder; "empty" opens the folder screen without a folder. */
    object Documents : Screen(Route.FolderRoute.route) {
        fun createRoute(folderGuid: String): String = Route.FolderRoute.buildPath(folderGuid)
    }

    object ContactDetails : Screen("contact_details")

    object Calculators : Screen("calculators")

    object AccountSettings : Screen("account_settings")

    object Notifications : Screen("notifications")

    object Messages : Screen("messages")

    object Settings : Screen("settings")

    object Checklist : Screen("checklist")

    object DocumentViewer : Screen("document_viewer")
}
