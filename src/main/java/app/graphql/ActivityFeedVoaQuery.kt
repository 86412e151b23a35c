/*
 * Builds a GraphQL query that fetches one verification order by guid and selects its contents
 * through the voaFields fragment. Apollo takes the operation text from queryText(), writes the
 * guid variable through ActivityFeedVoaVariablesAdapter and reads the reply with
 * ActivityFeedVoaAdapter into Data. Data wraps an optional VerificationOrder, which pairs the
 * concrete typename with the parsed VoaFields. The query, VerificationOrder and Data all compare
 * and hash by value, so two queries built with the same guid are equal.
 */
package app.graphql

import app.dashboard.fragment.VoaFields
import app.graphql.adapter.ActivityFeedVoaAdapter
import app.graphql.adapter.ActivityFeedVoaVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ActivityFeedVoaQuery(
  val guid: String
) : Query<ActivityFeedVoaQuery.Data> {
  /**
   * A fixed operation id, returned unchanged whatever guid the query holds.
   */
  override fun id(): String = "5d9b4654727e827648e37b0fd12fd2d71671806c47c44e0d4baf7dcad4c31e45"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "ActivityFeedVOA"

  override fun document(): String = queryText()

  /**
   * obj() wraps the response adapter so that it reads a JSON object, from which Data is built.
   */
  override fun adapter(): Adapter<Data> = ActivityFeedVoaAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ActivityFeedVoaVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ActivityFeedVoaQuery) {
      return false
    }
    if (guid != other.guid) {
      return false
    }
    return true
  }

  /**
   * Uses only guid, matching equals, so queries that are equal always hash alike.
   */
  override fun hashCode(): Int = guid.hashCode()

  override fun toString(): String = "ActivityFeedVOAQuery(guid=$guid)"

  class VerificationOrder(val typename: String, val voaFields: VoaFields) {
    override fun hashCode(): Int {
      var result = typename.hashCode()
      // Folds typename and fragment together with the multiplier 31, so both fields affect the
      // hash, as both take part in equals.
      result = 31 * result + voaFields.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is VerificationOrder) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (voaFields != other.voaFields) {
        return false
      }
      return true
    }

    override fun toString(): String = "Verification_order(__typename=$typename, voaFields=$voaFields)"
  }

  class Data(val verificationOrder: VerificationOrder?) : Query.Data {
    /**
     * A null verification order hashes to 0, and equals treats two nulls as equal, so two empty
     * Data objects match.
     */
    override fun hashCode(): Int = if (verificationOrder == null) 0 else verificationOrder.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (verificationOrder != other.verificationOrder) {
        return false
      }
      return true
    }

    override fun toString(): String = "Data(verification_order=$verificationOrder)"
  }

  companion object {
    /**
     * $guid is declared as a non-null String, matching the non-null guid property. The fragment
     * selects the report flags and timestamps and the nested account list with balances and
     * transactions.
     */
    fun queryText(): String = "query ActivityFeedVOA(\$guid: String!) { verification_order(guid: \$guid) { __typename ...voaFields } }  fragment voaFields on VerificationOrder { id guid allow_refresh report_is_refreshable account_report { accounts { account_error available_balance balance id institution name nsf_count number owner sixty_day_average_balance transactions { amount date description } type } errors status voa_type } report_refreshed_at report_ready_at report_ready report_approved voa_type }"
  }
}
