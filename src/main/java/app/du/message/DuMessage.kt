/*
 * Turns one message fragment into a DuMessage: FACTORY numbers it from a shared counter and picks
 * a parser by the fragment's code, or by a "list" kind. Each parser treats the first section as a
 * header or skips it, and reads later sections as rows of cell values. A DuMessage is itself an
 * AusEligibility, so callers can list it beside its own items.
 */
package app.du.message

import app.R
import app.api.model.ValueHolder
import app.dashboard.fragment.MessageFragment
import app.ui.util.StringUtils
import app.ui.util.formatCurrencyWithGrouping

/**
 * @property index a consecutive number across the message groups that helps to keep track of each
 *         message.
 */
class DuMessage(val index: Int, title: String?, msgId: Int?, val items: List<AusEligibility>?, val certainty: Certainty?): AusEligibility() {
    /**
     * A null title or msgId appears as the text "null".
     */
    val text: String = "$title  (MSG ID $msgId)"

    enum class Certainty(val badge: Int) {
        D1C(R.drawable.badge_day1_certainty),
        REMOVED(-1),
        CHANGED(-1),
        ADDED(-1);

        companion object {
            /**
             * Only the exact code "Day1Certainty" maps to a value, so REMOVED, CHANGED and ADDED
             * never come from here.
             */
            fun fromCode(code: String?) = if (code == "Day1Certainty") D1C else null
        }
    }

    companion object {
        /**
         * Takes the counter's current value and then increments it, so one ValueHolder gives
         * consecutive indices; an unknown code without a "list" kind leaves items null.
         */
        val FACTORY = {message: MessageFragment, count: ValueHolder<Int> ->
            val index = count.value++
            val title = message.header?.title
            val msgId = message.msgId
            val certainty = Certainty.fromCode(message.certainty)
            val items =
                when (message.code) {
                    "LIST-INCOME-USED" -> parseIncomeAssets(message)
                    "SFC-LIST" -> parseSfcList(message)
                    "LIST-ASSETS-USED-FOR-AVAILABLE" -> parseIncomeAssets(message)
                    "REASON-STRENGTHS-RISK-FACTORS" -> message.reasons?.let { list -> listOf(AusEligibility.Reasons(list.mapNotNull { it.text})) }
                    "CREDIT-SCORE-OBSERVATION" -> parseScoreObservations(message)
                    "CREDIT-REPORT-OBSERVATION" -> parseReportObservations(message)
                    else ->
                        when (message.kind?.lowercase()) {
                            "list" -> parseListItems(message)?.let { listOf(AusEligibility.Items(it)) }
                            else -> null
                        }
                }
            DuMessage(index, title, msgId, items, certainty)
        }

        private fun parseReportObservations(message: MessageFragment): List<AusEligibility.Row>? {
            val header = message.sections
                ?.first()
                ?.cells
                ?.mapNotNull { it.value?.trim() } ?: return null

            return message.sections!!.drop(1)
                .mapNotNull { section ->
                    val data = section.cells?.mapNotNull { it.value?.trim() } ?: return@mapNotNull null
                    // Null cells are dropped before this count, so a row with a missing value is
                    // skipped; e.g. header [Item, A, B] and data [X, 1, 2] give Row("X", {A=1,
                    // B=2}).
                    if (header.size == data.size) {
                        AusEligibility.Row(data.first(), header.drop(1).zip(data.drop(1)).toMap())
                    } else {
                        null
                    }
                }
        }

        /**
         * Skips the first section; each row's last cell is split on single spaces, and a one-cell
         * row uses that cell as both name and values.
         */
        private fun parseScoreObservations(message: MessageFragment): List<AusEligibility.NameValue>? {
            return message.sections?.drop(1)
                ?.mapNotNull { section ->
                    section.cells
                        ?.mapNotNull { it.value?.trim() }
                        ?.let { data -> AusEligibility.NameValue(data.first(), data.last().split(" ")) }
                }
        }

        // Columns named like an amount get their values formatted; a single header cell may hold "|"-separated names
        private fun parseListItems(message: MessageFragment): List<Map<String, String>>? {
            val keys = listOf("amount", "balance", "price", "total")
            val header = message.sections
                ?.firstOrNull()
                ?.cells
                ?.mapNotNull { it.value }
                ?.let { if (it.size == 1 && it.first().contains("|")) it.first().split("|") else it }
                ?: return emptyList()

            return message.sections!!.drop(1)
                .mapNotNull { it.cells }
                .map { cells ->
                    val row = cells.mapNotNull { it.value }
                    // This return leaves parseListItems itself, so one row of the wrong width
                    // makes the whole result null.
                    if (header.size != row.size) return null
                    mapOf(*row.mapIndexed { index, value ->
                        val name = header[index]
                        // E.g. header "Balance|Name" and row [1200, X] give "Balance:" to the
                        // formatted 1200 and "Name:" to X; a repeated name keeps its last value.
                        if (keys.contains(name.lowercase())) "$name:" to StringUtils.formatAmount(value) else "$name:" to value
                    }.toTypedArray())
                }
        }

        private fun parseIncomeAssets(message: MessageFragment): List<AusEligibility>? {
            // The assets code also lands here and gets the assets label.
            val used = message.code == "LIST-INCOME-USED"
            val type = if (used) "res:du.total_income" else "res:du.total_assets"

            val header = message.sections
                ?.first()?.cells
                ?.mapNotNull { it.value?.trim() } ?: return null

            val rows = message.sections!!.drop(1)
                .mapNotNull { section ->
                    section.cells
                        ?.mapNotNull { it.value?.trim() }
                        ?.takeIf { it.size == header.size }
                }

            val total = rows.fold(0.0) { acc, item -> acc + item.last().toDouble() }

            val first = AusEligibility.Table.Header(type, total.formatCurrencyWithGrouping())

            val categories = rows.map { row -> row[0] }.distinct()

            val categoryTotals = rows
                .fold(mutableMapOf<String, Double>()) { acc, item ->
                    acc[item[0]] = (acc[item[0]] ?: 0.0) + item.last().toDouble()
                    acc
                }
            // Each detail is prepended, so a category's details come out in reverse row order.
            val details = rows
                .fold(mutableMapOf<String, List<AusEligibility.Table.Detail>>()) { acc, item ->
                    acc[item[0]] = listOf(AusEligibility.Table.Detail(item[1], item.last().toDouble().formatCurrencyWithGrouping())) +
                        (acc[item[0]] ?: emptyList())
                    acc
                }

            // E.g. rows [Salary, A, 1000], [Salary, B, 500], [Rental, C, 200] give the header with
            // 1700, Total(Salary, 1500), Detail(B, 500), Detail(A, 1000), Total(Rental, 200),
            // Detail(C, 200); categories keep first-seen order.
            val result = mutableListOf<AusEligibility>(first)
            for (category in categories) {
                categoryTotals[category]?.let { amount ->
                    result.add(AusEligibility.Table.Total(category, amount.formatCurrencyWithGrouping()))
                    details[category]?.let { result.addAll(it) }
                }
            }
            return result
        }

        private fun parseSfcList(message: MessageFragment): List<AusEligibility.Lookup>? {
            return message.sections?.drop(1)
                ?.mapNotNull { s ->
                    val cells = s.cells ?: return@mapNotNull null
                    // Rows with no cells or a null first or last value are left out, and a
                    // repeated key keeps its last value in the single Lookup.
                    val key = cells.first().value ?: return@mapNotNull null
                    val value = cells.last().value ?: return@mapNotNull null
                    key to value
                }
                ?.toMap()
                ?.let { listOf(AusEligibility.Lookup(it)) }
        }
    }
}
