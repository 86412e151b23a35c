package app.eligibility

/**
 * The pricing engine a lender uses; the stored vendor preference is one of these names.
 */
enum class LenderPlatform(val text: String) {
	OPTIMAL_BLUE("Optimal Blue"),
	MORTECH("Mortech")
}
