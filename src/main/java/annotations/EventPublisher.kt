package annotations

/**
 * Marks a socket-service function that publishes its argument as an outgoing event.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventPublisher
