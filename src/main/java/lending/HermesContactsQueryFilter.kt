package lending

import h7.f0_2

/**
 * Every field defaults to f0_2.a_2, so any or all of the four may be omitted.
 */
data class HermesContactsQueryFilter(
    val connectedContacts: f0_2<Boolean?> = f0_2.a_2,
    val crmOnlyContacts: f0_2<Boolean?> = f0_2.a_2,
    val nameOrEmail: f0_2<String?> = f0_2.a_2,
    val snOnlyContacts: f0_2<Boolean?> = f0_2.a_2
)
