package navigation

/**
 * Routes of the LO1003 navigation graph that take arguments. The route is the pattern the
 * destination is registered under; its argument is filled in when navigating.
 */
sealed class NavigationRoutes(val route: String) {
    /** Borrower settings for one borrower; the argument is a BorrowerType name. */
    object BorrowerSettings : NavigationRoutes("BorrowerSettings/{borrowerType}")
}
