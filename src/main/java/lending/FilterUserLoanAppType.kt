package lending

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so callers pass only the fields they set.
 */
data class FilterUserLoanAppType (
        val active: Optional<*> = Optional.Absent,
        val branches: Optional<*> = Optional.Absent,
        val guid: Optional<*> = Optional.Absent,
        val regions: Optional<*> = Optional.Absent,
        val servicer_profile_ids: Optional<*> = Optional.Absent,
        val status: Optional<*> = Optional.Absent
)
