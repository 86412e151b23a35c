package cache

/**
 * A value that [ValueCache] keeps under its own id.
 */
interface UniqueIdentifiable {
    val uniqueId: String
}
