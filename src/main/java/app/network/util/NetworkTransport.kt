package app.network.util

/**
 * Sends GraphQL operations and emits their responses.
 */
typealias NetworkTransport = com.apollographql.apollo3.network.NetworkTransport
