package app.profile

import routes.ContactRoute

/**
 * The contact page's destinations under the names the persona screens navigate by: the partner's
 * details and address pages, the web links page and the license page.
 */
sealed class Screen(val route: String) {
    /** The partner's details. */
    data object EditPartner : Screen(ContactRoute.Partner.route)

    /** The partner's name, company and address. */
    data object EditProfile : Screen(ContactRoute.PartnerAddress.route)

    /** The contact's web links. */
    data object EditLoanOfficer : Screen(ContactRoute.WebLinks.route)

    /** The license text, passed as the "license" argument after baseRoute. */
    data object License : Screen(ContactRoute.License.route) {
        const val baseRoute: String = ContactRoute.License.baseRoute
    }
}
