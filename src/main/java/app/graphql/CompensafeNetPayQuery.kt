package app.graphql

import app.graphql.adapter.CompensafeNetPayDataAdapter
import app.graphql.adapter.CompensafeNetPayResponseAdapter
import h7.b_2
import h7.d
import h7.d0_2
import h7.f0_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * endDate is sent as the stopDate argument of lbaWareNetPay. Only payCalendarId is nullable in
 * DOCUMENT ($payCalendarId: Int, without !), so it alone is wrapped in f0_2; the two dates are
 * required.
 */
data class CompensafeNetPayQuery(
  val startDate: String,
  val endDate: String,
  val payCalendarId: f0_2<Int?>,
) : i0_2<CompensafeNetPayQuery.Data> {
  override fun id(): String = "c892912effe823762765efbc1914507238b6adccfd8375ae29edf16f33b64065"

  /**
   * Must equal the operation name declared in DOCUMENT.
   */
  override fun name(): String = "CompensafeNetPay"

  // Adapter that reads the response data.
  override fun b(): b_2<Data> = CompensafeNetPayDataAdapter.d()

  // Writes the query variables.
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    CompensafeNetPayResponseAdapter.d(writer, customScalarAdapters, this)
  }

  data class Data(val lbaWareNetPay: LbaWareNetPay?) : d0_2.a_2

  data class LbaWareNetPay(
    val payrollDetails: List<PayrollDetail>?,
    val payrollSummary: PayrollSummary?,
  )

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
  override fun c(): String = DOCUMENT

  companion object {
    val DOCUMENT: String
      get() = "query CompensafeNetPay(\$startDate: String!, \$endDate: String!, \$payCalendarId: Int) { lbaWareNetPay(startDate: \$startDate, stopDate: \$endDate, payCalendarId: \$payCalendarId) { payrollDetails { borr loanNo loanID loanAmt amount bps adjType } payrollSummary { loanAmt amount } } }"
  }
}
