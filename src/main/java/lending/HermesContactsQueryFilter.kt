package lending

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so any or all of the four may be omitted.
 */
data class HermesContactsQueryFilter(
    val connectedContacts: Optional<Boolean?> = Optional.Absent,
    val crmOnlyContacts: Optional<Boolean?> = Optional.Absent,
    val nameOrEmail: Optional<String?> = Optional.Absent,
    val snOnlyContacts: Optional<Boolean?> = Optional.Absent
)
