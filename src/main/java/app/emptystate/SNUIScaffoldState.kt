package app.emptystate

import com.ralmetia.snui.widget.SnuiDrawerContentState
import com.ralmetia.snui.widget.SnuiToolbarState
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.SnackbarHostState

/**
 * snuiToolbarState has no default, so every caller must pass it, even as null.
 */
data class SNUIScaffoldState(
    val showToolbar: Boolean = true,
    val snuiToolbarState: SnuiToolbarState?,
    val showBottomNav: Boolean = false,
    val bottomNavList: List<Any> = listOf<Any>(),
    val usingCustomBottomBar: Boolean = false,
    val snuiDrawerContentState: SnuiDrawerContentState? = null,
    val drawerState: DrawerState = DrawerState(DrawerValue.Closed),
    val drawerGestureEnabled: Boolean = false,
    val snackbarHostState: SnackbarHostState = SnackbarHostState(),
    // The dashboard's form of the same state: its menu drawer, the toolbar above its content and
    // whether the header and toolbar show
    val isMenuEnabled: Boolean = false,
    val topBar: SnuiToolbarState? = null,
    val menuState: DrawerState? = null,
    val showHeader: Boolean = false,
    val showTopBar: Boolean = false,
)

// The same state under the spelling some screens use
typealias SnuiScaffoldState = SNUIScaffoldState
