/*
 * Describes the ausRun GraphQL mutation for the Apollo client. The loanGuid property is written
 * into the request by AusRunVariablesAdapter, and the reply is read by AusRunResponseAdapter into
 * the nested Data, AusRun and Request classes. Equality and hashing use only loanGuid, so two
 * instances with the same loanGuid compare equal.
 */
package app.graphql

import app.graphql.adapter.AusRunResponseAdapter
import app.graphql.adapter.AusRunVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AusRunMutation(
  val loanGuid: String
) : Mutation<AusRunMutation.Data> {
  override fun id(): String = "54f2efcf667bbe9888cd3f02188def97a5068bc307f1022031c46a12c2f77296"

  /**
   * The root field is always named data and typed Mutation, and Apollo starts reading the response
   * from it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "ausRun"

  override fun document(): String = mutationDocument

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AusRunVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AusRunResponseAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AusRunMutation) return false

    return this.loanGuid == other.loanGuid
  }

  override fun hashCode(): Int = loanGuid.hashCode()

  override fun toString(): String = """AusRunMutation(loanGuid=$loanGuid)"""


  companion object {
    val mutationDocument: String
      get() = """mutation ausRun(${'$'}loanGuid: ID!) { ausRun(loanGuid: ${'$'}loanGuid) { request { guid } } }"""
  }
  /**
   * Every level of the reply is nullable, so a caller reaching request.guid must handle null at
   * each step.
   */
  data class AusRun(

      val request: Request?
  )

  data class Request(

      val guid: String?
  )

  data class Data(

      val ausRun: AusRun?
  ) : Mutation.Data
}
