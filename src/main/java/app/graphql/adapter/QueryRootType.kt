/*
 * Converts the data of FetchVerificationOrderGuidQuery between JSON and models through a tree of
 * adapters: the root reads loan and user_loan_app, and each of these holds a list of verification
 * orders that carry a single guid. Each nested adapter is wrapped in obj(), which consumes or
 * emits the object's braces, and in nullable(), which turns a JSON null into a Kotlin null.
 * Writing follows the same keys in the same order as reading. Verification_order and
 * Verification_order1 do the same work and differ only in the model class they build.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of FetchVerificationOrderGuidQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object QueryRootType : Adapter<FetchVerificationOrderGuidQuery.Data> {
  /**
   * Indices in this list are the values selectName returns, so its order must match the when
   * branches below: 0 is loan and 1 is user_loan_app.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loan", "user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery.Data {
    var _loan: FetchVerificationOrderGuidQuery.Loan? = null
    var _user_loan_app: FetchVerificationOrderGuidQuery.User_loan_app? = null

    // Keys may arrive in any order; selectName returns the index of the next listed key, and it
    // returns -1 once the object has no more keys, which reaches else and breaks.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here is consumed by nullable() and leaves _loan null, the same result as an
        // absent key.
        0 -> _loan = Loan.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _user_loan_app = User_loan_app.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are nullable in the model, so a response that lacks either key still builds a
    // Data with that field null.
    return FetchVerificationOrderGuidQuery.Data(
      loan = _loan,
      user_loan_app = _user_loan_app
    )
  }

  /**
   * Writes only name/value pairs; the enclosing braces come from the caller, or from the obj()
   * wrapper when this adapter is nested.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVerificationOrderGuidQuery.Data) {
    writer.name("loan")
    Loan.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    writer.name("user_loan_app")
    User_loan_app.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
  }

  object Loan : Adapter<FetchVerificationOrderGuidQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery.Loan {
      var _verification_orders: List<FetchVerificationOrderGuidQuery.Verification_order?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads inside out as a nullable list whose elements are nullable objects, so
          // both "verification_orders": null and [null, {"guid": "x"}] are accepted.
          0 -> _verification_orders = Verification_order.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchVerificationOrderGuidQuery.Loan(
        verification_orders = _verification_orders
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVerificationOrderGuidQuery.Loan) {
      writer.name("verification_orders")
      Verification_order.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.verification_orders)
    }
  }

  object User_loan_app : Adapter<FetchVerificationOrderGuidQuery.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery.User_loan_app {
      var _verification_orders: List<FetchVerificationOrderGuidQuery.Verification_order1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _verification_orders = Verification_order1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchVerificationOrderGuidQuery.User_loan_app(
        verification_orders = _verification_orders
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVerificationOrderGuidQuery.User_loan_app) {
      writer.name("verification_orders")
      Verification_order1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.verification_orders)
    }
  }

  object Verification_order : Adapter<FetchVerificationOrderGuidQuery.Verification_order> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery.Verification_order {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // guid is required: if the key never appeared, _guid is still null and !! throws
      // NullPointerException, which fails the whole response parse.
      return FetchVerificationOrderGuidQuery.Verification_order(
        guid = _guid!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVerificationOrderGuidQuery.Verification_order) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }

  /**
   * Same shape as Verification_order, but it builds Verification_order1, the element type of the
   * list under user_loan_app.
   */
  object Verification_order1 : Adapter<FetchVerificationOrderGuidQuery.Verification_order1> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery.Verification_order1 {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchVerificationOrderGuidQuery.Verification_order1(
        guid = _guid!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVerificationOrderGuidQuery.Verification_order1) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
