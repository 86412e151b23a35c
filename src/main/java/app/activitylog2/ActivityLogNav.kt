package app.activitylog2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavController
import androidx.navigation.compose.composable

/**
 * Adds the Activity Log navigation graph, starting at [NavRoute.MainRoute].
 *
 * @param navController Used to leave the screen when it is closed
 * @param query Passed on to the Activity Log screen
 * @param placeholder Passed on to the Activity Log screen
 */
fun NavGraphBuilder.addActivityLogScreen(
    navController : NavController,
    query : String,
    placeholder: String
){
    // Starts the nested "activityLog" graph at the main route; the screen below is registered on
    // this builder, not the receiver.
    val graphBuilder = NavGraphBuilder(provider, NavRoute.MainRoute.route, "activityLog")

    graphBuilder.composable(
        route = NavRoute.MainRoute.route
    ){
        SearchScreen.Content(
            query = query,
            placeholder = placeholder
        ){
            navController.navigateUp()
        }
    }

    // Adds the built nested graph, so it comes after every destination that must belong to it.
    destination(graphBuilder)
}
