/*
 * Describes a GraphQL query for net-pay payroll figures between two dates, optionally narrowed to
 * a pay calendar, in the shape the Apollo Query interface expects. A client sends the text from
 * document() with variables written by serializeVariables, then parses the reply into Data through
 * the adapter from adapter(). The nested classes follow the selection set field for field.
 */
package app.graphql

import app.graphql.adapter.CompensafeNetPayDataAdapter
import app.graphql.adapter.CompensafeNetPayResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * endDate is sent as the stopDate argument of lbaWareNetPay. Only payCalendarId is nullable in
 * DOCUMENT ($payCalendarId: Int, without !), so it alone is wrapped in Optional; the two dates are
 * required.
 */
data class CompensafeNetPayQuery(
  val startDate: String,
  val endDate: String,
  val payCalendarId: Optional<Int?>,
) : Query<CompensafeNetPayQuery.Data> {
  /**
   * The same fixed string comes back for every instance, whatever the variable values.
   */
  override fun id(): String = "c892912effe823762765efbc1914507238b6adccfd8375ae29edf16f33b64065"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "CompensafeNetPay"

  // Adapter that reads the response data.
  override fun adapter(): Adapter<Data> = CompensafeNetPayDataAdapter.obj()

  // Writes the query variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query instance is handed over, so the adapter writes the variables; nothing is
    // written here directly.
    CompensafeNetPayResponseAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * lbaWareNetPay is nullable, so a null result in the reply is held as null rather than as an
   * empty LbaWareNetPay.
   */
  data class Data(val lbaWareNetPay: LbaWareNetPay?) : Query.Data

  data class LbaWareNetPay(
    val payrollDetails: List<PayrollDetail>?,
    val payrollSummary: PayrollSummary?,
  )

  /**
   * Every field is nullable, so a row may lack any value, and the order matches the selection in
   * DOCUMENT.
   */
  data class PayrollDetail(
    val borr: String?,
    val loanNo: String?,
    val loanID: Int?,
    val loanAmt: Double?,
    val amount: Double?,
    val bps: Double?,
    val adjType: String?,
  )

  data class PayrollSummary(val loanAmt: Double?, val amount: Double?)

  // Query document.
  override fun document(): String = DOCUMENT

  companion object {
    /**
     * A getter, so the text is rebuilt on each access; each \$ stops Kotlin from treating the
     * variable names as string templates.
     */
    val DOCUMENT: String
      get() = "query CompensafeNetPay(\$startDate: String!, \$endDate: String!, \$payCalendarId: Int) { lbaWareNetPay(startDate: \$startDate, stopDate: \$endDate, payCalendarId: \$payCalendarId) { payrollDetails { borr loanNo loanID loanAmt amount bps adjType } payrollSummary { loanAmt amount } } }"
  }
}
