/*
 * Holds a nullable guid, type and alertCount, and treats two sections as equal when all three
 * values match; hashCode agrees with that equality.
 */
package app.dashboard.fragment

class LoanDetailSection(
  val guid: String?,
  val type: String?,
  val alertCount: Int?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDetailSection) {
      return false
    }
    return guid == other.guid && type == other.type && alertCount == other.alertCount
  }

  override fun hashCode(): Int {
    // A null field adds 0. With guid and type null and alertCount 5, the hash is 31*(31*0+0)+5 =
    // 5.
    var result = guid?.hashCode() ?: 0
    result = 31 * result + (type?.hashCode() ?: 0)
    result = 31 * result + (alertCount?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LoanDetailLoanSectionFragment(guid=${guid}, type=${type}, alert_count=${alertCount})"
  }
}
