/*
 * Registers a nested navigation graph with two destinations: a review screen and a PDF viewer for
 * one document. A custom NavType moves DocUploadParameters through a Bundle as a Parcelable, or
 * decodes them from JSON when they arrive as a string. Both destinations look for the
 * "doc_upload_flow" back stack entry and, when it is found, get the DocumentViewModel scoped to
 * it, so the two screens share one view model. From the viewer, a file, photo or scan is passed to
 * that view model for the current folder, and the viewer is popped first.
 */
package app.documents.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.scanner.controllers.NewScanFragment
import app.documents2.DocumentViewModel
import app.documents.ScanDocument.ScanRequestFactory
import app.documents.ui.Route.DocUploadRoute
import app.documents.ui.Route.PdfViewerRoute
import app.loan.LoanDoc
import app.loan.LoanDocStatus
import app.pdfviewer.PdfViewer
import app.ui.util.findActivity
import kotlinx.serialization.json.Json

/**
 * A non-nullable argument type: put stores the value as a Parcelable, and parseValue expects a
 * JSON encoding of DocUploadParameters.
 */
val docUploadNavType = object : NavType<DocUploadParameters>(isNullableAllowed = false) {
    override fun put(bundle: Bundle, key: String, value: DocUploadParameters) {
        bundle.putParcelable(key, value)
    }

    override fun get(bundle: Bundle, key: String): DocUploadParameters {
        // API 33 and above use the typed getParcelable, and older versions use the deprecated
        // untyped overload. In both cases a missing key gives parameters with an empty guid list
        // rather than null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, DocUploadParameters::class.java) ?: DocUploadParameters(
                guids = emptyList()
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<DocUploadParameters>(key) ?: DocUploadParameters(
                guids = emptyList()
            )
        }
    }

    // decodeFromString throws if the string is not valid JSON for DocUploadParameters.
    override fun parseValue(value: String): DocUploadParameters {
        return Json.decodeFromString(value)
    }
}

/**
 * Adds the document upload flow to the nav graph.
 *
 * @param navController The nav controller for navigation actions
 * @param onSuccess Callback invoked when upload completes successfully
 */
