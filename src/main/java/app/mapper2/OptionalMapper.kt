package app.mapper2

import com.apollographql.apollo3.api.Optional

/**
 * Wraps a value as a present GraphQL argument; a null value is sent as an explicit null.
 */
fun <T> T.toOptional(): Optional<T> = Optional.Present(this)
