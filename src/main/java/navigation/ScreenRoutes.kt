package navigation

import app.navigation2.ChatController

/**
 * The chat graph's screens as the new-message screen names them (see [ChatController]).
 */
sealed class ScreenRoutes(val route: String) {
    /** The conversation of the open channel. */
    object Messaging : ScreenRoutes(ChatController.ChannelGuidRoute.createRoute(null))

    /** The list of channels. */
    object ChannelList : ScreenRoutes(ChatController.ChatListRoute.route())
}
