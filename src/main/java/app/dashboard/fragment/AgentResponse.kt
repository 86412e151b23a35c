package app.dashboard.fragment

/**
 * A loan partner (buyer or seller agent) as the LoanPartnerFragment selection returns it: the
 * company, address, licence and contact fields and the partner behind it. Readers call the
 * accessor functions.
 */
data class AgentResponse(
    val id: String?,
    val companyName: String?,
    val street: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val companyLicense: String?,
    val name: String?,
    val partnerType: String?,
    val phone: String?,
    val email: String?,
    val fax: String?,
    val cellPhone: String?,
    val agentLicense: String?,
    val partner: Node?
) {
    /**
     * The partner behind the agent, read through PartnerFragment by NodeFragmentAdapter.
     */
    data class Node(
        val typename: String,
        val partnerFragment: PartnerFragment
    )

    fun companyName(): String? = companyName
    fun street(): String? = street
    fun city(): String? = city
    fun state(): String? = state
    fun zip(): String? = zip
    fun companyLicense(): String? = companyLicense
    fun name(): String? = name
    fun partnerType(): String? = partnerType
    fun phone(): String? = phone
    fun email(): String? = email
    fun fax(): String? = fax
    fun cellPhone(): String? = cellPhone
    fun agentLicense(): String? = agentLicense
}
