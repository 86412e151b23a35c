/*
 * Describes a GraphQL mutation that creates a prospect under the ID given as sacId and reads back
 * the created record along with any error strings. Callers build an instance with only the fields
 * they want to send, and serializeVariables hands it to the variables adapter. adapter() turns the
 * reply into Data, whose create_prospect holds a Prospect with its nested Servicer_profile, or
 * errors.
 */
package app.graphql

import app.graphql.adapter.CreateProspectMutationDataAdapter
import app.graphql.adapter.CreateProspectMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The Absent defaults let a caller leave a variable out entirely, which differs from
 * Optional.Present(null), an explicit null. sacId is the only required value, matching ID! in the
 * document.
 */
data class CreateProspectMutation(
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val cellPhone: Optional<String?> = Optional.Absent,
  val sentText: Optional<Boolean?> = Optional.Absent,
  val sentEmail: Optional<Boolean?> = Optional.Absent,
  val sacId: String,
  val note: Optional<String?> = Optional.Absent
) : Mutation<CreateProspectMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateProspectMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateProspectMutationDataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  /**
   * create_prospect may be null. createProspect only returns the same value under a camelCase
   * name, so both read one field.
   */
  data class Data(
    val create_prospect: Create_prospect?
  )
  : Mutation.Data {
    /** The created prospect and its errors. */
    val createProspect: Create_prospect? get() = create_prospect
  }

  /**
   * Both fields are nullable, and errors may itself contain null entries, so each must be checked
   * on its own.
   */
  data class Create_prospect(
    val prospect: Prospect?,
    val errors: List<String?>?
  )

  data class Prospect(
    val id: String,
    val first_name: String?,
    val last_name: String?,
    val email: String?,
    val unformatted_phone: String?,
    val servicer_profile: Servicer_profile?,
    val guid: String
  )

  data class Servicer_profile(
    val id: String,
    val guid: String
  )

  companion object {
    /**
     * Each camelCase variable feeds a snake_case argument; for example, $cellPhone goes to
     * cell_phone, while the reply returns the number as unformatted_phone. The backslashes keep $
     * out of Kotlin templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation createProspect(\$firstName: String, \$lastName: String, \$email: String, \$cellPhone: String, \$sentText: Boolean, \$sentEmail: Boolean, \$sacId: ID!, \$note: String) { " +
          "create_prospect(first_name: \$firstName, last_name: \$lastName, email: \$email, cell_phone: \$cellPhone, sent_text: \$sentText, sent_email: \$sentEmail, sac_id: \$sacId, note: \$note) { " +
          "prospect { " +
          "id " +
          "first_name " +
          "last_name " +
          "email " +
          "unformatted_phone " +
          "servicer_profile { " +
          "id " +
          "guid " +
          "} " +
          "guid " +
          "} " +
          "errors " +
          "} " +
          "}"

    /**
     * This is a fixed constant, not derived from OPERATION_DOCUMENT, so changing the document does
     * not change it.
     */
    const val OPERATION_ID: String =
        "4f30e92ed987d0f1ac7e9756389b0525d218560577a9b69a3547bd149dd53212"

    const val OPERATION_NAME: String = "createProspect"
  }
}
