/*
 * Registers the nested "disclosures_entrance" navigation graph, whose start destination is
 * MainRoute. Four of its destinations follow one pattern: decode the typed "assignment_info"
 * argument, get a ScanViewModel scoped to the graph's back stack entry, and use the assignment
 * carried in the argument or fetch it by guid. The matching screen is drawn only once an
 * assignment is available. Success callbacks run onSuccess before popping, DorriTo moves forward
 * to the document upload destination, and that destination opens the PDF viewer.
 */
package app.disclosures

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.assignment.assignmentScreen as EsignScreen
import app.pdfviewer.PdfViewerScreen
import app.resources.R
import app.review.ScanViewModel
import app.review.showReviewScreen
import app.dorrito.DorriToScreen
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavController

/**
 * Extension on NavGraphBuilder for the host's NavHost; onSuccess is invoked once per successful
 * completion from any assignment destination, always before the back stack is popped.
 */
fun NavGraphBuilder.addDisclosuresGraph(
    navController: NavController,
    onSuccess: () -> Unit
) {
    // The slide uses the full width as its offset, so the graph enters from the right edge and
    // leaves to it on pop; each destination adds only a fade for pop enter.
    navigation(startDestination = DisclosureRoute.MainRoute.path, route = "disclosures_entrance", enterTransition = { slideInHorizontally { it } }, popExitTransition = { slideOutHorizontally { it } }) {
        composable(
            DisclosureRoute.EsignRoute.path,
            arguments = listOf(navArgument("assignment_info") {
                // Declaring the custom NavType makes navigation parse the route argument with
                // DisclosureParameters.navType, the same type used below to read it back.
                type = DisclosureParameters.navType
            }),
            popEnterTransition = { fadeIn() }
        ) { backStackEntry ->
            val assignmentInfo = DisclosureParameters.navType.get(backStackEntry.arguments ?: Bundle(), "assignment_info")
            // Title and subtitle fall back to empty strings, while guid stays nullable because it
            // decides whether a fetch can happen.
            val title = assignmentInfo?.title ?: ""
            val subtitle = assignmentInfo?.subtitle ?: ""
            val guid = assignmentInfo?.guid
            // The view model is shared through the graph's entry when it is on the back stack.
            val parentEntry = remember(navController.currentBackStackEntry) {
                try {
                    navController.getBackStackEntry("disclosures_entrance")
                } catch (e: Exception) {
                    null
                }
            }
            val scanViewModel = parentEntry?.let {
                viewModel<ScanViewModel>(it)
            } ?: viewModel<ScanViewModel>()
            // No key is given, so this state is created once for this entry's composition and
            // afterwards changes only through the fetch below.
            val (assignment, setAssignment) = remember {
                mutableStateOf(assignmentInfo?.assignment)
            }
            // Loads the assignment by its guid when the arguments did not carry it.
            LaunchedEffect(guid, assignment) {
                // Once a fetch sets a non-null assignment, the effect restarts with the new key
                // but this condition is false, so exactly one fetch runs; with a null guid and no
                // assignment nothing is loaded.
                if (assignment == null && guid != null) {
                    setAssignment(scanViewModel.assignmentRepository.fetchAssignment(guid))
                }
            }
            // While the assignment is null the destination composes no content.
            assignment?.let {
                EsignScreen(
                    title = title,
                    subtitle = subtitle,
                    assignment = it,
                    onBack = { success ->
                        if (success) {
                            // On success the graph's caller is notified first; the pop happens for
                            // both outcomes.
                            onSuccess()
                        }
                        navController.popBackStack()
                    }
                )
            }
        }

        // Same decode, scope and fetch steps as the e-sign destination, rendering TwoFactorScreen
        // instead.
        composable(
            DisclosureRoute.ReviewRoute.path,
            arguments = listOf(navArgument("assignment_info") {
                type = DisclosureParameters.navType
            }),
            popEnterTransition = { fadeIn() }
        ) { backStackEntry ->
            val assignmentInfo = DisclosureParameters.navType.get(backStackEntry.arguments ?: Bundle(), "assignment_info")
            val title = assignmentInfo?.title ?: ""
            val subtitle = assignmentInfo?.subtitle ?: ""
            val guid = assignmentInfo?.guid
            val parentEntry = remember(navController.currentBackStackEntry) {
                try {
                    navController.getBackStackEntry("disclosures_entrance")
                } catch (e: Exception) {
                    null
                }
            }
            val scanViewModel = parentEntry?.let {
                viewModel<ScanViewModel>(it)
            } ?: viewModel<ScanViewModel>()
            val (assignment, setAssignment) = remember {
                mutableStateOf(assignmentInfo?.assignment)
            }
            LaunchedEffect(guid, assignment) {
                if (assignment == null && guid != null) {
                    setAssignment(scanViewModel.assignmentRepository.fetchAssignment(guid))
                }
            }
            assignment?.let {
                twofactor.ui.TwoFactorScreen(
                    title = title,
                    subtitle = subtitle,
                    assignment = it,
                    onBack = { success ->
                        if (success) {
                            onSuccess()
                        }
                        navController.popBackStack()
                    }
                )
            }
        }

        composable(
            DisclosureRoute.DorriToRoute.path,
            arguments = listOf(navArgument("assignment_info") {
                type = DisclosureParameters.navType
            }),
            popEnterTransition = { fadeIn() }
        ) { backStackEntry ->
            val assignmentInfo = DisclosureParameters.navType.get(backStackEntry.arguments ?: Bundle(), "assignment_info")
            val title = assignmentInfo?.title ?: ""
            val subtitle = assignmentInfo?.subtitle ?: ""
            val guid = assignmentInfo?.guid
            // Captured during composition because the click handler below runs outside it but
            // needs string resources.
            val context = LocalContext.current
            val parentEntry = remember(navController.currentBackStackEntry) {
                try {
                    navController.getBackStackEntry("disclosures_entrance")
                } catch (e: Exception) {
                    null
                }
            }
            val scanViewModel = parentEntry?.let {
                viewModel<ScanViewModel>(it)
            } ?: viewModel<ScanViewModel>()
            val (assignment, setAssignment) = remember {
                mutableStateOf(assignmentInfo?.assignment)
            }
            LaunchedEffect(guid, assignment) {
                if (assignment == null && guid != null) {
                    setAssignment(scanViewModel.assignmentRepository.fetchAssignment(guid))
                }
            }

            assignment?.let {
                DorriToScreen(
                    title = title,
                    subtitle = subtitle,
                    assignment = it,
                    onOKClick = {
                        val path = DisclosureRoute.DocUploadRoute.buildUploadPath(
                            context.getString(R.string.disclosure_upload_title),
                            "",
                            context.getString(R.string.disclosure_upload_description),
                            it.guid,
                            it
                        )
                        navController.navigate(path) {
                            // Prevents a second upload entry from being pushed when that
                            // destination is already on top, for example after a repeated tap.
                            launchSingleTop = true
                        }
                    },
                    onFinish = { success ->
                        if (success) {
                            onSuccess()
                        }
                        navController.popBackStack()
                    }
                )
            }
        }

        composable(
            DisclosureRoute.DocUploadRoute.path,
            arguments = listOf(navArgument("assignment_info") {
                type = DisclosureParameters.navType
            }),
            popEnterTransition = { fadeIn() }
        ) { backStackEntry ->
            val assignmentInfo = DisclosureParameters.navType.get(backStackEntry.arguments ?: Bundle(), "assignment_info")
            val title = assignmentInfo?.title ?: ""
            val subtitle = assignmentInfo?.subtitle ?: ""
            // Passed on as contextName and may be null when the argument did not carry one.
            val description = assignmentInfo?.description
            val guid = assignmentInfo?.guid
            val parentEntry = remember(navController.currentBackStackEntry) {
                try {
                    navController.getBackStackEntry("disclosures_entrance")
                } catch (e: Exception) {
                    null
                }
            }
            val scanViewModel = parentEntry?.let {
                viewModel<ScanViewModel>(it)
            } ?: viewModel<ScanViewModel>()
            val (assignment, setAssignment) = remember {
                mutableStateOf(assignmentInfo?.assignment)
            }
            LaunchedEffect(guid, assignment) {
                if (assignment == null && guid != null) {
                    setAssignment(scanViewModel.assignmentRepository.fetchAssignment(guid))
                }
            }
            assignment?.let {
                showReviewScreen(
                    title = title,
                    subtitle = subtitle,
                    contextName = description,
                    assignment = it,
                    docClick = { docTitle, url ->
                        navController.navigate(DisclosureRoute.PdfViewerRoute.buildPdfViewerPath(docTitle, url)) {
                            launchSingleTop = true
                        }
                    },
                    onBack = { success ->
                        if (success) {
                            onSuccess()
                            // Coming from the wet sign screen, that screen is left as well.
                            val backStackEntry = navController.previousBackStackEntry
                            // The comparison is against the route template, since
                            // destination.route holds the pattern and not the filled-in path. With
                            // the stack [..., DorriTo, DocUpload], the pop below removes DocUpload
                            // and the final pop removes DorriTo, so the user lands on the entry
                            // before DorriTo.
                            backStackEntry?.destination?.route?.let {
                                if (it == DisclosureRoute.DorriToRoute.path) {
                                    navController.popBackStack()
                                }
                            }
                        }
                        navController.popBackStack()
                    }
                )
            }
        }

        // Unlike the other destinations it declares no typed arguments and reads title and url as
        // plain strings; it overrides the graph's slides with vertical ones.
        composable(
            DisclosureRoute.PdfViewerRoute.path,
            enterTransition = { slideInVertically { it } },
            exitTransition = { slideOutVertically { it } }
        ) { backStackEntry ->
            val modifier = Modifier.systemBarsPadding(
            )
            // Missing values become empty strings rather than failing.
            val title = backStackEntry.arguments?.getString("title") ?: ""
            val url = backStackEntry.arguments?.getString("url") ?: ""

            // Exiting pops only the viewer, returning to the destination that opened it.
            PdfViewerScreen(
                modifier = modifier,
                title = title,
                url = url,
                false,
                true,
                onExit = { navController.popBackStack() }
            )
        }
    }
}
