/*
 * Sends new note text for one user loan app and reads back the stored note and its update time.
 * UpdateLoanAppNoteSerializer writes guid and note, and UpdateLoanAppNoteSelections parses the
 * reply through the three nested Data classes.
 */
package app.graphql

import app.graphql.adapter.UpdateLoanAppNoteSelections
import app.graphql.adapter.UpdateLoanAppNoteSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * guid is sent as $guid, which the document passes as user_loan_app_guid; both variables are
 * declared non-null.
 */
data class UpdateLoanAppNoteMutation(val guid: String, val note: String) : Mutation<UpdateLoanAppNoteMutation.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = UpdateLoanAppNoteSerializer.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = UpdateLoanAppNoteSelections.obj()

  override fun document(): String = document

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "updateLoanAppNote"

  override fun id(): String = "1ebb9965480d9dd99430d8913531dd0db5b00ca7e386786feb7d3eaea2dea972"

  data class Data(
    val update_user_loan_app_note: Update_user_loan_app_note?
  ) : Mutation.Data

  data class Update_user_loan_app_note(
    val user_loan_app_note: User_loan_app_note?
  )

  /**
   * updated_at is typed as java.util.Date even though the document only names the field, so
   * turning the reply value into a Date is left to the selections adapter. note stays nullable,
   * while updated_at does not.
   */
  data class User_loan_app_note(
    val note: String?,
    val updated_at: Date
  )
  companion object {
    val document: String
      get() = "mutation updateLoanAppNote(\$guid: ID!, \$note: String!) { update_user_loan_app_note(user_loan_app_guid: \$guid, note: \$note) { user_loan_app_note { note updated_at } } }"
  }
}
