package app.activitylog2

/**
 * Define the different NavHost routes.
 *
 * @property route A unique identifier for the route.
 */
sealed class NavRoute(
    val route : String
){
    /**
     * The main route for the Activity Log.
     */
    object MainRoute : NavRoute(
        route = "activityLog_main"
    )
}
