/*
 * Gives each nested Route destination a short top-level name in this package, so code here can
 * write WebViewRoute in place of Route.WebViewRoute. An alias is only a second name for the same
 * type, so when-branches, is-checks and equality behave exactly as with the nested name.
 */
package app.dashboard.nav

// The dashboard's destinations under their plain names, as the route contents name them
typealias MainRoute = Route.MainRoute
typealias ProfileSelectionRoute = Route.ProfileSelectionRoute
typealias WebViewRoute = Route.WebViewRoute
typealias LoanAppRoute = Route.LoanAppRoute
typealias PdfRoute = Route.PdfRoute
typealias AddDocRoute = Route.AddDocRoute
typealias FolderRoute = Route.FolderRoute
typealias DisclosureRoute = Route.DisclosureRoute
typealias AssignmentRoute = Route.AssignmentRoute
typealias ConsentTaskRoute = Route.ConsentTaskRoute
typealias BorrowerTaskRoute = Route.BorrowerTaskRoute
typealias AllTasksRoute = Route.AllTasksRoute
typealias CompletedTasksRoute = Route.CompletedTasksRoute
typealias EditDraftRoute = Route.EditDraftRoute
typealias LoanDetailsRoute = Route.LoanDetailsRoute
/**
 * LoanDetailsRoute and LoanDetailsRestyleRoute name different nested types, so an is-check on one
 * never matches the other.
 */
typealias LoanDetailsRestyleRoute = Route.LoanDetailsRestyleRoute
typealias LoanProgressRoute = Route.LoanProgressRoute
typealias LoanProgressRestyleRoute = Route.LoanProgressRestyleRoute
typealias OverviewRoute = Route.OverviewRoute
typealias DetailsRoute = Route.DetailsRoute
typealias TaskFlowRoute = Route.TaskFlowRoute
