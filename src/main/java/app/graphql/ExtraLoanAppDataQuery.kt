/*
 * Describes a GraphQL query that uses one loan application id for three root fields at once: its
 * credit state, its credit reports and its latest finding. As with the other Query classes, the
 * client sends document(), has serializeVariables write loanAppGuid, and reads the reply into Data
 * through adapter().
 */
package app.graphql

import app.graphql.adapter.ExtraLoanAppDataAdapter
import app.graphql.adapter.ExtraLoanAppResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

data class ExtraLoanAppDataQuery(
  val loanAppGuid: String,
) : Query<ExtraLoanAppDataQuery.Data> {
  override fun id(): String = "f9762c446e3c2e96ddfa7e4430c66e08d29e94ebc3133a0d4265b35ab6d14074"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Matches the operation name extraLoanAppData in DOCUMENT, including the lowercase first letter.
   */
  override fun name(): String = "extraLoanAppData"

  // Adapter that reads the response data.
  override fun adapter(): Adapter<Data> = ExtraLoanAppDataAdapter.obj()

  // Writes the query variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ExtraLoanAppResponseAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Only creditState is non-null, while a missing application or finding leaves its field null.
   */
  data class Data(
    val creditState: CreditState,
    val user_loan_app: User_loan_app?,
    val latestFinding: LatestFinding?,
  ) : Query.Data

  data class CreditState(val state: lending.CreditState)

  data class User_loan_app(val credit_reports: List<Credit_report>?)

  /**
   * Each report keeps its __typename, while the id and updated_at picked by the fragment go into
   * creditReportBottomSheetFragment.
   */
  data class Credit_report(
    val __typename: String,
    val creditReportBottomSheetFragment: app.dashboard.fragment.CreditReport,
  )

  /**
   * submissionAt is a java.util.Date, so the data adapter must turn the JSON value into a Date.
   */
  data class LatestFinding(val submissionAt: Date)

  // Query document.
  override fun document(): String = DOCUMENT

  companion object {
    /**
     * The same \$loanAppGuid feeds all three root fields, once as the guid argument of
     * user_loan_app.
     */
    val DOCUMENT: String
      get() = "query extraLoanAppData(\$loanAppGuid: ID!) { creditState(loanAppGuid: \$loanAppGuid) { state } user_loan_app(guid: \$loanAppGuid) { credit_reports { __typename ...CreditReportBottomSheetFragment } } latestFinding(loanAppGuid: \$loanAppGuid) { submissionAt } }  fragment CreditReportBottomSheetFragment on CreditReport { id updated_at }"
  }
}
