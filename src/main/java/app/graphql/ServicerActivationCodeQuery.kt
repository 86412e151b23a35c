/*
 * Describes a GraphQL query that fetches a servicer activation code for a given unique key under
 * the public root field. Apollo sends document() with the variable written by
 * ServicerActivationCodeQueryAdapter. The reply maps into Data, then Public, then
 * Servicer_activation_code, whose only field is code.
 */
package app.graphql

import app.graphql.adapter.PublicAdapter
import app.graphql.adapter.ServicerActivationCodeQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ServicerActivationCodeQuery(
  val uniqueKey: Optional<String?>,
) : Query<ServicerActivationCodeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ServicerActivationCodeQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PublicAdapter.obj()

  data class Data(
    val `public`: Public?,
  ) : Query.Data

  data class Public(
    val servicer_activation_code: Servicer_activation_code?,
  )

  /**
   * code is nullable, and so are public and servicer_activation_code, so a caller reaches it
   * through three null checks.
   */
  data class Servicer_activation_code(
    val code: String?,
  )

  companion object {
    const val OPERATION_ID: String = "88702ed03c4ead9f064a495f3be187bdc37e57db61bae69fdcc50e68f6f7b919"

    val OPERATION_DOCUMENT: String =
        "query servicerActivationCode(\$uniqueKey: ID) { public { servicer_activation_code(unique_key: \$uniqueKey) { code } } }"

    const val OPERATION_NAME: String = "servicerActivationCode"
  }
}
