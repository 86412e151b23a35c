package app.dashboard.fragment

/**
 * A divider between dashboard items; it carries only its GraphQL type name.
 */
data class DividerDto(
    val typename: String
)
