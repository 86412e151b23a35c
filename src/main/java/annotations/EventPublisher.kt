package annotations

/**
 * Marks a socket-service function that publishes its argument as an outgoing event (Scarlet's send).
 */
typealias EventPublisher = com.tinder.scarlet.ws.Send
