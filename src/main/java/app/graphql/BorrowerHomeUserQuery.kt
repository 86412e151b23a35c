package app.graphql

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.graphql.adapter.BorrowerHomeUserQuery_ResponseAdapter
import app.graphql.adapter.BorrowerHomeUserQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.security.MessageDigest

/**
 * The home page of a borrower without loans, as dashboard items; userGuid is an optional ID.
 */
data class BorrowerHomeUserQuery(
  val userGuid: Optional<String?> = Optional.Absent,
) : Query<BorrowerHomeUserQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = BorrowerHomeUserQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BorrowerHomeUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = OPERATION_DOCUMENT

  data class Data(
    val dashboardUserHome: List<DashboardUserHome?>,
  ) : Query.Data

  /**
   * __typename says which DashboardDetailsUnion member the fragment holds.
   */
  data class DashboardUserHome(
    val __typename: String,
    val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment,
  )

  companion object {
    const val OPERATION_NAME: String = "borrowerHomeUser"

    /**
     * The operation followed by every fragment BorrowerDashboardItemsFragment reaches; those
     * definitions are the ones the other dashboard queries send.
     */
    val OPERATION_DOCUMENT: String
      get() = "query borrowerHomeUser(\$userGuid: ID) { dashboardUserHome(appUserGuid: \$userGuid) { __typename ...BorrowerDashboardItemsFragment } }  " + BorrowerDashboardQuickLinksQuery.QueryDocument.substringAfter("  ")

    /** The id is the SHA-256 of the document, as Apollo derives operation ids. */
    val OPERATION_ID: String by lazy {
      MessageDigest.getInstance("SHA-256").digest(OPERATION_DOCUMENT.toByteArray())
        .joinToString("") { "%02x".format(it) }
    }
  }
}
