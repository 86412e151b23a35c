package lending

import com.apollographql.apollo3.api.Optional

/**
 * Order details/parameters
 */
data class VerificationOrderFormType(
    val city: String,
    val dob: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val ssn: String,
    val state: String,
    val street1: String,
    val street2: Optional<String?>,
    val zip: String
)
