/*
 * Builds a GraphQL query that asks the server whether a partner can be created for a given email
 * and servicer, and the answer comes back as a single scalar field. Variables go out through
 * CanCreatePartnerVariablesAdapter, and the reply is read by CanCreatePartnerAdapter into Data.
 * Equality and hashing cover both variables.
 */
package app.graphql

import app.graphql.adapter.CanCreatePartnerAdapter
import app.graphql.adapter.CanCreatePartnerVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class CanCreatePartnerQuery(
  val email: String,
  val servicerID: String
) : Query<CanCreatePartnerQuery.Data> {
  override fun id(): String = "a0025a1ab60f6b74600fd72a5b412386704955d277a62a587b124436865346e5"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "canCreatePartner"

  override fun document(): String = queryText()

  override fun adapter(): Adapter<Data> = CanCreatePartnerAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CanCreatePartnerVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CanCreatePartnerQuery) {
      return false
    }
    if (email != other.email) {
      return false
    }
    if (servicerID != other.servicerID) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = email.hashCode()
    // Worked example: an email of "a" (hash 97) and a servicerID of "b" (hash 98) give 31*97+98 =
    // 3105. Swapping the values gives 31*98+97 = 3135, so the order of the fields matters.
    result = 31 * result + servicerID.hashCode()
    return result
  }

  override fun toString(): String = "CanCreatePartnerQuery(email=$email, servicerID=$servicerID)"

  /**
   * canCreatePartner is typed Any because the field is a scalar with no sub-selection. It is
   * declared non-null, so hashCode and equals need no null branch.
   */
  class Data(val canCreatePartner: Any) : Query.Data {
    override fun hashCode(): Int = canCreatePartner.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (canCreatePartner != other.canCreatePartner) {
        return false
      }
      return true
    }

    override fun toString(): String = "Data(can_create_partner=$canCreatePartner)"
  }

  companion object {
    /**
     * The Kotlin property servicerID is sent as the ID! variable $servicerID, which the document
     * passes to the servicer_id argument.
     */
    fun queryText(): String = "query canCreatePartner(\$email: String!, \$servicerID: ID!) { can_create_partner(email: \$email, servicer_id: \$servicerID) }"
  }
}
