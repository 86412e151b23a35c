package app.dashboard.fragment

/**
 * The fields of the EhLogosFragment selection.
 */
data class EhLogosFragment(
    val iconUrl: String?,
    val name: String?
)
