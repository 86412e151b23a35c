/*
 * Exposes a companion request converter built from a parser lambda that maps any CreditReportBase
 * to a string-keyed map.
 */
package app.credit

import app.json.toRequestConverter

abstract class CreditReportBase {

    companion object {
        private val parser: (CreditReportBase) -> Map<String, Any?> = { base: CreditReportBase ->
            throw NullPointerException()
        }

        val serializer = parser.toRequestConverter()
    }

}
