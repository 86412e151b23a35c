/*
 * Declares the navigation destinations as singleton subclasses of a sealed Route. Each holds a
 * route pattern whose {name} segments are placeholders, and some also hold a string resource id
 * for a title. Routes with placeholders offer buildPath helpers that put a concrete value into the
 * pattern. Only the web view helper encodes its value; the others insert it exactly as given. The
 * tasks route adds a NavController extension that replaces the current tasks screen instead of
 * stacking a new one for each tab.
 */
package app.dashboard.nav

import android.net.Uri
import androidx.annotation.StringRes
import androidx.navigation.NavController
import app.graphql.ResourceIds
import app.loan.Assignment2

// -------- Destinations ----------
sealed class Route(val route: String, @StringRes val titleRes: Int? = null) {
    object MainRoute : Route("main")

    object ProfileSelectionRoute : Route("profile_selection")

    object WebViewRoute : Route("web_view/{url}") {
        fun buildPath(url: String): String {
            // Uri.encode escapes '/' and other reserved characters. Without it, a URL containing
            // slashes would split into extra segments and not match web_view/{url}.
            return "web_view/${Uri.encode(url)}"
        }

        /**
         * Returns the same string as buildPath.
         */
        fun createRoute(url: String): String = buildPath(url)
    }

    object LoanAppRoute : Route("loan_app/{action}") {
        fun buildPath(action: String): String {
            return "loan_app/${action}"
        }
    }

    object PdfRoute : Route("pdf/{guid}")

    object AddDocRoute : Route("add_doc")

    object FolderRoute : Route("folder/{folderGuid}") {
        fun buildPath(folderGuid: String): String {
            return "folder/${folderGuid}"
        }
    }

    object DisclosureRoute : Route("disclosure/{assignment}") {
        fun buildPath(assignment: Assignment2): String {
            // The {assignment} segment receives the assignment's guid, not the whole object.
            return "disclosure/${assignment.guid}"
        }
    }

    object AssignmentRoute : Route("assignment/{assignment}") {
        fun buildPath(assignment: Assignment2): String {
            return "assignment/${assignment.guid}"
        }
    }

    object ConsentTaskRoute : Route("consent_task/{guid}") {
        fun buildPath(guid: String): String {
            return "consent_task/${guid}"
        }
    }

    object BorrowerTaskRoute : Route("borrower_task/{route}") {
        fun buildPath(route: String): String {
            return "borrower_task/${route}"
        }
    }

    object AllTasksRoute : Route("all_tasks/{openTab}") {
        fun NavController.navigateToTab(tab: String) {
            // The options lambda runs before the navigation happens, so the pop below happens
            // first.
            navigate("all_tasks/${tab}") {
                // if the current destination is all_tasks, pop it (inclusive, saving its state) before navigating.
                currentBackStackEntry?.destination?.route?.let { routeName ->
                    if (routeName == AllTasksRoute.route) {
                        // destination.route holds the pattern, not the filled-in path, so this
                        // matches whatever tab is open. The pop is inclusive (true) and saves
                        // state (true), so switching tabs replaces the tasks screen instead of
                        // adding another copy of it to the back stack.
                        popBackStack(AllTasksRoute.route, true, true)
                    }
                }
            }
        }

        /**
         * The JvmName is needed because the member extension above also compiles to
         * navigateToTab(NavController, String). Without it, the two JVM signatures would clash.
         */
        @JvmName("navigateToTabOf")
        fun navigateToTab(navController: NavController, tab: String) = navController.navigateToTab(tab)

        /**
         * Same behaviour as navigateToTab, exposed under another name.
         */
        fun navigate(navController: NavController, tab: String) = navController.navigateToTab(tab)
    }

    /**
     * One of the few routes that passes a title resource. Routes that omit it keep titleRes as
     * null.
     */
    object CompletedTasksRoute : Route("completed_tasks", ResourceIds.completed_tasks)

    object EditDraftRoute : Route("edit_draft/{timestamp}") {
        fun buildPath(timestamp: String): String {
            return "edit_draft/${timestamp}"
        }
    }

    object LoanDetailsRoute : Route("loan_details", ResourceIds.loan_details)
    /**
     * The restyle variants have no title resource, unlike their counterparts on the neighbouring
     * lines.
     */
    object LoanDetailsRestyleRoute : Route("loan_details_restyle")
    object LoanProgressRoute : Route("loan_progress", ResourceIds.loan_progress)
    object LoanProgressRestyleRoute : Route("loan_progress_restyle")

    object OverviewRoute : Route("overview")

    object DetailsRoute : Route("details")

    /**
     * The task screen's own route goes into the {route} segment as-is.
     */
    object TaskFlowRoute : Route("task_flow/{route}") {
        fun buildPath(route: String): String {
            return "task_flow/${route}"
        }
    }
}
