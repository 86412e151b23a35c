package com.tinder.scarlet.ws

// Stand-in for Scarlet 0.1.12's service method annotations (see com/tinder/scarlet/Scarlet.kt).

/** The method returns a stream of the messages the socket receives, read by the message adapters. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Receive

/** The method sends its argument over the socket and returns whether it was queued. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Send
