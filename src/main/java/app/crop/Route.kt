/*
 * Defines the route strings for the terms-and-conditions navigation destinations.
 */
package app.crop

sealed class Route(val route: String) {
    data object TermsAndConditionsRoute : Route("termsAndConditions")
    data object LinkModal : Route("linkModal")
}
