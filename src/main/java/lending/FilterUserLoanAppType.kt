package lending

import h7.f0_2

/**
 * Every field defaults to f0_2.a_2, so callers pass only the fields they set.
 */
data class FilterUserLoanAppType (
        val active: f0_2<*> = f0_2.a_2,
        val branches: f0_2<*> = f0_2.a_2,
        val guid: f0_2<*> = f0_2.a_2,
        val regions: f0_2<*> = f0_2.a_2,
        val servicer_profile_ids: f0_2<*> = f0_2.a_2,
        val status: f0_2<*> = f0_2.a_2
)
