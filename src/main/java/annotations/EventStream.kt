package annotations

/**
 * Marks a socket-service property whose stream carries the received events of its element type.
 */
@Target(AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventStream
