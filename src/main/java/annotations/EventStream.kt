package annotations

/**
 * Marks a socket-service property whose stream carries the received events of its element type (Scarlet's receive).
 */
typealias EventStream = com.tinder.scarlet.ws.Receive
