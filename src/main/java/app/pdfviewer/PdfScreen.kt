/*
 * Shows a PDF inside a modal bottom sheet layout, with a collapsing toolbar, loading and error
 * overlays, and an actions sheet for saving, printing, sharing and opening the file.
 * PdfViewerScreen loads by url and ShowDocumentSheet loads by guid. Each gets a PdfViewModel,
 * starts the load, collects its viewer-state and document flows, and passes them to
 * PdfViewerSheet. PdfViewerSheet renders only from that state plus a reload callback. When the
 * state asks for a passcode, it launches PasscodeActivity, then either reloads or exits depending
 * on the result.
 */
package app.pdfviewer

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.pdfviewer.export.openDocument
import app.pdf.printDocument
import app.pdfviewer.export.saveDocument
import app.pdfviewer.export.shareDocument
import app.emptystate.SNUIModalBottomSheetLayout
import app.emptystate.SnuiScaffold as SNUIScaffold
import app.emptystate.rememberSNUIScaffoldState
import app.ui.theme.AppTheme
import app.ui.theme.DocumentBackground
import app.avatar.SNUIToolbar
import app.avatar.ToolbarCloseButton
import app.avatar.ToolbarIconButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.pdf.PdfDocument
import kotlinx.coroutines.launch

@Composable
fun PdfViewerScreen(
  modifier: Modifier = Modifier,
  title: String,
  url: String,
  passcodeRequired: Boolean,
  reloadOnStart: Boolean = false,
  showShare: Boolean = false,
  onExit: () -> Unit,
  topContent: (@Composable () -> Unit)? = null,
  bottomSheetContent: (@Composable () -> Unit)? = null,
) {
  // viewModel() returns the instance held by the current ViewModelStoreOwner, so recompositions
  // reuse the same loaded state instead of creating a new one.
  val viewModel: PdfViewModel = viewModel()

  // Keyed on url, so a new url restarts the load. An empty url starts nothing and leaves whatever
  // state the view model already holds.
  LaunchedEffect(url) {
    if (url.isNotEmpty()) {
      // The trailing callback passed here does nothing.
      viewModel.loadPdf(
        title,
        url,
        passcodeRequired,
        reloadOnStart,
        showShare,
        object : () -> Unit {
          override fun invoke() {}
        }
      )
    }
  }

  // The document is handed to the sheet through a lambda, so it is read only where the pages are
  // drawn.
  val viewerState by viewModel.pdfState.collectAsState()
  val loadedDocument by viewModel.pdfDocument.collectAsState()

  // reload repeats the same load with the same arguments. The error view calls it, and so does a
  // successful passcode result. onExit clears the view model before running the caller's handler.
  PdfViewerSheet(
    modifier = modifier,
    pdfViewerState = viewerState,
    pdfProvider = { loadedDocument },
    reload = { viewModel.loadPdf(title, url, passcodeRequired, reloadOnStart, showShare, {}) },
    onExit = {
      viewModel.clear()
      onExit.invoke()
    },
    topContent = topContent,
    bottomSheetContent = bottomSheetContent,
  )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PdfViewerSheet(
  modifier: Modifier = Modifier,
  pdfViewerState: PDFViewerState,
  pdfProvider: () -> PdfDocument?,
  reload: () -> Unit,
  onExit: () -> Unit,
  topContent: (@Composable () -> Unit)? = null,
  bottomSheetContent: (@Composable () -> Unit)? = null,
  addDocBottomSheetContent: (@Composable () -> Unit)? = null,
  showClose: Boolean = true,
) {
  val context = LocalContext.current
  val statusBarColor = AppTheme.systemBarColors.statusBar
  val systemUiController = rememberSystemUiController()
  // Runs once when the sheet first composes, and keeps the current dark-icon flag while changing
  // only the color.
  LaunchedEffect(Unit) {
    systemUiController.setStatusBarColor(Color.Transparent, systemUiController.statusBarDarkContentEnabled)
  }
  val scaffoldState = rememberSNUIScaffoldState()
  val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
  val scope = rememberCoroutineScope()

  // RESULT_OK reloads the document. Any other result code, including a cancelled passcode screen,
  // leaves through onExit.
  val authenticationLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      when (it.resultCode) {
        Activity.RESULT_OK -> reload()
        else -> onExit()
      }
    }

  // Keyed on passcodeRequired, so the passcode screen launches each time the flag becomes true,
  // not on every recomposition. A false value launches nothing.
  LaunchedEffect(pdfViewerState.passcodeRequired) {
    if (pdfViewerState.passcodeRequired) {
      Intent(context, PasscodeActivity::class.java).apply {
        putExtra(
          "initialAuthenticationState",
          PasscodeActivity.AuthenticationState.AUTHENTICATION_REQUIRED.name
        )
        putExtra(
          "authenticationResolve",
          2
        )
      }
        .also {
          authenticationLauncher.launch(it)
        }
    }
  }

  // Transparent status bar while the bottom sheet is shown, themed color otherwise
  LaunchedEffect(sheetState.isVisible) {
    if (sheetState.isVisible) {
      systemUiController.setStatusBarColor(Color.Transparent, systemUiController.statusBarDarkContentEnabled)
    } else {
      systemUiController.setStatusBarColor(statusBarColor, systemUiController.statusBarDarkContentEnabled)
    }
  }

  // true shows the actions content (the caller's bottomSheetContent if given, otherwise
  // PdfActionsSheet). false shows the add-document content. The more button and AddDocBanner each
  // set this flag before showing the sheet, so one bottom sheet serves both.
  val (showShareSheet, setShowShareSheet) = remember { mutableStateOf(true) }
  // Written by both the swipe connection and zoom changes. disallowCloseViaSwipe is true while the
  // pages are zoomed.
  val (showToolbar, setShowToolbar) = remember { mutableStateOf(true) }
  val (disallowCloseViaSwipe, setDisallowCloseViaSwipe) = remember { mutableStateOf(false) }
  val listState = rememberLazyListState()
  // Rebuilt when page count, list state or the zoom flag changes, because SheetSwipeConnection
  // takes these as fixed constructor values instead of reading live state.
  val nestedScrollConnection = remember(pdfViewerState.pageCount, listState, disallowCloseViaSwipe) {
    SheetSwipeConnection(setShowToolbar, disallowCloseViaSwipe, listState, pdfViewerState)
  }

  SNUIModalBottomSheetLayout(
    {
      if (showShareSheet) {
        if (bottomSheetContent != null) {
          bottomSheetContent()
        } else {
          // The four actions are save, print, share and open, in that order. Each one hides the
          // sheet afterwards. Save needs a downloadSource and share/open need a file; without
          // them, only the sheet closes.
          PdfActionsSheet(
            {
              if (pdfViewerState.downloadSource != null) {
                saveDocument(
                  context,
                  pdfViewerState.file?.name ?: "",
                  pdfViewerState.contentType,
                  pdfViewerState.downloadSource
                )
              }
              scope.launch { sheetState.hide() }
            },
            {
              // With no file, an empty path is passed.
              printDocument(
                context,
                pdfViewerState.title,
                pdfViewerState.file?.absolutePath ?: "",
                pdfViewerState.pageCount
              )
              scope.launch { sheetState.hide() }
            },
            {
              if (pdfViewerState.file != null) {
                shareDocument(context, pdfViewerState.file, pdfViewerState.contentType)
              }
              scope.launch { sheetState.hide() }
            },
            {
              if (pdfViewerState.file != null) {
                openDocument(context, pdfViewerState.file, pdfViewerState.contentType)
              }
              scope.launch { sheetState.hide() }
            },
          )
        }
      } else if (addDocBottomSheetContent != null) {
        addDocBottomSheetContent()
      }
    },
    sheetState = sheetState,
  ) {
    SNUIScaffold(
      modifier,
      scaffoldState,
      {
        // The toolbar expands and shrinks over 300 ms as showToolbar flips.
        AnimatedVisibility(
          showToolbar,
          enter = expandVertically(tween(300)),
          exit = shrinkVertically(tween(300)),
        ) {
          SNUIToolbar(
            centerTitle = true,
            navigationIcon = { tint ->
              if (showClose)
              ToolbarCloseButton(tint) { onExit() }
            },
            title = {
              Text(
                pdfViewerState.title,
                color = AppTheme.colors.toolbarText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.toolbarTitle,
              )
            },
            actions = {
              topContent?.invoke()
              if (pdfViewerState.showActionsMenu) {
                // showActionsMenu collapses all actions into a single more button that opens the
                // actions sheet. Otherwise, the download and print buttons appear only after
                // loading finished without an error, each gated by its own flag.
                ToolbarIconButton(AppTheme.icons.more) {
                  setShowShareSheet(true)
                  scope.launch { sheetState.show() }
                }
              } else if (!pdfViewerState.hasError && !pdfViewerState.isLoading) {
                if (pdfViewerState.canDownload) {
                  ToolbarIconButton(AppTheme.icons.download) {
                    if (pdfViewerState.downloadSource != null) {
                      saveDocument(
                        context,
                        pdfViewerState.file?.name ?: "",
                        pdfViewerState.contentType,
                        pdfViewerState.downloadSource
                      )
                    }
                  }
                }
                if (pdfViewerState.canPrint) {
                  ToolbarIconButton(AppTheme.icons.print) {
                    if (pdfViewerState.downloadSource != null) {
                      printDocument(
                        context,
                        pdfViewerState.title,
                        pdfViewerState.file?.absolutePath ?: "",
                        pdfViewerState.pageCount
                      )
                    }
                  }
                }
              }
            },
            bottomContent = {
              if (pdfViewerState.addDocPrompt != null) {
                // Opens the same bottom sheet but switches it to the add-document content.
                AddDocBanner(pdfViewerState.addDocPrompt) {
                  setShowShareSheet(false)
                  scope.launch { sheetState.show() }
                }
              }
            },
          )
        }
      },
    ) { paddingValues ->
      Box(
        modifier = Modifier
          .nestedScroll(nestedScrollConnection)
          .background(DocumentBackground)
          .padding(paddingValues)
          .fillMaxSize()
      ) {
        // Pages render only once the state holds a file.
        if (pdfViewerState.file != null) {
          // remember has no key, so the document is read from the provider once, when this branch
          // first composes, and kept while the branch stays composed. A null result draws no
          // pages.
          val pdfDocument = remember { pdfProvider() }
          if (pdfDocument != null) {
            PdfDocumentPages(
              listState = listState,
              pdfDocument = pdfDocument,
              onZoomChange = { zoomed ->
                setShowToolbar(!zoomed)
                setDisallowCloseViaSwipe(zoomed)
              }
            )
          }
        }
        // Later children of the Box draw on top, so the error view and the loading skeleton
        // overlay any pages.
        if (pdfViewerState.hasError) {
          PdfErrorView(
            Modifier
              .align(Alignment.Center)
              .padding(horizontal = 16.dp),
            reload
          )
        }
        if (pdfViewerState.isLoading) {
          LoadingSkeleton(
            Modifier
              .fillMaxWidth()
              .padding(horizontal = 16.dp)
          )
        }
      }
    }
  }
}

@Composable
fun ShowDocumentSheet(
  modifier: Modifier = Modifier,
  guid: String,
  onExit: () -> Unit,
  addDocBottomSheetContent: @Composable () -> Unit
) {
  val viewModel: PdfViewModel = viewModel()
  // Loads once when the sheet first composes. reload repeats the load with the same guid.
  LaunchedEffect(Unit) {
    viewModel.loadLoan(guid)
  }
  val pdfViewerState by viewModel.pdfState.collectAsState()
  val pdfDocument by viewModel.pdfDocument.collectAsState()
  PdfViewerSheet(
    modifier = modifier,
    pdfViewerState = pdfViewerState,
    pdfProvider = { pdfDocument },
    reload = { viewModel.loadLoan(guid) },
    onExit = {
      viewModel.clear()
      onExit.invoke()
    },
    addDocBottomSheetContent = { addDocBottomSheetContent() }
  )
}
