package app.navigation

import app.navigation2.ChatController

/**
 * Where the chat screens' actions lead in the chat graph (see [ChatController]).
 */
object NavActions {
    /** The members of the open channel. */
    object GroupContacts {
        val route = ChatController.ChannelRoute.route()
    }

    /** The add action of the channel list: a new conversation. */
    object Drawer {
        fun createRoute() = ChatController.NewMessageRoute.route()
    }

    /** A channel picked in the list. */
    object ContactDetails {
        fun createRoute(channelGuid: String?) = ChatController.ChannelGuidRoute.createRoute(channelGuid)
    }
}
