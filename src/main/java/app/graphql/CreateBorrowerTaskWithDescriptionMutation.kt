/*
 * Builds a GraphQL mutation that creates a loan doc folder acting as a borrower task and returns
 * the new folder's guid. The constructor values go out through the variables adapter, and the
 * reply comes back as the nested Data, Create_loan_doc_folder and Loan_doc_folder types. Email and
 * notification sending are fixed in the query text, not in the variables.
 */
package app.graphql

import app.graphql.adapter.CreateBorrowerTaskWithDescriptionResponseAdapter
import app.graphql.adapter.CreateBorrowerTaskWithDescriptionVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * taskName is the only required value, matching String!. Each Optional has no default, so callers
 * must pass Optional.Absent to leave a variable out or Optional.Present(null) to send an explicit
 * null.
 */
data class CreateBorrowerTaskWithDescriptionMutation(val loanGuid: Optional<String?>,val taskName: String,val appUserGuid: Optional<String?>,val loanAppGuid: Optional<String?>,val borrowerID: Optional<String?>,val taskDescription: Optional<String?>) : Mutation<CreateBorrowerTaskWithDescriptionMutation.Data> {
  override fun document(): String = Document.text

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "createBorrowerTaskWithDescription"

  override fun id(): String = "a517036656f46ae317b699a6e1ddcdef442d8cb04c2f65c2ad8c81d6e1bc264a"

  override fun adapter(): Adapter<Data> = CreateBorrowerTaskWithDescriptionResponseAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateBorrowerTaskWithDescriptionVariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  companion object Document {
    val text: String
      get() = """mutation createBorrowerTaskWithDescription(${'$'}loanGuid: ID, ${'$'}taskName: String!, ${'$'}appUserGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerID: ID, ${'$'}taskDescription: String) { create_loan_doc_folder(loan_guid: ${'$'}loanGuid, task_name: ${'$'}taskName, app_user_guid: ${'$'}appUserGuid, loan_app_guid: ${'$'}loanAppGuid, borrower_id: ${'$'}borrowerID, task_description: ${'$'}taskDescription, send_email: true, send_notification: true) { loan_doc_folder { guid } } }"""
  }

  /**
   * Both create_loan_doc_folder and its loan_doc_folder may be null. guid is non-null only once a
   * folder object is present.
   */
  data class Data(
    val create_loan_doc_folder: CreateBorrowerTaskWithDescriptionMutation.Create_loan_doc_folder?
  ) : Mutation.Data

  data class Create_loan_doc_folder(
    val loan_doc_folder: CreateBorrowerTaskWithDescriptionMutation.Loan_doc_folder?
  )

  data class Loan_doc_folder(
    val guid: String
  )
}
