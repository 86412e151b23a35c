/*
 * Wraps the Material Scaffold so that a screen's toolbar, bottom bar, drawer and snackbar are
 * driven by one SNUIScaffoldState. The main SnuiScaffold reads the visibility flags, toolbar
 * state, bottom-nav list and drawer settings from that state on every composition, and animates
 * the toolbar and bottom bar in and out. The other overloads, the SnuiScaffolds object and
 * SNUIScaffold only rename parameters, pick or create a state and forward to it.
 * rememberSnuiScaffoldState builds its state once per call site, so changing its arguments later
 * has no effect.
 */
package app.emptystate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralmetia.snui.widget.SnuiDrawerContentState
import com.ralmetia.snui.widget.SnuiToolbarState
import com.ralmetia.snui.widget.widthFraction
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically

@Composable
fun SnuiScaffold(
    modifier: Modifier = Modifier, snuiScaffoldState: SNUIScaffoldState,
    toolbar: (@Composable (SnuiToolbarState?) -> Unit)? = { it?.let { toolbarState -> com.ralmetia.snui.widget.SnuiToolbar(toolbarState) } },
    bottomNav: @Composable (List<Any>) -> Unit = { },
    bottomNavEnter: EnterTransition = expandVertically(), bottomNavExit: ExitTransition = shrinkVertically(),
    drawerContent: (@Composable () -> Unit)? = null,
    drawerWidth: Float = 1f,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    content: @Composable (PaddingValues) -> Unit
) {
    // Passing the state's DrawerState hands the Material scaffold that same object, so opening or
    // closing the drawer through either one shows in both.
    val scaffoldState = rememberScaffoldState(snuiScaffoldState.drawerState)
    Scaffold(
        modifier, scaffoldState,
        {
            // The toolbar slot stays empty when no toolbar lambda is given or the state has no
            // toolbar state. Otherwise showToolbar expands it in or shrinks it out.
            if (toolbar != null && snuiScaffoldState.snuiToolbarState != null) {
                AnimatedVisibility(snuiScaffoldState.showToolbar, enter = expandVertically(), exit = shrinkVertically()) {
                    toolbar(snuiScaffoldState.snuiToolbarState)
                }
            }
        },
        {
            // A bottom bar is drawn only when the state lists nav items or usingCustomBottomBar is
            // set. A custom bottomNav with an empty list therefore shows nothing unless that flag
            // is true, and the overload taking bottomBar relies on this.
            if (snuiScaffoldState.bottomNavList.isNotEmpty() || snuiScaffoldState.usingCustomBottomBar) {
                AnimatedVisibility(snuiScaffoldState.showBottomNav, enter = bottomNavEnter, exit = bottomNavExit) {
                    bottomNav(snuiScaffoldState.bottomNavList)
                }
            }
        },
        { snackbarHost(snuiScaffoldState.snackbarHostState) },
        drawerContent = if (drawerContent != null) { { drawerContent() } } else null,
        drawerGesturesEnabled = drawerContent != null && snuiScaffoldState.drawerGestureEnabled,
        drawerShape = widthFraction(drawerWidth),
    ) { content(it) }
}

/**
 * [SnuiScaffold] under the names other screens use: the scaffold state as [state] or
 * [scaffoldState] (a fresh one when neither is given) and [bottomBar] as the bottom slot.
 */
@Composable
fun SnuiScaffold(
    modifier: Modifier = Modifier,
    state: SNUIScaffoldState? = null,
    toolbar: (@Composable (SnuiToolbarState?) -> Unit)? = { it?.let { toolbarState -> com.ralmetia.snui.widget.SnuiToolbar(toolbarState) } },
    bottomBar: @Composable () -> Unit = { },
    scaffoldState: SNUIScaffoldState? = null,
    content: @Composable (PaddingValues) -> Unit,
) = SnuiScaffold(modifier, state ?: scaffoldState ?: rememberSnuiScaffoldState(), toolbar, bottomNav = { bottomBar() }, content = content)

/**
 * [SnuiScaffold] with its own [topBar] in place of the state's toolbar; the scaffold state comes as
 * [state] or [scaffoldState] (a fresh one when neither is given).
 */
