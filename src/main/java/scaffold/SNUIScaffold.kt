package scaffold

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.emptystate.SNUIScaffoldState
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.SnackbarHost
import app.emptystate.showSnuiSnackbar
import app.ui.theme.AppTheme
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.ralmetia.snui.widget.SNToolbar

/**
 * A banner message shown as a snackbar: its text, whether it can be closed and its level.
 */
object SNUIBanner {
    enum class Type(val level: SNUISnackbarDisplayData.SnackbarLevel) {
        INFO(SNUISnackbarDisplayData.SnackbarLevel.INFO),
        SUCCESS(SNUISnackbarDisplayData.SnackbarLevel.SUCCESS),
        WARNING(SNUISnackbarDisplayData.SnackbarLevel.WARNING),
        ERROR(SNUISnackbarDisplayData.SnackbarLevel.ERROR),
    }
}

/** The display data of a banner with [message], closable when [isDismissible]. */
fun SNUIBanner(
    message: String,
    isDismissible: Boolean = true,
    type: SNUIBanner.Type = SNUIBanner.Type.INFO,
): SNUISnackbarDisplayData = SNUISnackbarDisplayData(
    message = message,
    showCloseIcon = isDismissible,
    snackbarLevel = type.level,
)

/** Shows [data] in this host and waits until it is dismissed or its action is taken. */
suspend fun SnackbarHostState.showSNUISnackbar(data: SNUISnackbarData) = showSnuiSnackbar(data)

/** The screen's content under the sheets the navigator opens, with the app's sheet colours. */
@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterialApi::class)
@Composable
fun SNUIBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        modifier = modifier,
        sheetShape = AppTheme.shapes.dialog,
        sheetBackgroundColor = AppTheme.colors.surface,
        content = content,
    )
}

/**
 * The dashboard's scaffold: [header] (while the state shows its header) and the toolbar of
 * [scaffoldState] above the content (shown while the state shows its toolbar or top bar, animated with the given transitions), [menuContent] in the
 * drawer the state's drawer state opens, and the state's snackbar host.
 */
@Composable
fun SNUIScaffold(
    scaffoldState: SNUIScaffoldState,
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = {},
    enterTransition: EnterTransition = EnterTransition.None,
    exitTransition: ExitTransition = ExitTransition.None,
    menuContent: @Composable ColumnScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        scaffoldState = rememberScaffoldState(scaffoldState.menuState ?: scaffoldState.drawerState, scaffoldState.snackbarHostState),
        topBar = {
            AnimatedVisibility(
                visible = scaffoldState.showToolbar || scaffoldState.showTopBar,
                enter = enterTransition,
                exit = exitTransition,
            ) {
                Column {
                    if (scaffoldState.showHeader) header()
                    (scaffoldState.snuiToolbarState ?: scaffoldState.topBar)?.let { SNToolbar(it) }
                }
            }
        },
        drawerContent = menuContent,
        drawerGesturesEnabled = scaffoldState.drawerGestureEnabled || scaffoldState.isMenuEnabled,
        snackbarHost = { SnackbarHost(it) },
        backgroundColor = AppTheme.colors.background,
        content = content,
    )
}
