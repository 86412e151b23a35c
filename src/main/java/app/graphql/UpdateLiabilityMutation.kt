/*
 * Sends a liability update as a GraphQL mutation. The liability variable is required and the
 * property variable is optional. Apollo writes both variables through the serializer and sends the
 * document. It reads back a success flag plus the updated liability, whose fields are parsed
 * through LiabilityFragment into UpdatedLiability. The document carries every fragment definition
 * it spreads, since LiabilityFragment in turn spreads LiabilityPropertyFragment.
 */
package app.graphql

import app.dashboard.fragment.LiabilityFragment
import app.graphql.adapter.UpdateLiabilityMutationSelections
import app.graphql.adapter.UpdateLiabilityMutationSerializer
import lending.UpdateLiabilityPropertyType
import lending.UpdateLiabilityType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional separates leaving property out (Optional.Absent) from supplying a value or an explicit
 * null (Optional.Present).
 */
data class UpdateLiabilityMutation(val liability: UpdateLiabilityType, val property: Optional<UpdateLiabilityPropertyType?>) : Mutation<UpdateLiabilityMutation.Data> {

    companion object {

        /**
         * Both fragment definitions must stay in this text, because GraphQL rejects a document
         * whose spread names an undefined fragment.
         */
        fun document() = "mutation updateLiability(\$liability: UpdateLiabilityType!, \$property: UpdateLiabilityPropertyType) { updateLiability(liability: \$liability, property: \$property) { success updatedLiability { __typename ...LiabilityFragment } } }  fragment LiabilityPropertyFragment on LiabilityProperty { id creditReportId street1 street2 city state zip propertyStatus subjectProperty address }  fragment LiabilityFragment on Liability { id liabilityProperty { __typename ...LiabilityPropertyFragment } creditReportId accountIdentifier accountOwnershipType accountStatusDate accountStatusType accountType highCreditAmount monthlyPaymentAmount pastDueAmount unpaidBalanceAmount creditorName lienPosition taxesIncluded paidBeforeClosing omit }"
    }

    override fun id() = "0af55d405a39df4f91d512bc45db5129ceed74006b89c52a2182ef56774f7087"

    // Operation document text
    override fun document() = Companion.document()

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name() = "updateLiability"

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        UpdateLiabilityMutationSerializer.writeValue(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter() = UpdateLiabilityMutationSelections.obj()

    data class Data(val updateLiability: UpdateLiability?) : Mutation.Data

    data class UpdateLiability(val success: Boolean, val updatedLiability: UpdatedLiability?)

    /**
     * __typename is requested next to the fragment spread, and the fragment's fields are held in
     * liabilityFragment rather than as separate properties.
     */
    data class UpdatedLiability(val __typename: String, val liabilityFragment: LiabilityFragment)
}