@Composable
fun SnuiScaffold(
    modifier: Modifier = Modifier,
    state: SNUIScaffoldState? = null,
    scaffoldState: SNUIScaffoldState? = null,
    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) = SnuiScaffold(modifier, state ?: scaffoldState ?: rememberSnuiScaffoldState(), { _ -> topBar() }, content = content)

@Composable
fun rememberSnuiScaffoldState(
    showToolbar: Boolean = true,
    toolbarState: SnuiToolbarState = SnuiToolbarState(),
    showBottomNav: Boolean = true,
    bottomNavList: List<Any> = listOf(),
    drawerContent: SnuiDrawerContentState? = null,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    drawerGestureEnabled: Boolean = false,
    snackbarHostState: SnackbarHostState = SnackbarHostState(),
): SNUIScaffoldState {
    // remember has no keys, so the arguments are read only on the first composition. Later calls
    // return the first state, and the SnackbarHostState created by the default argument on those
    // calls is discarded.
    return remember {
        SNUIScaffoldState(
            showToolbar, toolbarState, showBottomNav, bottomNavList,
            snuiDrawerContentState = drawerContent,
            drawerState = drawerState,
            drawerGestureEnabled = drawerGestureEnabled,
            snackbarHostState = snackbarHostState,
        )
    }
}

/**
 * The scaffold as one object, for screens that name it through it. Its toolbar slot draws the
 * state's SnuiToolbar unless another toolbar is given.
 */
object SnuiScaffolds {
    /**
     * Forwards to the top-level SnuiScaffold. The bottom bar, drawer and snackbar keep that
     * function's defaults.
     */
    @Composable
    fun SnuiScaffold(
        modifier: Modifier = Modifier,
        state: SNUIScaffoldState,
        toolbar: (@Composable (SnuiToolbarState?) -> Unit)? = { it?.let { toolbarState -> com.ralmetia.snui.widget.SnuiToolbar(toolbarState) } },
        content: @Composable (PaddingValues) -> Unit,
    ) = app.emptystate.SnuiScaffold(modifier, state, toolbar, content = content)

    /**
     * Only the three visibility and toolbar values are forwarded. The bottom-nav list, drawer
     * state, gesture flag and snackbar host take the defaults of the top-level function.
     */
    @Composable
    fun rememberSnuiScaffoldState(
        showToolbar: Boolean = true,
        toolbarState: SnuiToolbarState = SnuiToolbarState(),
        showBottomNav: Boolean = true,
    ): SNUIScaffoldState = app.emptystate.rememberSnuiScaffoldState(showToolbar, toolbarState, showBottomNav)
}

/**
 * Another name for the top-level rememberSnuiScaffoldState with the same three parameters, so both
 * names return an equally remembered state.
 */
@Composable
fun rememberSNUIScaffoldState(
    showToolbar: Boolean = true,
    toolbarState: SnuiToolbarState = SnuiToolbarState(),
    showBottomNav: Boolean = true,
): SNUIScaffoldState = rememberSnuiScaffoldState(showToolbar, toolbarState, showBottomNav)

/**
 * How a screen's scaffold is drawn: the colour behind its content.
 */
interface SNUIScaffoldStyle {
    // SNUIScaffold uses this colour twice: as the theme's background colour and as the colour
    // painted behind the scaffold.
    val backgroundColor: androidx.compose.ui.graphics.Color
}

/**
 * [SnuiScaffold] with no toolbar drawn, its content on the [style]'s background.
 */
@Composable
fun SNUIScaffold(
    modifier: Modifier = Modifier,
    state: SNUIScaffoldState,
    style: SNUIScaffoldStyle,
    content: @Composable (PaddingValues) -> Unit,
) = MaterialTheme(colors = MaterialTheme.colors.copy(background = style.backgroundColor)) {
    // The copied MaterialTheme colours make Material components inside the scaffold that read the
    // background colour see the style's colour. The background modifier paints the same colour
    // behind the whole scaffold.
    SnuiScaffold(
        modifier.background(style.backgroundColor),
        state,
        content = content,
    )
}
