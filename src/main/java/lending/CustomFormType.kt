/*
 * Turns a form-type string into a CustomFormType constant by an exact, case-sensitive comparison
 * with each constant's rawValue, falling back to UNKNOWN__. The private EnumType pairs the schema
 * name CustomFormType with the same strings, minus UNKNOWN__.
 */
package lending

import com.apollographql.apollo3.api.EnumType

/**
 * The available customized form types.
 */
enum class CustomFormType(val rawValue: String) {
    CREDIT_AUTHORIZATION_TEMPLATE("CREDIT_AUTHORIZATION_TEMPLATE"),
    CREDIT_AUTH_FLOW("CREDIT_AUTH_FLOW"),
    CREDIT_AUTH_REQUEST("CREDIT_AUTH_REQUEST"),
    ECONSENT_REQUEST("ECONSENT_REQUEST"),
    ECONSENT_TEMPLATE("ECONSENT_TEMPLATE"),
    LOAN_APP("LOAN_APP"),
    OB_PRICING("OB_PRICING"),
    /**
     * OB_PRICING_V2 is a separate constant. "OB_PRICING_V2" never resolves to OB_PRICING, because
     * the comparison is of whole strings.
     */
    OB_PRICING_V2("OB_PRICING_V2"),
    PREQUAL("PREQUAL"),
    PRE_APPROVAL("PRE_APPROVAL"),
    SHARE_INFO_AUTHORIZATION_TEMPLATE("SHARE_INFO_AUTHORIZATION_TEMPLATE"),
    SHARE_INFO_REQUEST("SHARE_INFO_REQUEST"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("CustomFormType", listOf(
                "CREDIT_AUTHORIZATION_TEMPLATE",
                "CREDIT_AUTH_FLOW",
                "CREDIT_AUTH_REQUEST",
                "ECONSENT_REQUEST",
                "ECONSENT_TEMPLATE",
                "LOAN_APP",
                "OB_PRICING",
                "OB_PRICING_V2",
                "PREQUAL",
                "PRE_APPROVAL",
                "SHARE_INFO_AUTHORIZATION_TEMPLATE",
                "SHARE_INFO_REQUEST")
            )

        /**
         * Scans values() in declaration order and returns the first match. The rawValues are
         * distinct, so the order does not change the result. An empty string returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): CustomFormType {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return CustomFormType.UNKNOWN__
        }
    }
}
