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
    val creditAllowed: Boolean?,
    val achAllowed: Boolean?,
    val splitAllowed: Boolean?,
    val isTest: Boolean?,
    val verificationLanguage: String?
) {
    // Accessors in call form; an absent flag counts as not allowed, an absent name as empty.
    fun id(): String = id

    fun guid(): String = guid

    fun nickname(): String = nickname.orEmpty()

    fun creditAllowed(): Boolean = creditAllowed ?: false

    fun achAllowed(): Boolean = achAllowed ?: false

    fun splitAllowed(): Boolean = splitAllowed ?: false

    @JvmName("isTestMerchant")
    fun isTest(): Boolean = isTest ?: false

    fun verificationLanguage(): String? = verificationLanguage
}
