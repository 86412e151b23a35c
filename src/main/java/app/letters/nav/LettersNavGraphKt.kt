/*
 * Registers a nested navigation graph under the route "letters" that starts on the letter list.
 * Choosing a letter pushes the PDF destination with an encoded path, and either screen pops the
 * back stack to leave. The loan key is captured when the graph is built and passed to the list
 * screen.
 */
package app.letters.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.letters.nav.Route.MainRoute
import app.letters.nav.Route.PdfRoute
import app.loan.LoanKey
import app.loan.letter.LetterScreen
import app.pdfviewer.PdfViewerScreen

fun NavGraphBuilder.LettersNavGraph(
    navController: NavHostController,
    loanID: LoanKey
) {
    navigation(
        startDestination = MainRoute.path,
        route = "letters") {
        composable(MainRoute.path) {
            LetterScreen(
                onReportClicked = {
                    navController.navigate(PdfRoute.pdfRouteFor(it))
                },
                onBackClicked = {
                    navController.popBackStack()
                },
                loanID = loanID
            )
        }
        composable(PdfRoute.path) { backStackEntry ->

            val urlArg = backStackEntry.arguments?.getString("url") ?: ""

            PdfViewerScreen(
                title = "",
                url = urlArg,
                passcodeRequired = true,
                reloadOnStart = true,
                onExit = {
                    navController.popBackStack()
                }
            )
        }
    }
}
