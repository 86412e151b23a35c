/*
 * Holds one borrower and an optional co-borrower under an index and a pair id. It is built from
 * raw JSON by parser or from a BorrowerPairDto by mapper, and toMap writes it back under the same
 * snake_case keys that parser reads.
 */
package app.loan

import app.dashboard.fragment.BorrowerPairDto
import app.ui.util.optIntOrDefault
import app.ui.util.optMappedObject
import app.ui.util.optStringOrNull
import org.json.JSONObject

data class BorrowerPair(
    val index: Int,
    val pairId: String?,
    val borrower: LoanBorrower?,
    val coborrower: LoanBorrower?,
) {
    /**
     * Alias spelled with a capital B that returns the same coborrower value, so both names read
     * the same data.
     */
    val coBorrower: LoanBorrower?
        get() = coborrower

    fun toMap(): Map<String, Any?> = mapOf(
        "index" to index,
        "pair_id" to pairId,
        "borrower" to (borrower?.toMap()),
        "coborrower" to (coborrower?.toMap()),
    )

    /**
     * Parser defaults index to 0 when it is absent. Mapper passes only each side's details to
     * LoanBorrower.dtoMapper and leaves a side null when the DTO has none.
     */
    companion object {
        // Parses from JSON
        val parser: (JSONObject) -> BorrowerPair = { jsonObject ->
            BorrowerPair(
                index = jsonObject.optIntOrDefault("index", 0),
                pairId = jsonObject.optStringOrNull("pair_id"),
                borrower = jsonObject.optMappedObject("borrower", LoanBorrower.parser),
                coborrower = jsonObject.optMappedObject("coborrower", LoanBorrower.parser),
            )
        }

        // Maps from the DTO
        val mapper: (BorrowerPairDto) -> BorrowerPair = { dto ->
            BorrowerPair(
                index = dto.index,
                pairId = dto.pairId,
                borrower = dto.borrower?.let { LoanBorrower.dtoMapper(it.details) },
                coborrower = dto.coBorrower?.let { LoanBorrower.dtoMapper(it.details) },
            )
        }
    }

    override fun toString(): String {
        return "BorrowerPair(index=$index, pairId=$pairId, borrower=$borrower, coBorrower=$coborrower)"
    }
}
