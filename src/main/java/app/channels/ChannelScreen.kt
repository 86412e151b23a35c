package app.channels

import app.navigation2.ChatController

/**
 * The screens about the open channel (see [ChatController]).
 */
sealed class ChannelScreen(val route: String) {
    /** The channel's settings: members, read state. */
    object Details : ChannelScreen(ChatController.ChatSettingsRoute.route())
}
