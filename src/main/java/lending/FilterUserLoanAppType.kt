package lending

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so callers pass only the fields they set.
 */
data class FilterUserLoanAppType (
        val active: Optional<Boolean?> = Optional.Absent,
        val branches: Optional<List<String>?> = Optional.Absent,
        val guid: Optional<String?> = Optional.Absent,
        val regions: Optional<List<String>?> = Optional.Absent,
        val servicerProfileIds: Optional<List<String>?> = Optional.Absent,
        val status: Optional<String?> = Optional.Absent
)
