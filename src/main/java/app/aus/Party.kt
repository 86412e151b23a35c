package app.aus

/**
 * Another party named on an AUS finding (lender, broker, ...), with the role it plays.
 */
data class Party(
    val guid: String?,
    val name: String?,
    val role: String?
)
