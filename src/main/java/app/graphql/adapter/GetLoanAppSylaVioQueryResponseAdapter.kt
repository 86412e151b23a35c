/*
 * Converts the GetLoanAppSylaVioQuery response, whose user_loan_app holds only __typename plus the
 * fields of the LoanAppSylaVio fragment. Reading makes two passes over the same buffered object:
 * the first pass picks up __typename, then the reader is rewound and LoanAppSylaVioAdapter reads
 * the fragment's fields from the start. Writing puts __typename first and lets the fragment
 * adapter add its keys to the same JSON object.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanAppSylaVio
import app.dashboard.fragment.LoanAppSylaVioAdapter
import app.graphql.GetLoanAppSylaVioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetLoanAppSylaVioQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetLoanAppSylaVioQueryResponseAdapter : Adapter<GetLoanAppSylaVioQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppSylaVioQuery.Data {
    var _user_loan_app: GetLoanAppSylaVioQuery.User_loan_app? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole user_loan_app object in memory, and the rewind in
        // User_loan_app.fromJson depends on that buffering.
        0 -> _user_loan_app = User_loan_app.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetLoanAppSylaVioQuery.Data(
      user_loan_app = _user_loan_app
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppSylaVioQuery.Data) {
    writer.name("user_loan_app")
    User_loan_app.obj(true).nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
  }

  object User_loan_app : Adapter<GetLoanAppSylaVioQuery.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppSylaVioQuery.User_loan_app {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException "__typename was not found" when the key is missing,
      // before any fragment field is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinding returns to the object's first key, so the fragment adapter sees every field,
      // including the ones the first loop passed over.
      reader.rewind()
      val _loanAppSylaVio = LoanAppSylaVioAdapter.fromJson(reader, customScalarAdapters)

      return GetLoanAppSylaVioQuery.User_loan_app(
        __typename = ___typename!!,
        loanAppSylaVio = _loanAppSylaVio
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppSylaVioQuery.User_loan_app) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call: the fragment adapter writes its own keys into the
      // object that obj(true) already opened.
      LoanAppSylaVioAdapter.toJson(writer, customScalarAdapters, value.loanAppSylaVio)
    }
  }
}
