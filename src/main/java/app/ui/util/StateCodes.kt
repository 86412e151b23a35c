package app.ui.util

/**
 * The two-letter postal codes of the US states, the District of Columbia and Puerto Rico, in
 * alphabetical order of code, with their names.
 */
object StateCodes {
  private val names = linkedMapOf(
    "AK" to "Alaska", "AL" to "Alabama", "AR" to "Arkansas", "AZ" to "Arizona",
    "CA" to "California", "CO" to "Colorado", "CT" to "Connecticut", "DC" to "District of Columbia",
    "DE" to "Delaware", "FL" to "Florida", "GA" to "Georgia", "HI" to "Hawaii", "IA" to "Iowa",
    "ID" to "Idaho", "IL" to "Illinois", "IN" to "Indiana", "KS" to "Kansas", "KY" to "Kentucky",
    "LA" to "Louisiana", "MA" to "Massachusetts", "MD" to "Maryland", "ME" to "Maine",
    "MI" to "Michigan", "MN" to "Minnesota", "MO" to "Missouri", "MS" to "Mississippi",
    "MT" to "Montana", "NC" to "North Carolina", "ND" to "North Dakota", "NE" to "Nebraska",
    "NH" to "New Hampshire", "NJ" to "New Jersey", "NM" to "New Mexico", "NV" to "Nevada",
    "NY" to "New York", "OH" to "Ohio", "OK" to "Oklahoma", "OR" to "Oregon",
    "PA" to "Pennsylvania", "PR" to "Puerto Rico", "RI" to "Rhode Island", "SC" to "South Carolina",
    "SD" to "South Dakota", "TN" to "Tennessee", "TX" to "Texas", "UT" to "Utah",
    "VA" to "Virginia", "VT" to "Vermont", "WA" to "Washington", "WI" to "Wisconsin",
    "WV" to "West Virginia", "WY" to "Wyoming"
  )

  @JvmStatic fun stateCodes(): List<String> = names.keys.toList()

  @JvmStatic fun all(): List<String> = stateCodes()

  /**
   * The name for a code, in any case; null for an unknown code.
   */
  @JvmStatic fun stateName(code: String?): String? = code?.let { names[it.trim().uppercase()] }

  @JvmStatic fun nameFor(code: String?): String? = stateName(code)
}
