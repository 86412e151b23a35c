package app.emptystate

import com.ralmetia.snui.widget.SnuiDrawerContentState
import com.ralmetia.snui.widget.SnuiToolbarState
import k1.o2_2
import k1.p0_2
import k1.q0_2

/**
 * snuiToolbarState has no default, so every caller must pass it, even as null.
 */
data class SNUIScaffoldState(
    val showToolbar: Boolean = true,
    val snuiToolbarState: SnuiToolbarState?,
    val showBottomNav: Boolean = false,
    val bottomNavList: List<*> = listOf<Any>(),
    val usingCustomBottomBar: Boolean = false,
    val snuiDrawerContentState: SnuiDrawerContentState? = null,
    val drawerState: p0_2 = p0_2(q0_2.Closed),
    val drawerGestureEnabled: Boolean = false,
    val snackbarHostState: o2_2 = o2_2(),
)
