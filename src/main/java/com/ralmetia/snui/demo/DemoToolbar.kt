package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import app.emptystate.SNUIScaffoldState
import app.ui.theme.SnuiIcon

/**
 * What the demo toolbar shows, as the toolbar section edits it: a title and subtitle (null hides
 * them), the centre content, the navigation button (null hides it), and the action or avatar.
 */
data class ChatController(
    val title: String? = null,
    val subtitle: String? = null,
    val showCenterContent: Boolean = false,
    val navigationType: NavigationType? = null,
    val showAction: Boolean = false,
    val showAvatar: Boolean = false,
) {
    enum class NavigationType { Menu, Exit, Back }
}

/** The toolbar model under the name the shared demo lambdas build it by. */
typealias ToolbarModel = ChatController

/**
 * The demo toolbar as the demo activity draws it: primary and secondary text, the navigation
 * button and its icon, the themed centre icon, and the themed title action or the profile header.
 */
data class ScreenState(
    val primaryText: String? = null,
    val secondaryText: String? = null,
    val navigation: NavAction? = null,
    val icon: SnuiIcon = SnuiIcon.Menu,
    val showThemedIcon: Boolean = false,
    val themedTitle: Boolean = false,
    val profileHeader: Boolean = false,
) {
    enum class NavAction { Menu, Exit, Back }

    /** The same settings as the toolbar section edits them. */
    fun toToolbar(): ChatController = ChatController(
        title = primaryText,
        subtitle = secondaryText,
        showCenterContent = showThemedIcon,
        navigationType = navigation?.let { ChatController.NavigationType.valueOf(it.name) },
        showAction = themedTitle,
        showAvatar = profileHeader,
    )

    /** This state with the toolbar section's settings applied. */
    fun withToolbar(toolbar: ChatController): ScreenState = copy(
        primaryText = toolbar.title,
        secondaryText = toolbar.subtitle,
        navigation = toolbar.navigationType?.let { NavAction.valueOf(it.name) },
        showThemedIcon = toolbar.showCenterContent,
        themedTitle = toolbar.showAction,
        profileHeader = toolbar.showAvatar,
    )
}

/** The demo screen driven by the activity's [ScreenState]. */
@Composable
fun DemoScreen(
    screenState: ScreenState,
    onScreenChange: (ScreenState) -> Unit,
    scaffoldController: SNUIScaffoldState
) = DemoScreen(screenState.toToolbar(), { onScreenChange(screenState.withToolbar(it)) }, scaffoldController)
