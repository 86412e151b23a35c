package app.graphql

/**
 * An endpoint base URL together with its command keys.
 */
class CommandEndpoint(val baseUrl: String, vararg val commandKeys: String)
