package app.navigation2

/**
 * The routes of the chat navigation graph built by buildNavHost.
 */
object ChatController {

    enum class Route(val route: String) {
        CHAT_LIST("chat_list"),
        NEW_MESSAGE("new_message"),
        CHAT("chat?channelGuid={channelGuid}"),
        CHAT_SETTINGS("chat_settings"),
        CHANNEL("channel"),
    }

    object ChatListRoute {
        fun route() = Route.CHAT_LIST.route
    }

    object NewMessageRoute {
        fun route() = Route.NEW_MESSAGE.route
    }

    /** The chat of one channel; the guid is optional. */
    object ChannelGuidRoute {
        fun route() = Route.CHAT.route

        fun createRoute(channelGuid: String?) =
            if (channelGuid.isNullOrBlank()) "chat" else "chat?channelGuid=$channelGuid"
    }

    object ChatSettingsRoute {
        fun route() = Route.CHAT_SETTINGS.route
    }

    object ChannelRoute {
        fun route() = Route.CHANNEL.route
    }
}
