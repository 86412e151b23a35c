/*
 * Builds the shareFlowSacSearchForPartner query, which looks up one partner by id and selects only
 * its activation_code_id. ShareFlowSacSearchForPartnerQuerySerializer writes the id variable, and
 * ShareFlowSacSearchForPartnerQueryAdapter parses the reply into Data. Both the partner and its
 * code id are nullable.
 */
package app.graphql

import app.graphql.adapter.ShareFlowSacSearchForPartnerQueryAdapter
import app.graphql.adapter.ShareFlowSacSearchForPartnerQuerySerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The document declares id as ID!, so it is a plain String rather than Optional.
 */
data class ShareFlowSacSearchForPartnerQuery(
  val id: String,
) : Query<ShareFlowSacSearchForPartnerQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ShareFlowSacSearchForPartnerQuerySerializer.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ShareFlowSacSearchForPartnerQueryAdapter.obj()

  /**
   * sacSearchForPartner is a computed alias. It returns the same partner object rather than a
   * separate field of the reply, so it is null exactly when partner is.
   */
  data class Data(
    val partner: Partner?,
  ) : Query.Data {
    /** The partner's activation code lookup, as the share flow reads it. */
    val sacSearchForPartner: Partner? get() = partner
  }

  /**
   * count stores nothing of its own. It reads activation_code_id, so both are null together, e.g.
   * a partner with code id 7 reports count 7.
   */
  data class Partner(
    val activation_code_id: Int?,
  ) {
    /** The id of the partner's activation code. */
    val count: Int? get() = activation_code_id
  }

  companion object {
    const val OPERATION_ID: String =
        "a67bb7cec9b9fd529465987bb70b3bffc502dd41f497bf4aa5079bc9d0f8e092"

    const val OPERATION_DOCUMENT: String =
        "query shareFlowSacSearchForPartner(${'$'}id: ID!) { partner(id: ${'$'}id) { activation_code_id } }"

    const val OPERATION_NAME: String = "shareFlowSacSearchForPartner"
  }
}
