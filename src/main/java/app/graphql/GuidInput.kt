package app.graphql

/**
 * An object given by its guid alone.
 */
data class GuidInput(
    val guid: String
)
