/*
 * Describes the servicerLoanMilestones GraphQL query for the Apollo client. It takes no variables
 * and reads the default loan milestone definitions of the servicer profile's organization.
 * ServicerLoanMilestonesResponseAdapter fills the nested Data, Servicer_profile, Organization and
 * DefaultLoanMilestoneDefinition classes. Because the query holds no properties, every instance is
 * equal to every other.
 */
package app.graphql

import app.graphql.adapter.ServicerLoanMilestonesResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ServicerLoanMilestonesQuery(
) : Query<ServicerLoanMilestonesQuery.Data> {
  override fun id(): String = "1b8f441b25ff54d049446b64db1102ca46e2f2b580a3957e5a06444ae6ea48e3"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "servicerLoanMilestones"

  override fun document(): String = queryDocument

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables.
  }

  override fun adapter(): Adapter<Data> = ServicerLoanMilestonesResponseAdapter.obj()

  /**
   * Compares exact classes instead of using is, so an instance of a subclass is never equal. Any
   * two instances of this class are equal, and hashCode returns the class hash to match.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == ServicerLoanMilestonesQuery::class

  override fun hashCode(): Int = ServicerLoanMilestonesQuery::class.hashCode()


  companion object {
    val queryDocument: String
      get() = """query servicerLoanMilestones { servicer_profile { organization { defaultLoanMilestoneDefinitions { id name } } } }"""
  }
  data class Servicer_profile(

      val organization: Organization?
  )

  /**
   * Both the list and each of its elements may be null, so callers must handle a missing list and
   * also skip null entries. Within an entry only id is non-null.
   */
  data class Organization(

      val defaultLoanMilestoneDefinitions: List<DefaultLoanMilestoneDefinition?>?
  )

  data class DefaultLoanMilestoneDefinition(

      val id: String,

      val name: String?
  )

  data class Data(

      val servicer_profile: Servicer_profile?
  ) : Query.Data
}
