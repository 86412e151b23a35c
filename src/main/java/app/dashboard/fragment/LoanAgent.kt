package app.dashboard.fragment

/**
 * The fields of the loanAgent selection on LoanPartner: the agent's id and name and the partner
 * account behind the agent, when there is one.
 */
data class LoanAgent(
    val id: String,
    val fullName: String?,
    val user: Partner?
) {
    /**
     * The partner account of the agent, with its contact details and company.
     */
    data class Partner(
        val id: String,
        val guid: String,
        val fullName: String?,
        val profileImgUrl: String?,
        val phone: String?,
        val unformattedPhone: String?,
        val unformattedOfficePhone: String?,
        val email: String?,
        val user: User?
    )

    data class User(
        val company: Company?
    )

    data class Company(
        val name: String
    )
}
