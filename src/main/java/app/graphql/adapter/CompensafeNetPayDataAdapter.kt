/*
 * Converts the CompensafeNetPayQuery response between JSON and its model. An optional
 * lbaWareNetPay object holds a nullable list of payroll detail rows and a nullable payroll
 * summary. Reading descends through nested objects by name, with each level collecting its keys in
 * a selectName loop and building its object once the loop exits. Writing walks the same tree and
 * emits every key, nulls included. Every leaf is nullable, so a partial object still decodes, and
 * keys that never appear leave nulls.
 */
package app.graphql.adapter

import app.graphql.CompensafeNetPayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CompensafeNetPayQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CompensafeNetPayDataAdapter : Adapter<CompensafeNetPayQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("lbaWareNetPay")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeNetPayQuery.Data {
    var _lbaWareNetPay: CompensafeNetPayQuery.LbaWareNetPay? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Going through obj().nullable() means a JSON null stops here with a null lbaWareNetPay.
        // Otherwise an object is opened and closed around LbaWareNetPay.fromJson.
        0 -> _lbaWareNetPay = LbaWareNetPay.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompensafeNetPayQuery.Data(
      lbaWareNetPay = _lbaWareNetPay
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeNetPayQuery.Data) {
    writer.name("lbaWareNetPay")
    LbaWareNetPay.obj().nullable().toJson(writer, customScalarAdapters, value.lbaWareNetPay)
  }

  object LbaWareNetPay : Adapter<CompensafeNetPayQuery.LbaWareNetPay> {
    private val RESPONSE_NAMES: List<String> = listOf("payrollDetails", "payrollSummary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeNetPayQuery.LbaWareNetPay {
      var _payrollDetails: List<CompensafeNetPayQuery.PayrollDetail>? = null
      var _payrollSummary: CompensafeNetPayQuery.PayrollSummary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, but each element is read with a non-nullable object adapter, so
          // a null entry inside the array is not accepted. Three objects in the array give a list
          // of three rows.
          0 -> _payrollDetails = PayrollDetail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _payrollSummary = PayrollSummary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompensafeNetPayQuery.LbaWareNetPay(
        payrollDetails = _payrollDetails,
        payrollSummary = _payrollSummary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeNetPayQuery.LbaWareNetPay) {
      writer.name("payrollDetails")
      PayrollDetail.obj().list().nullable().toJson(writer, customScalarAdapters, value.payrollDetails)
      writer.name("payrollSummary")
      PayrollSummary.obj().nullable().toJson(writer, customScalarAdapters, value.payrollSummary)
    }
  }

  object PayrollDetail : Adapter<CompensafeNetPayQuery.PayrollDetail> {
    /**
     * Positions here drive the when branches below; for example, index 2 is loanID and index 5 is
     * bps. Reordering this list without renumbering the branches would store values in the wrong
     * fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("borr", "loanNo", "loanID", "loanAmt", "amount", "bps", "adjType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeNetPayQuery.PayrollDetail {
      var _borr: String? = null
      var _loanNo: String? = null
      var _loanID: Int? = null
      var _loanAmt: Double? = null
      var _amount: Double? = null
      var _bps: Double? = null
      var _adjType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _borr = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loanNo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // loanID is the only field here read as an Int; the other numeric fields are read as
          // doubles.
          2 -> _loanID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _loanAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _bps = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _adjType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All seven fields are optional, so a row such as {"loanNo":"A1","amount":250} yields loanNo
      // A1 and amount 250.0, with the other five fields null.
      return CompensafeNetPayQuery.PayrollDetail(
        borr = _borr,
        loanNo = _loanNo,
        loanID = _loanID,
        loanAmt = _loanAmt,
        amount = _amount,
        bps = _bps,
        adjType = _adjType
      )
    }

    /**
     * Keys are written in RESPONSE_NAMES order, seven per row, with null fields written as JSON
     * null rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeNetPayQuery.PayrollDetail) {
      writer.name("borr")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.borr)
      writer.name("loanNo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNo)
      writer.name("loanID")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.loanID)
      writer.name("loanAmt")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmt)
      writer.name("amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("bps")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.bps)
      writer.name("adjType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjType)
    }
  }

  /**
   * Shares the loanAmt and amount key names with PayrollDetail but has its own RESPONSE_NAMES, so
   * here index 0 means loanAmt and index 1 means amount.
   */
  object PayrollSummary : Adapter<CompensafeNetPayQuery.PayrollSummary> {
    private val RESPONSE_NAMES: List<String> = listOf("loanAmt", "amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeNetPayQuery.PayrollSummary {
      var _loanAmt: Double? = null
      var _amount: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing loanAmt leaves null. The summary computes nothing from the detail rows; it
          // only copies what the JSON carries.
          0 -> _loanAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompensafeNetPayQuery.PayrollSummary(
        loanAmt = _loanAmt,
        amount = _amount
      )
    }

    /**
     * Writes both keys even when null, so the output always has exactly loanAmt and amount.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeNetPayQuery.PayrollSummary) {
      writer.name("loanAmt")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmt)
      writer.name("amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
  }
}
