package com.ralmetia.chat.utils

import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.data.ChatSentMessage
import com.ralmetia.chat.data.ChatTypingIndicator
import hk.a_2
import hk.b_2
import qo.q_2

/**
 * Each event kind pairs an observe stream with a send call that returns a Boolean.
 */
interface ChatSocketService {
    @a_2
    fun observeTypingIndicators(): q_2<ChatTypingIndicator>

    @b_2
    fun sendTypingIndicator(indicator: ChatTypingIndicator): Boolean

    @a_2
    fun observeReceivedMessages(): q_2<ChatReceivedMessage>

    @b_2
    fun sendMessage(message: ChatSentMessage): Boolean
}
