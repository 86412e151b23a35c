/*
 * Holds a loan application's return message and phase; the serializer turns these fields into a
 * snake_case keyed map for a request.
 */
package app.loan

import app.json.toRequestConverter

data class LoanAppReturnRequest(
	val message: String,
	val loanAppId: String,
	val phase: Int,
) {

	companion object {
		@JvmStatic
		val serializer = toRequestConverter { request: LoanAppReturnRequest ->
			mapOf(
				"message" to request.message,
				"loan_app_id" to request.loanAppId,
				"phase" to request.phase,
			)
		}
	}
}
