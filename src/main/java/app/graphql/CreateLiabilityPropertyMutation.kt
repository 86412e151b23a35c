/*
 * Describes the createLiabilityProperty GraphQL mutation for the Apollo client. It takes a
 * required creditReportId and five address parts. CreateLiabilityPropertyVariablesAdapter writes
 * them into the request, and CreateLiabilityPropertyResponseAdapter reads the reply into Data and
 * CreateLiabilityProperty. equals, hashCode and toString cover all six constructor values, so
 * instances behave as value objects.
 */
package app.graphql

import app.graphql.adapter.CreateLiabilityPropertyResponseAdapter
import app.graphql.adapter.CreateLiabilityPropertyVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each address part is an Optional<String?>, so a value left Absent can be told apart from one
 * that is Present with null. How each case is written out is decided by
 * CreateLiabilityPropertyVariablesAdapter.
 */
class CreateLiabilityPropertyMutation(
  val creditReportId: String,
  val street1: Optional<String?>,
  val street2: Optional<String?>,
  val city: Optional<String?>,
  val state: Optional<String?>,
  val zip: Optional<String?>
) : Mutation<CreateLiabilityPropertyMutation.Data> {
  override fun id(): String = "a8a95bd063ffa81a31fb677db31e3a5f9f96d020c2eb1391c141281753020d2a"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "createLiabilityProperty"

  override fun document(): String = mutationDocument

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateLiabilityPropertyVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateLiabilityPropertyResponseAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateLiabilityPropertyMutation) return false

    return this.creditReportId == other.creditReportId
        && this.street1 == other.street1
        && this.street2 == other.street2
        && this.city == other.city
        && this.state == other.state
        && this.zip == other.zip
  }

  override fun hashCode(): Int {
    // Folds the six hashes in declaration order with multiplier 31. For two fields a and b the
    // result is 31*hash(a)+hash(b), so reordering these lines changes every result. Int overflow
    // wraps silently, with no error.
    var result = creditReportId.hashCode()
    result = 31 * result + street1.hashCode()
    result = 31 * result + street2.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + state.hashCode()
    result = 31 * result + zip.hashCode()
    return result
  }

  override fun toString(): String = """CreateLiabilityPropertyMutation(creditReportId=$creditReportId, street1=$street1, street2=$street2, city=$city, state=$state, zip=$zip)"""


  companion object {
    val mutationDocument: String
      get() = """mutation createLiabilityProperty(${'$'}creditReportId: ID!, ${'$'}street1: String, ${'$'}street2: String, ${'$'}city: String, ${'$'}state: String, ${'$'}zip: String) { createLiabilityProperty(creditReportId: ${'$'}creditReportId, street1: ${'$'}street1, street2: ${'$'}street2, city: ${'$'}city, state: ${'$'}state, zip: ${'$'}zip) { success } }"""
  }
  /**
   * success is a non-null Boolean, but Data holds createLiabilityProperty as nullable. A missing
   * result therefore reaches callers as null rather than as false.
   */
  data class CreateLiabilityProperty(

      val success: Boolean
  )

  data class Data(

      val createLiabilityProperty: CreateLiabilityProperty?
  ) : Mutation.Data
}
