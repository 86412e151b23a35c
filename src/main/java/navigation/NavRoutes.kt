package navigation

import app.navigation2.ChatController

/**
 * The chat graph's routes as the chat activity names them (see [ChatController]).
 */
object NavRoutes {
    object ChatList {
        fun route() = ChatController.ChatListRoute.route()
    }

    /** One channel's conversation; no guid opens the channel already selected. */
    object ChatChannel {
        fun route() = ChatController.ChannelGuidRoute.route()

        fun createRoute(channelGuid: String?) = ChatController.ChannelGuidRoute.createRoute(channelGuid)
    }

    /** Picking the contacts of a new conversation. */
    object Contacts {
        fun route() = ChatController.NewMessageRoute.route()
    }
}
