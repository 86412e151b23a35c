/*
 * Builds the document review screen, where the user sees a folder's uploaded documents and local
 * drafts, adds drafts from the camera, a file or a photo, edits, renames or deletes them, and
 * submits them. ReviewScreen connects DocumentViewModel state and the activity-result launchers to
 * a set of callbacks. ReviewContent is stateless toward the view model and only calls those
 * callbacks. ReviewContent keeps the UI-only state: the bottom sheet, the selected draft, and the
 * discard and delete dialogs. A single selectedDraft value decides whether the sheet shows the
 * add-document choices or the options for one draft.
 */
package app.documents.ui

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.ButtonSize
import app.avatar.SnuiBackButton
import app.avatar.SnuiButton
import app.avatar.SnuiTopAppBar
import app.documents.ScanDocument
import app.documents2.DocumentViewModel
import app.docs.DocUploadScreenState
import app.docs.ReviewUiState
import app.emptystate.SNUIModalBottomSheetLayout
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.emptystate.showSnuiSnackbar
import app.resources.R
import app.format.isDark
import app.ui.theme.AppTheme
import app.ui.theme.SurfaceWhite
import app.ui.util.findFragmentActivity
import app.ui.util.formatDate
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.scanner.controllers.DocReviewActivity
import com.ralmetia.scanner.controllers.NewScanFragment
import kotlinx.coroutines.launch
import java.util.Calendar
import app.documents.ui.photoPickerSheet as AddDocumentSheet
import app.documents.ui.DraftEditor as DraftOptionsSheet
import app.documents.ui.CountExitDialog as DiscardDraftsDialog
import app.documents.ui.DeleteConfirmation as DeleteDraftDialog
import app.documents.ui.DocumentsScreen as DocReviewList

/**
 * Loads the screen's data once on entry and closes the screen when the view model reports it
 * finished. onBack(true) means the flow completed, and onBack(false) means the user left.
 */
@Composable
fun ReviewScreen(modifier: Modifier = Modifier, guids: List<String>, name: String = "", viewModel: DocumentViewModel, folderId: String? = null, loanGuid: String? = null, onBack: (Boolean) -> Unit, docClick: (String) -> Unit) {
    val context = LocalContext.current
    // Reading state through delegation recomposes on every emission, and the launcher callbacks
    // below read state.currentFolder at the moment a result arrives.
    val state by viewModel.state.collectAsState()

    rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { viewModel.submitGuids(guids, name, loanGuid, folderId) }

    // The picker returns a null uri when the user cancels, and in that case nothing is imported.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // The draft is filed to the folder the screen shows (its loan from the view model state).
            viewModel.importPdfFromUri(uri, ScanDocument.create(state.currentFolder))
        }
    }

    // The file picker and the photo chooser fallback both deliver results here. A result with no
    // data intent, such as a cancel, returns early without importing.
    val filePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val intent = result.data ?: return@rememberLauncherForActivityResult
        viewModel.importPdfFromIntent(intent, result.resultCode, ScanDocument.create(state.currentFolder))
    }

    // A constant key runs this load only once per entry into composition, not on recompositions.
    LaunchedEffect(null) {
        viewModel.submitGuids(guids, name, loanGuid, folderId)
    }
    // Keyed on isFinished, this effect reruns only when that flag changes and leaves only once it
    // is true.
    LaunchedEffect(state.isFinished) {
        if (state.isFinished) {
            onBack(true)
        }
    }

    ReviewContent(
        modifier = modifier,
        screenState = state,
        refresh = {
            viewModel.submitGuids(guids, name, loanGuid, folderId, isHouseholdIn = true)
        },
        onBack = { onBack(false) },
        takePicture = {
            context.findFragmentActivity()?.supportFragmentManager?.let { fragmentManager ->
                var scanName = state.name
                // Unnamed scans get a date-based default name
                if (scanName.isEmpty()) {
                    // For example, an empty state.name becomes the default_scan_name string
                    // formatted with today's date from formatDate.
                    scanName = context.getString(R.string.default_scan_name, formatDate(Calendar.getInstance().time))
                }
                NewScanFragment.show(fragmentManager, scanName, loanGuid = state.loanGuid)
            }
        },
        selectFile = {
            filePickerLauncher.launch(viewModel.intentFactory.selectFileIntent())
        },
        choosePhoto = {
            // Falls back to a chooser intent when the system photo picker is unavailable
            if (viewModel.intentFactory.isPhotoPickerAvailable()) {
                photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                filePickerLauncher.launch(viewModel.intentFactory.choosePhotoIntent())
            }
        },
        updateName = { draft, newName ->
            viewModel.renameDraft(draft, newName)
        },
        editDraft = { draft ->
            val intent = Intent(context, DocReviewActivity::class.java)
            draft.writeTo(intent)
            context.startActivity(intent)
        },
        deleteDraft = { draft -> viewModel.deleteDraft(draft) },
        docClick = docClick,
        clearError = {
            viewModel.setFilter(null)
        },
        onSubmit = { onSuccess ->
            viewModel.reloadDrafts(onSuccess)
        }
    )
}

