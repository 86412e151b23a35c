package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the merchantFragment selection.
 */
data class MerchantFragment(
    val id: String,
    val guid: String,
    val createdAt: Date?,
    val nickname: String?,
    val creditAllowed: String?,
    val achAllowed: String?,
    val splitAllowed: String?,
    val isTest: Boolean?,
    val verificationLanguage: String?
)
