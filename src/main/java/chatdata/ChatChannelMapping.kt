package chatdata

import app.chat.ChatChannel
import app.chat.notifications.toChannelDetail
import app.graphql.CreateChatChannelMutation

/** The channel the server created, as the chat screens keep it. */
fun toChatChannel(channel: CreateChatChannelMutation.Channel): ChatChannel =
    channel.chatChannelFragment.toChannelDetail()
