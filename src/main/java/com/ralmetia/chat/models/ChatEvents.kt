package com.ralmetia.chat.models

import annotations.EventPublisher
import annotations.EventStream
import io.reactivex.Flowable

/**
 * Interface that defines the methods for sending and receiving websocket information.
 */
interface ChatEvents {

    /**
     * The stream of received [TypingIndicator] events.
     */
    @get:EventStream val typingIndicators: Flowable<TypingIndicator>

    /**
     * The stream of received [Acknowledgement] events.
     */
    @get:EventStream val acknowledgements: Flowable<Acknowledgement>

    /**
     * The stream of [ReceivedMessage] events.
     */
    @get:EventStream val receivedMessages: Flowable<ReceivedMessage>

    /**
     * Publishes a [TypingIndicator] event.
     *
     * @param[typingIndicator] The event payload to be published.
     *
     * @return A [Boolean] indicating whether or not the event was published.
     */
    @EventPublisher fun publishTypingIndicator(typingIndicator: TypingIndicator): Boolean

    /**
     * Publishes a [SentMessage] event.
     *
     * @param[sentMessage] The event payload to be published.
     *
     * @return A [Boolean] indicating whether or not the event was published.
     */
    @EventPublisher fun publishSentMessage(sentMessage: SentMessage): Boolean
}
