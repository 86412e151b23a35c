/*
 * Describes the loanDocUrl GraphQL query for the Apollo client. The guid property is serialized
 * through GuidInputAdapter, and LoanDocUrlQueryResponseAdapter reads the reply into Data, which
 * holds an optional Loan_doc with its image_url. Equality, hashing and toString rely on guid
 * alone.
 */
package app.graphql

import app.graphql.adapter.GuidInputAdapter
import app.graphql.adapter.LoanDocUrlQueryResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class LoanDocUrlQuery(
  val guid: String
) : Query<LoanDocUrlQuery.Data> {
  override fun id(): String = "3f79e63d2f2b708155e28b3b4f4331d3a72824059da32792b828fff587dd3eaa"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "loanDocUrl"

  override fun document(): String = queryDocument

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variables go through GuidInputAdapter, not an adapter named after this query. A change to
    // that adapter therefore alters this query's request body.
    GuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoanDocUrlQueryResponseAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDocUrlQuery) return false

    return this.guid == other.guid
  }

  override fun hashCode(): Int = guid.hashCode()

  override fun toString(): String = """LoanDocUrlQuery(guid=$guid)"""


  companion object {
    val queryDocument: String
      get() = """query loanDocUrl(${'$'}guid: ID!) { loan_doc(guid: ${'$'}guid) { image_url } }"""
  }
  data class Loan_doc(

      val image_url: String?
  )

  data class Data(

      val loan_doc: Loan_doc?
  ) : Query.Data
}
