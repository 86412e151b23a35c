package app.graphql

import app.graphql.adapter.PublicAdapter
import app.graphql.adapter.ServicerActivationCodeQueryAdapter
import h7.d

/**
 * Resolves an activation code from a unique key. uniqueKey is an optional ID, and code comes back
 * nullable.
 */
data class ServicerActivationCodeQuery(
  val uniqueKey: h7.f0_2<String?>,
) : h7.i0_2<ServicerActivationCodeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun c(): String = OPERATION_DOCUMENT

  override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2) {
    ServicerActivationCodeQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Results are parsed with PublicAdapter, not an adapter named after this query.
   */
  override fun b(): h7.b_2<Data> = PublicAdapter.d()

  data class Data(
    val `public`: Public?,
  ) : h7.d0_2.a_2

  data class Public(
    val servicer_activation_code: Servicer_activation_code?,
  )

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
