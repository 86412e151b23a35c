/*
 * Describes a GraphQL mutation that rejects a user loan application with a message and reports
 * whether it is now rejected. Variables go out through serializeVariables, and the reply comes
 * back through adapter() as Data.
 */
package app.graphql

import app.graphql.adapter.RejectLoanAppMutationAdapter
import app.graphql.adapter.RejectUserLoanAppDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both fields are required because they fill the non-null $guid ID! and $message String!
 * variables.
 */
data class RejectLoanAppMutation(
    val guid: String,
    val message: String
) : Mutation<RejectLoanAppMutation.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RejectLoanAppMutationAdapter.toJson(writer, customScalarAdapters, this)
  }


  override fun adapter(): Adapter<Data> = RejectUserLoanAppDataAdapter.obj()

  override fun document(): String = RejectLoanAppMutation.document()

  override fun id(): String = "afe3bf09b76b9e93883ab64ea9a80c35c3297365225a082b6996849e5194bd8f"


  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "rejectLoanApp"


  /**
   * rejected and each object around it may be null, so a caller reads
   * data.reject_user_loan_app?.user_loan_app?.rejected.
   */
  data class User_loan_app(
    val rejected: Boolean?
  )

  data class Reject_user_loan_app(
    val user_loan_app: User_loan_app?
  )

  data class Data(
    val reject_user_loan_app: Reject_user_loan_app?
  ) : Mutation.Data

  companion object {
    /**
     * guid and message are wrapped into one user_loan_app input object instead of being sent as
     * separate arguments.
     */
    fun document(): String = "mutation rejectLoanApp(\$guid: ID!, \$message: String!) { reject_user_loan_app(user_loan_app: { guid: \$guid message: \$message } ) { user_loan_app { rejected } } }"
  }
}
