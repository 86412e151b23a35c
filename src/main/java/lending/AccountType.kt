/*
 * Parses GraphQL account type strings by scanning all twelve constants, UNKNOWN__ included, and
 * returns UNKNOWN__ when nothing matches.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AccountType(private val rawValue: String) {
    CHILDCARE("CHILDCARE"),
    COLLECTIONS_JUDGMENTS_AND_LIENS("COLLECTIONS_JUDGMENTS_AND_LIENS"),
    HELOC("HELOC"),
    INSTALLMENT("INSTALLMENT"),
    LEASE_PAYMENTS("LEASE_PAYMENTS"),
    MORTGAGE("MORTGAGE"),
    OPEN_THIRTY_DAYS_CHARGE_ACCOUNT("OPEN_THIRTY_DAYS_CHARGE_ACCOUNT"),
    OTHER_LIABILITY("OTHER_LIABILITY"),
    REVOLVING("REVOLVING"),
    TAXES("TAXES"),
    TAXLIEN("TAXLIEN"),
    UNKNOWN__("UNKNOWN__");

    fun getRawValue() = rawValue

    companion object {
        /**
         * The GraphQL enum is named AccountTypeEnum, not the Kotlin class name, and its eleven
         * known values are listed in declaration order.
         */
        private val type = EnumType("AccountTypeEnum", listOf("CHILDCARE", "COLLECTIONS_JUDGMENTS_AND_LIENS", "HELOC", "INSTALLMENT", "LEASE_PAYMENTS", "MORTGAGE", "OPEN_THIRTY_DAYS_CHARGE_ACCOUNT", "OTHER_LIABILITY", "REVOLVING", "TAXES", "TAXLIEN"))

        /**
         * Passing "UNKNOWN__" also yields UNKNOWN__, so the result alone cannot tell that input
         * apart from a miss.
         */
        fun fromRawValue(rawValue: String): AccountType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
