package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import com.ralmetia.snui.widget.SnuiToolbarState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The dashboard's toolbar: the screens shown in the dashboard set its title, actions and
 * navigation icon, and the scaffold draws whatever state it holds last. It starts with the menu
 * (drawer) icon.
 */
class DashboardToolbarController {
    /** What the menu icon does; the dashboard sets it to open its drawer. */
    var onMenuClick: () -> Unit = {}

    private val state = MutableStateFlow(SnuiToolbarState(hasDrawer = true, navIconClick = { onMenuClick() }))

    val toolbarState: StateFlow<SnuiToolbarState> = state.asStateFlow()

    fun update(transform: (SnuiToolbarState) -> SnuiToolbarState) {
        state.update(transform)
    }
}

/** Whether the borrower can chat with the loan team right now. */
data class ChatStatus(val isAvailable: Boolean)

/**
 * The toolbar with a profile button added after its actions; a tap on it runs [onProfileClick].
 */
fun SnuiToolbarState.withProfileClick(onProfileClick: () -> Unit): SnuiToolbarState {
    val currentActions = actions
    return copy(
        actions = {
            currentActions()
            ProfileButton(onProfileClick)
        }
    )
}

@androidx.compose.runtime.Composable
private fun RowScope.ProfileButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.AccountCircle, contentDescription = "Profile")
    }
}
