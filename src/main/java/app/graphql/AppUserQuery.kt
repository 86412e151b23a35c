package app.graphql

import app.dashboard.fragment.LoanAppUserFragment
import app.graphql.adapter.AppUserQuery_DataAdapter
import app.graphql.adapter.AppUserQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * As a data class, two queries with the same appUserGuid are equal and hash alike.
 */
data class AppUserQuery(
  val appUserGuid: String,
) : Query<AppUserQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * The document must carry all three fragment definitions. LoanAppUserFragment spreads
   * LoanMilestoneFragment and LoanPropertyFragment, and a GraphQL document that uses an undefined
   * fragment is invalid. The $ before appUserGuid is escaped so Kotlin does not read it as a
   * template.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes appUserGuid as the non-null ID! variable $appUserGuid.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    AppUserQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AppUserQuery_DataAdapter.obj()

  companion object {
    val OPERATION_ID: String = "a2465ce747b6bf2e48e6e54e1318efd35f932df1bccf4c2384326a6b2934b8e6"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query AppUser($appUserGuid: ID!) {
     *   app_user(guid: $appUserGuid) {
     *     __typename
     *     ...LoanAppUserFragment
     *   }
     * }
     * fragment LoanMilestoneFragment on LoanMilestone {
     *   completed
     *   isCurrentMilestone
     *   notes
     *   status
     *   status_time
     *   loan_milestone_definition {
     *     step
     *     name
     *     description
     *     client_msg
     *     partner_msg
     *     originator_msg
     *   }
     * }
     * fragment LoanPropertyFragment on LoanProperty {
     *   street
     *   city
     *   state
     *   zip
     * }
     * fragment LoanAppUserFragment on AppUser {
     *   id
     *   guid
     *   first_name
     *   last_name
     *   unformatted_phone
     *   allow_loan_app_access
     *   last_activity_at
     *   default_loan_guid
     *   user_loan_apps {
     *     guid
     *     loan_id
     *     submitted
     *     submitted_at
     *     created_at
     *     created_at_index
     *     updated_at
     *     total_phases
     *     phases_complete
     *   }
     *   servicer_profile {
     *     guid
     *   }
     *   loans {
     *     guid
     *     created_at
     *     updated_at
     *     loan_milestones {
     *       __typename
     *       ...LoanMilestoneFragment
     *     }
     *     loan_property {
     *       __typename
     *       ...LoanPropertyFragment
     *     }
     *     loan_amount
     *     active
     *     loan_number
     *   }
     *   loan_borrower {
     *     id
     *     home_phone
     *     cell_phone
     *     work_phone
     *   }
     *   partner {
     *     id
     *     guid
     *   }
     *   user {
     *     email
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query AppUser(\$appUserGuid: ID!) { app_user(guid: \$appUserGuid) { __typename ...LoanAppUserFragment } }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { id home_phone cell_phone work_phone } partner { id guid } user { email } }"

    val OPERATION_NAME: String = "AppUser"
  }

  /**
   * app_user is nullable, so callers must handle a response that carries no user.
   */
  data class Data(
    val app_user: App_user?,
  ) : Query.Data

  /**
   * __typename is selected next to the fragment spread and is always non-null. The fragment's
   * fields are parsed into loanAppUserFragment as one object rather than flattened onto this
   * class.
   */
  data class App_user(
    val __typename: String,
    val loanAppUserFragment: LoanAppUserFragment,
  )
}
