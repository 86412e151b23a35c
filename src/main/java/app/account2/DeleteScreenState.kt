package app.account2

/**
 * The delete-account screen: how to reach support to have the account deleted.
 */
data class DeleteScreenState(
    val formattedPhone: String = "",
    val email: String = "",
    val supportAvailability: String = "",
) {
    fun withInfo(formattedPhone: String, email: String, supportAvailability: String) =
        copy(formattedPhone = formattedPhone, email = email, supportAvailability = supportAvailability)

    companion object {
        val default = DeleteScreenState()
    }
}
