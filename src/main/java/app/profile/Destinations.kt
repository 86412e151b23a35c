package app.profile

import routes.ContactRoute

/**
 * Destinations of the contact page's nav graph that the contact sections navigate to.
 */
object Destinations {
    object LoanRoutes {
        /** The list of the contact's loans. */
        object LoansScreen {
            val destination: String = ContactRoute.Loans.route
        }
    }
}
