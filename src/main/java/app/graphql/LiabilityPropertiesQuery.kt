/*
 * Builds a GraphQL query that lists the properties tied to one credit report. The creditReportId
 * goes out through LiabilityPropertiesVariablesAdapter, and LiabilityPropertiesAdapter reads the
 * reply into Data. Each list entry pairs the concrete typename with a LiabilityPropertyFragment.
 * The query, its entries and Data all compare and hash by value.
 */
package app.graphql

import app.dashboard.fragment.LiabilityPropertyFragment
import app.graphql.adapter.LiabilityPropertiesAdapter
import app.graphql.adapter.LiabilityPropertiesVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * creditReportId is a non-null String, matching the ID! variable declared in the document.
 */
class LiabilityPropertiesQuery(
  val creditReportId: String
) : Query<LiabilityPropertiesQuery.Data> {
  /**
   * A fixed operation id, returned unchanged whatever creditReportId the query holds.
   */
  override fun id(): String = "d5a1514f0c7e87a68ee1f0c86dc6b1da9f3e8077ac6faf77f9ca2e9d95a2378f"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "liabilityProperties"

  override fun document(): String = queryText()

  override fun adapter(): Adapter<Data> = LiabilityPropertiesAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LiabilityPropertiesVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is LiabilityPropertiesQuery) {
      return false
    }
    if (creditReportId != other.creditReportId) {
      return false
    }
    return true
  }

  /**
   * Uses only creditReportId, matching equals, so equal queries always hash alike.
   */
  override fun hashCode(): Int = creditReportId.hashCode()

  override fun toString(): String = "LiabilityPropertiesQuery(creditReportId=$creditReportId)"

  /**
   * @param typename The name of the concrete GraphQL type to which this fragment applies
   */
  class LiabilityProperty(val typename: String, val liabilityPropertyFragment: LiabilityPropertyFragment) {
    override fun hashCode(): Int {
      // Combines typename with the fragment using the factor 31, so two entries with the same
      // fragment but different typenames hash apart.
      var result = typename.hashCode()
      result = 31 * result + liabilityPropertyFragment.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is LiabilityProperty) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (liabilityPropertyFragment != other.liabilityPropertyFragment) {
        return false
      }
      return true
    }

    override fun toString(): String = "LiabilityProperty(__typename=$typename, liabilityPropertyFragment=$liabilityPropertyFragment)"
  }

  /**
   * Neither the list nor its entries are nullable, so hashCode needs no null branch. An empty list
   * is still a valid result and hashes to 1 by the List contract.
   */
  class Data(val liabilityProperties: List<LiabilityProperty>) : Query.Data {
    override fun hashCode(): Int = liabilityProperties.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      // List equality checks the entries one by one in order, so the same properties returned in a
      // different order give unequal Data.
      if (liabilityProperties != other.liabilityProperties) {
        return false
      }
      return true
    }

    override fun toString(): String = "Data(liabilityProperties=$liabilityProperties)"
  }

  companion object {
    /**
     * The fragment selects both the split address fields (street1, street2, city, state, zip) and
     * a single address field, along with propertyStatus and the subjectProperty flag.
     */
    fun queryText(): String = "query liabilityProperties(\$creditReportId: ID!) { liabilityProperties(creditReportId: \$creditReportId) { __typename ...LiabilityPropertyFragment } }  fragment LiabilityPropertyFragment on LiabilityProperty { id creditReportId street1 street2 city state zip propertyStatus subjectProperty address }"
  }
}