/**
 * Renders the list, top bar, bottom sheet, dialogs and submit button. It keeps the sheet and
 * dialog state here so that back handling can check whether drafts exist before leaving.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ReviewContent(
    modifier: Modifier = Modifier,
    screenState: DocUploadScreenState,
    refresh: () -> Unit,
    onBack: () -> Unit,
    takePicture: () -> Unit,
    selectFile: () -> Unit,
    choosePhoto: () -> Unit,
    updateName: (ScanDocument, String) -> Unit,
    editDraft: (ScanDocument) -> Unit,
    deleteDraft: (ScanDocument) -> Unit,
    docClick: (String) -> Unit,
    clearError: () -> Unit,
    onSubmit: (() -> Unit) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // derivedStateOf limits recomposition to the moment the first visible index crosses zero, not
    // every scroll offset. The app bar stays flat and the title hidden until the list has
    // scrolled.
    val isScrolled by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scaffoldState = rememberSnuiScaffoldState()
    val systemUiController = rememberSystemUiController()
    val keyboardController = LocalSoftwareKeyboardController.current
    // A null value means the sheet shows the add-document options, and a draft means it shows that
    // draft's options.
    val (selectedDraft, setSelectedDraft) = remember { mutableStateOf<ScanDocument?>(null) }
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    val (draftToDelete, setDraftToDelete) = remember { mutableStateOf<ScanDocument?>(null) }
    // The derived state is rebuilt whenever any of the four keys changes, and the captured context
    // supplies the localized label.
    val uiState by remember(screenState.drafts, screenState.status, screenState.isSubmitting, screenState.canSubmit) {
        derivedStateOf {
            // Example: with status "Completed", no drafts and canSubmit true, the button is
            // hidden. With status "completed", two drafts and canSubmit true, it is shown.
            // canSubmit false always hides it.
            val showSubmit = (!screenState.status.equals("completed", ignoreCase = true) ||
                screenState.drafts.isNotEmpty()) && screenState.canSubmit
            val hasDrafts = screenState.drafts.isNotEmpty()
            val isSubmitting = screenState.isSubmitting
            // Example: no drafts gives the plain submit_documents label, and three drafts give
            // submit_documents_count formatted with 3.
            val label = if (screenState.drafts.isEmpty()) {
                context.getString(R.string.submit_documents)
            } else {
                context.getString(R.string.submit_documents_count, screenState.drafts.size)
            }
            ReviewUiState(showSubmit, hasDrafts, isSubmitting, label)
        }
    }
    val backgroundColor = AppTheme.colors.background

    // This runs on entry and on every sheet visibility change. Hiding the sheet by any route,
    // including a swipe, clears the selected draft and the keyboard so the next open starts from
    // the add-document options.
    LaunchedEffect(sheetState.isVisible) {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !isDark(backgroundColor))
        if (sheetState.isVisible) {
            systemUiController.setNavigationBarColor(backgroundColor, darkIcons = !isDark(backgroundColor))
        } else {
            setSelectedDraft(null)
            keyboardController?.hide()
            systemUiController.setNavigationBarColor(SurfaceWhite, darkIcons = !isDark(SurfaceWhite))
        }
    }

    // A new error value cancels the previous effect and shows a fresh snackbar. Its action calls
    // clearError, and dismissing it does nothing else.
    LaunchedEffect(screenState.error) {
        if (screenState.error != null) {
            val actionLabel = context.getString(R.string.dismiss)
            val displayMsg = context.getString(R.string.error_generic_message, screenState.error)
            val data = SNUISnackbarData(
                SNUISnackbarDisplayData(
                    callToAction = actionLabel,
                    message = displayMsg,
                    showCloseIcon = true,
                    snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.ERROR,
                ),
                onClick = { clearError() },
                onDismiss = {},
            )

            scaffoldState.snackbarHostState.showSnuiSnackbar(data)
        }
    }

    BackHandler {
        // Leaving with drafts present first asks for confirmation through the discard dialog. The
        // back button in the app bar applies the same rule.
        if (!uiState.hasDrafts) {
            onBack()
        } else setShowDialog(true)
    }

    SNUIModalBottomSheetLayout(
        {
            val draft = selectedDraft
            if (draft == null) {
                AddDocumentSheet(
                    {
                        // Each choice starts hiding the sheet in a coroutine and then runs its
                        // action immediately, without waiting for the hide animation.
                        scope.launch { sheetState.hide() }
                        takePicture()
                    },
                    {
                        scope.launch { sheetState.hide() }
                        selectFile()
                    },
                    {
                        scope.launch { sheetState.hide() }
                        choosePhoto()
                    }
                )
            } else {
                DraftOptionsSheet(
                    draft,
                    {
                        scope.launch { sheetState.hide() }
                        setSelectedDraft(null)
                    },
                    updateName,
                    editDraft,
                    { toDelete ->
                        scope.launch { sheetState.hide() }
                        // The draft is moved from the sheet selection into draftToDelete, which
                        // closes the options and opens the delete confirmation dialog.
                        setSelectedDraft(null)
                        setDraftToDelete(toDelete)
                    }
                )
            }
        },
        sheetState = sheetState
    ) {
        SnuiScaffold(
            modifier.systemBarsPadding(),
            scaffoldState,
            {
                SnuiTopAppBar(
                    flat = !isScrolled,
                    navigationIcon = { tint ->
                        SnuiBackButton(tint) {
                            if (!uiState.hasDrafts) {
                                onBack()
                            } else setShowDialog(true)
                        }
                    },
                    title = {
                        AnimatedVisibility(visible = isScrolled, enter = fadeIn(), exit = fadeOut()) {
                            val name = screenState.name
                            val title = if (name.isEmpty()) stringResource(R.string.review_documents_title) else name
                            Text(title, style = AppTheme.typography.title)
                        }
                    }
                )
            }
        ) { paddingValues ->
            if (showDialog) {
                // The count is remembered once when the dialog enters composition, so it stays
                // fixed while the dialog is shown.
                val draftCount = remember { screenState.drafts.size }
                DiscardDraftsDialog(
                    draftCount,
                    {
                        setShowDialog(false)
                        onBack()
                    },
                    { setShowDialog(false) }
                )
            }
            // The delete runs only after the user confirms, and either button clears draftToDelete
            // to close the dialog.
            if (draftToDelete != null) {
                DeleteDraftDialog(
                    {
                        deleteDraft(draftToDelete)
                        setDraftToDelete(null)
                    },
                    { setDraftToDelete(null) }
                )
            }
            Column(Modifier.padding(paddingValues).fillMaxSize()) {
                // A weight with fill false lets the list shrink to its content while never pushing
                // the submit button below the screen.
                DocReviewList(
                    Modifier.weight(1f, fill = false),
                    listState,
                    screenState,
                    refresh,
                    takePicture,
                    selectFile,
                    choosePhoto,
                    docClick,
                    { draft ->
                        scope.launch {
                            // The selection is set before the sheet opens, so the sheet's first
                            // frame already shows the chosen draft's options.
                            setSelectedDraft(draft)
                            sheetState.show()
                        }
                    },
                    {
                        scope.launch {
                            setSelectedDraft(null)
                            sheetState.show()
                        }
                    }
                )
                // The button stays visible but is disabled when there are no drafts, and it shows
                // a loading state while a submit is in progress.
                if (uiState.showSubmit) {
                    Box(Modifier.background(SurfaceWhite)) {
                        SnuiButton(
                            { onSubmit(refresh) },
                            uiState.submitLabel,
                            Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                            enabled = uiState.hasDrafts,
                            loading = uiState.isSubmitting,
                            size = ButtonSize.FULLSCREEN
                        )
                    }
                }
            }
        }
    }
}
