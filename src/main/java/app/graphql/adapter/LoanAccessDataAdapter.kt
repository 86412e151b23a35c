/*
 * Converts the two boolean flags of Nexus_teams_setting between JSON and the Kotlin object.
 * fromJson walks the keys of an object the caller has already opened and stores each flag in its
 * own local. It builds the result only after the object is exhausted. toJson writes the same two
 * keys in a fixed order.
 */
package app.graphql.adapter

import app.graphql.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAccessDataAdapter : Adapter<TeamMemberFeatureFlagsQuery.Nexus_teams_setting> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.Nexus_teams_setting {
    var _loanOfficerLoanAccess: Boolean? = null
    var _loanDetailsActivityLog: Boolean? = null

    while (true) {
      // selectName returns the key's index in RESPONSE_NAMES and skips keys that are not in the
      // list. It returns -1 at the end of the object, which breaks the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loanOfficerLoanAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _loanDetailsActivityLog = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both flags are required, so if either key never appears the !! throws;
    // {"loan_officer_loan_access":true} on its own fails.
    return TeamMemberFeatureFlagsQuery.Nexus_teams_setting(
      loan_officer_loan_access = _loanOfficerLoanAccess!!,
      loan_details_activity_log = _loanDetailsActivityLog!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.Nexus_teams_setting) {
    writer.name("loan_officer_loan_access")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_officer_loan_access)
    writer.name("loan_details_activity_log")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_details_activity_log)
  }

  /**
   * Each name's index must match its branch in fromJson, so reordering this list without
   * reordering the branches would swap the flags.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "loan_officer_loan_access",
    "loan_details_activity_log"
  )
}
