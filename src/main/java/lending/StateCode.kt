/*
 * Maps the API's two-letter state codes to enum constants, with UNKNOWN__ catching any code not
 * listed so that an unlisted code still parses; the companion holds the schema type's known names
 * and the lookups.
 */
package lending

import com.apollographql.apollo3.api.EnumType

/**
 * Two-letter postal code of a US state, district or territory, as the API spells it.
 */
enum class StateCode(val rawValue: String) {
    /**
     * Each rawValue equals its constant's name; lookups compare against rawValue.
     */
    AK("AK"),
    AL("AL"),
    AR("AR"),
    AS("AS"),
    AZ("AZ"),
    CA("CA"),
    CO("CO"),
    CT("CT"),
    DC("DC"),
    DE("DE"),
    FL("FL"),
    GA("GA"),
    GU("GU"),
    HI("HI"),
    IA("IA"),
    ID("ID"),
    IL("IL"),
    IN("IN"),
    KS("KS"),
    KY("KY"),
    LA("LA"),
    MA("MA"),
    MD("MD"),
    ME("ME"),
    MI("MI"),
    MN("MN"),
    MO("MO"),
    MP("MP"),
    MS("MS"),
    MT("MT"),
    NC("NC"),
    ND("ND"),
    NE("NE"),
    NH("NH"),
    NJ("NJ"),
    NM("NM"),
    NV("NV"),
    NY("NY"),
    OH("OH"),
    OK("OK"),
    OR("OR"),
    PA("PA"),
    PR("PR"),
    RI("RI"),
    SC("SC"),
    SD("SD"),
    TN("TN"),
    TX("TX"),
    UT("UT"),
    VA("VA"),
    VI("VI"),
    VT("VT"),
    WA("WA"),
    WI("WI"),
    WV("WV"),
    WY("WY"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists the 56 codes above in the same order, without UNKNOWN__.
         */
        private val type = EnumType("StateCode", listOf("AK", "AL", "AR", "AS", "AZ", "CA", "CO", "CT", "DC", "DE", "FL", "GA", "GU", "HI", "IA", "ID", "IL", "IN", "KS", "KY", "LA", "MA", "MD", "ME", "MI", "MN", "MO", "MP", "MS", "MT", "NC", "ND", "NE", "NH", "NJ", "NM", "NV", "NY", "OH", "OK", "OR", "PA", "PR", "RI", "SC", "SD", "TN", "TX", "UT", "VA", "VI", "VT", "WA", "WI", "WV", "WY"))

        /**
         * Unmatched strings map to UNKNOWN__ instead of throwing.
         */
        fun fromRawValue(rawValue: String): StateCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Same lookup as fromRawValue, so unlike Enum.valueOf it never throws; matching is exact
         * and case-sensitive, so "ca" or "XX" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): StateCode = fromRawValue(rawValue)
    }
}
