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
)

// The same state under the spelling some screens use
typealias SnuiScaffoldState = SNUIScaffoldState