fun NavGraphBuilder.addDocUploadGraph(
    navController: NavController,
    onSuccess: () -> Unit
) {
    // The offset lambda receives the full width, so the flow slides in from the right edge and
    // slides out to the right.
    navigation(
        startDestination = DocUploadRoute.path,
        route = "doc_upload_flow",
        enterTransition = { slideInHorizontally { it } },
        exitTransition = { slideOutHorizontally { it } }
    ) {
        composable(
            route = DocUploadRoute.path,
            arguments = listOf(navArgument("guids") { type = docUploadNavType }),
            popEnterTransition = { fadeIn() }
        ) { navBackStackEntry ->
            val context = LocalContext.current
            // When there are no arguments, the empty Bundle makes get fall back to the default
            // parameters, so initialGuids is empty.
            val bundle = navBackStackEntry.arguments ?: Bundle()
            val navParams = docUploadNavType.get(bundle, "guids")
            val initialGuids = navParams?.guids ?: emptyList()
            // A missing title becomes an empty string for the review screen.
            val title = navParams?.title ?: ""
            // Share the view model scoped to the doc_upload_flow graph when it is on the back stack
            val parentEntry = remember(navController.currentBackStackEntry) {
                // getBackStackEntry throws when the graph route is not on the back stack. The
                // exception is caught and turned into null, which selects the unshared fallback
                // below. The lookup is keyed on the current entry, so it runs again after each
                // navigation.
                try {
                    navController.getBackStackEntry("doc_upload_flow")
                } catch (e: Exception) {
                    null
                }
            }
            // Without a parent entry, viewModel() is scoped to this destination's own entry, so
            // its state is not shared with the viewer.
            val viewModel: DocumentViewModel =
                parentEntry?.let { viewModel<DocumentViewModel>(it) } ?: viewModel()

            ReviewScreen(name = title,
                guids = initialGuids,
                viewModel = viewModel,
                onBack = { success ->
                    if (success) {
                        // onSuccess runs before any activity launch or pop.
                        onSuccess()
                        // Only the literal guid "empty" in the list starts ValvoRioActivity,
                        // before this screen is popped.
                        if (initialGuids.contains("empty")){
                            val intent = Intent(context, ValvoRioActivity::class.java)
                            context.startActivity(intent)
                        }
                        navController.popBackStack()
                    } else {
                        // No action needed here, just go back
                        navController.popBackStack()
                    }
                },
                docClick = { guid ->
                    navController.navigate(PdfViewerRoute.buildRoute(guid))
                })
        }

        composable(
            route = PdfViewerRoute.path,
            enterTransition = { slideInVertically { it } },
            exitTransition = { slideOutVertically { it } }
        ) { navBackStackEntry ->
            val context = LocalContext.current
            // A null guid makes this destination pop itself below instead of showing a viewer.
            val guid = navBackStackEntry.arguments?.getString("guid")

            // Use the same parent viewModel from doc_upload_flow
            val parentEntry = remember(navController.currentBackStackEntry) {
                try {
                    navController.getBackStackEntry("doc_upload_flow")
                } catch (e: Exception) {
                    null
                }
            }
            val viewModel: DocumentViewModel =
                parentEntry?.let { viewModel<DocumentViewModel>(it) } ?: viewModel()

            val uiState by viewModel.stateFlow.collectAsState()
            // Current folder narrowed to the viewed document, marked as rejected for re-upload
            val selectedFolder by remember {
                // Recomputed when uiState changes. It is null when there is no current folder. For
                // example, a folder holding three docs becomes a copy holding one LoanDoc with the
                // viewed guid, status REJECTED.
                derivedStateOf {
                    uiState.currentFolder?.copy(
                        loanDocs = listOf(LoanDoc(guid = guid ?: "")),
                        status = LoanDocStatus.REJECTED,
                        isWrapped = true
                    )
                }
            }

            // Photo picker launcher
            val photoPickerLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.PickVisualMedia()
            ) { uri ->
                uri?.let {
                    // A null uri from a cancelled picker does nothing. Otherwise the viewer is
                    // popped before the import starts.
                    navController.popBackStack()
                    viewModel.importPdfFromUri(
                        it,
                        ScanRequestFactory.create(selectedFolder)
                    )
                }
            }

            // Launcher for file chooser and gallery intents
            val documentLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult()
            ) { result ->
                result.data?.let { data ->
                    navController.popBackStack()
                    // A result with no data, as on cancel, is ignored. The result code is passed
                    // on, so the view model can judge the outcome.
                    viewModel.importPdfFromIntent(
                        data,
                        result.resultCode,
                        ScanRequestFactory.create(selectedFolder)
                    )
                }
            }

            if (guid != null) {
                PdfViewer(
                    modifier = Modifier.fillMaxSize(),
                    fileName = guid,
                    onBackClick = { navController.popBackStack() }
                ) {
                    // Passed as PdfViewer's trailing content. Each of the three sources ends in a
                    // scan or an import for selectedFolder.
                    UploadSourceOptions(
                        onScanClick = {
                            context.findActivity()?.supportFragmentManager?.let { fragmentManager ->
                                NewScanFragment.show(
                                    fragmentManager,
                                    uiState.loan,
                                    folder = selectedFolder
                                )
                            }
                        },
                        onFilesClick = {
                            documentLauncher.launch(viewModel.mediaPicker.fileChooserIntent())
                        },
                        onPhotosClick = {
                            if (viewModel.mediaPicker.isPhotoPickerAvailable()) {
                                // The system photo picker is limited to images. When it is
                                // unavailable, the gallery intent goes through documentLauncher,
                                // so both paths reach an import.
                                photoPickerLauncher.launch(
                                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                )
                            } else {
                                documentLauncher.launch(viewModel.mediaPicker.galleryIntent())
                            }
                        }
                    )
                }
            } else {
                // Pops during composition when the route carried no guid, so nothing is drawn for
                // this destination.
                navController.popBackStack()
            }
        }
    }
}
