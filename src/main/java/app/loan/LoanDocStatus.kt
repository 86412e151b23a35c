/*
 * Lists loan document statuses with their keys and maps incoming status text to a status.
 */
package app.loan

/**
 * Status of a loan document
 */
enum class LoanDocStatus(val key: String) {
  INCOMPLETE("incomplete"),
  COMPLETE("complete"),
  PROCESSING("processing"),
  REJECTED("rejected"),
  UNDEFINED(""),;

  companion object {
    /**
     * Lowercased status keys mapped to their status value
     */
    val MAPPED_VALUES = values().map { it.key.lowercase() to it }.toMap()
    /**
     * Display phrases are checked before the lowercase key lookup: "Completed" gives COMPLETE,
     * null gives UNDEFINED, and unknown text gives null.
     */
    fun fromValue(valueString: String?): LoanDocStatus? {
      return when {
        valueString == null -> UNDEFINED
        valueString.contains("Rejected") -> REJECTED
        valueString.contains("Uploads") -> INCOMPLETE
        valueString == "Get Started" -> INCOMPLETE
        valueString == "Completed" -> COMPLETE
        else -> MAPPED_VALUES[valueString.lowercase()]
      }
    }
  }
}
