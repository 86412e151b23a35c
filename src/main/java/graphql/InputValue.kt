package graphql

import com.apollographql.apollo3.api.Optional

/**
 * Builds optional operation inputs: a null value is left out of the request, any other value is
 * sent.
 */
object InputValue {
    fun <T> fromNullable(value: T?): Optional<T?> = Optional.presentIfNotNull(value)
}
