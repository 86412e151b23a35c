/*
 * Three preview lambdas, each passing its one argument straight to a composable: SnuiToolbar for a
 * toolbar state, renderNavBar for a nav-item list and AppSnackbar for a snackbar host state.
 */
package app.emptystate

import androidx.compose.runtime.Composable
import app.avatar.renderNavBar
import com.ralmetia.snui.widget.SnuiToolbar
import com.ralmetia.snui.widget.SnuiToolbarState
import androidx.compose.material.SnackbarHostState
import app.avatar.BottomNavItem

object WidgetPreviews {
    val widgetPreview : @Composable (state: SnuiToolbarState) -> Unit = {
        state -> SnuiToolbar(state)
    }

    val listPreview: @Composable (list: List<BottomNavItem>) -> Unit = {
        list -> renderNavBar(list)
    }

    val statePreview: @Composable (state: SnackbarHostState) -> Unit = {
        state -> AppSnackbar(state)
    }
}
