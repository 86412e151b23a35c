package app.account2

/**
 * The licences screen of the account: the user's licences as the profile lists them, and whether
 * they are being reloaded.
 */
data class CallerIdState(
    val licenses: List<Any> = emptyList(),
    val refreshing: Boolean = false,
) {
    fun withRefreshing(refreshing: Boolean) = copy(refreshing = refreshing)

    /** New licences end a reload. */
    fun withLicenses(licenses: List<Any>) = copy(licenses = licenses, refreshing = false)

    companion object {
        /** Starts loading, with no licences yet. */
        val default = CallerIdState(refreshing = true)
    }
}
