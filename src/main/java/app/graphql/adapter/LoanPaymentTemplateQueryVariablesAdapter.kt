package app.graphql.adapter

import app.graphql.LoanPaymentTemplateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoanPaymentTemplateQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanPaymentTemplateQueryVariablesAdapter : Adapter<LoanPaymentTemplateQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPaymentTemplateQuery.Data {
    var _loan: LoanPaymentTemplateQuery.Loan? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loan = Loan.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanPaymentTemplateQuery.Data(
      loan = _loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanPaymentTemplateQuery.Data) {
    writer.name("loan")
    Loan.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  object Loan : Adapter<LoanPaymentTemplateQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("intent_to_proceed_received")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPaymentTemplateQuery.Loan {
      var _intent_to_proceed_received: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _intent_to_proceed_received = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanPaymentTemplateQuery.Loan(
        intent_to_proceed_received = _intent_to_proceed_received
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanPaymentTemplateQuery.Loan) {
      writer.name("intent_to_proceed_received")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.intent_to_proceed_received)
    }
  }
}
