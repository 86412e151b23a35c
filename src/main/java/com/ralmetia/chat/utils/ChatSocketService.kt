/*
 * Declares the Scarlet WebSocket contract: @Receive methods expose incoming typing indicators and
 * messages as coroutine channels, and @Send methods push outgoing ones, returning a Boolean from
 * the send.
 */
package com.ralmetia.chat.utils

import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.data.ChatSentMessage
import com.ralmetia.chat.data.ChatTypingIndicator
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import kotlinx.coroutines.channels.ReceiveChannel

interface ChatSocketService {
    @Receive
    fun observeTypingIndicators(): ReceiveChannel<ChatTypingIndicator>

    @Send
    fun sendTypingIndicator(indicator: ChatTypingIndicator): Boolean

    @Receive
    fun observeReceivedMessages(): ReceiveChannel<ChatReceivedMessage>

    @Send
    fun sendMessage(message: ChatSentMessage): Boolean
}
