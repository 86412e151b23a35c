/*
 * Converts the GetVerificationOrderReportJsonQuery response between JSON and Kotlin; the response
 * holds an optional loan and an optional user_loan_app. Both branches share the shape id, guid and
 * a nullable list of verification orders, but each has its own adapters and element types. Every
 * verification order element is buffered, checked for __typename, rewound, and decoded again by
 * LoanAppDtoAdapter into voaFields. Writing walks the same tree, writing JSON null wherever an
 * optional value is null.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanAppDto
import app.dashboard.fragment.LoanAppDtoAdapter
import app.graphql.GetVerificationOrderReportJsonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetVerificationOrderReportJsonQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetVerificationOrderReportJsonDataAdapter : Adapter<GetVerificationOrderReportJsonQuery.Data> {
  /**
   * Returns this same singleton, so callers can reach the adapter through a property.
   */
  val instance: GetVerificationOrderReportJsonDataAdapter get() = this

  /**
   * Index 0 selects loan and index 1 selects user_loan_app; reordering this list would require
   * changing the when branches to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loan", "user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.Data {
    var _loan: GetVerificationOrderReportJsonQuery.Loan? = null
    var _user_loan_app: GetVerificationOrderReportJsonQuery.User_loan_app? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a Kotlin null; plain obj() without buffering is enough
        // because Loan never rewinds.
        0 -> _loan = Loan.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _user_loan_app = User_loan_app.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields may be null: a key that is missing or null leaves its variable null and no !! is
    // applied, so an object with neither key yields Data with loan and user_loan_app both null.
    return GetVerificationOrderReportJsonQuery.Data(
      loan = _loan,
      user_loan_app = _user_loan_app
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVerificationOrderReportJsonQuery.Data) {
    writer.name("loan")
    // A null loan is written as JSON null under its key rather than being left out.
    Loan.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    writer.name("user_loan_app")
    User_loan_app.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
  }

  object Loan : Adapter<GetVerificationOrderReportJsonQuery.Loan> {
    /**
     * Matched by index, so the keys may arrive in any order: id maps to 0, guid to 1 and
     * verification_orders to 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.Loan {
      var _id: String? = null
      var _guid: String? = null
      var _verification_orders: List<GetVerificationOrderReportJsonQuery.Verification_order>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each element goes through the buffered Verification_order adapter, which needs
          // obj(true) because it rewinds; nullable() applies to the list as a whole.
          2 -> _verification_orders = Verification_order.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and guid are required, and a missing one throws NullPointerException at its !!, while a
      // missing verification_orders is allowed and stays null.
      return GetVerificationOrderReportJsonQuery.Loan(
        id = _id!!,
        guid = _guid!!,
        verification_orders = _verification_orders
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVerificationOrderReportJsonQuery.Loan) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("verification_orders")
      Verification_order.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.verification_orders)
    }
  }

  /**
   * Same layout as Loan, but it builds User_loan_app and decodes its orders as
   * Verification_order1.
   */
  object User_loan_app : Adapter<GetVerificationOrderReportJsonQuery.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.User_loan_app {
      var _id: String? = null
      var _guid: String? = null
      var _verification_orders: List<GetVerificationOrderReportJsonQuery.Verification_order1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          // Also buffered with obj(true), since Verification_order1 rewinds just as
          // Verification_order does.
          2 -> _verification_orders = Verification_order1.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetVerificationOrderReportJsonQuery.User_loan_app(
        id = _id!!,
        guid = _guid!!,
        verification_orders = _verification_orders
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVerificationOrderReportJsonQuery.User_loan_app) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("verification_orders")
      Verification_order1.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.verification_orders)
    }
  }

  /**
   * Decodes one verification order under loan: it reads __typename, then replays the object
   * through LoanAppDtoAdapter to fill voaFields.
   */
  object Verification_order : Adapter<GetVerificationOrderReportJsonQuery.Verification_order> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.Verification_order {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename the element is rejected with IllegalStateException.
      check(___typename != null) {
        "__typename was not found"
      }

      // The rewind only works because the caller wrapped this adapter with obj(true), which
      // buffers the element.
      reader.rewind()
      val _voaFields = LoanAppDtoAdapter.fromJson(reader, customScalarAdapters)

      return GetVerificationOrderReportJsonQuery.Verification_order(
        __typename = ___typename!!,
        voaFields = _voaFields
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVerificationOrderReportJsonQuery.Verification_order) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // LoanAppDtoAdapter adds its fields to the same element object after __typename.
      LoanAppDtoAdapter.toJson(writer, customScalarAdapters, value.voaFields)
    }
  }

  /**
   * Identical to Verification_order but produces Verification_order1, the element type of the
   * User_loan_app list.
   */
  object Verification_order1 : Adapter<GetVerificationOrderReportJsonQuery.Verification_order1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.Verification_order1 {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      // Replays the buffered element from its first key for LoanAppDtoAdapter.
      reader.rewind()
      val _voaFields = LoanAppDtoAdapter.fromJson(reader, customScalarAdapters)

      return GetVerificationOrderReportJsonQuery.Verification_order1(
        __typename = ___typename!!,
        voaFields = _voaFields
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVerificationOrderReportJsonQuery.Verification_order1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanAppDtoAdapter.toJson(writer, customScalarAdapters, value.voaFields)
    }
  }
}
