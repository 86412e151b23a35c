package app.graphql

import app.dashboard.fragment.LiabilityFragment
import app.graphql.adapter.UpdateLiabilityMutationSelections
import app.graphql.adapter.UpdateLiabilityMutationSerializer
import app.graphql.type.UpdateLiabilityType
import h7.a0_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.g_2

/**
 * $liability is declared non-null (!) in the document, while $property is nullable.
 */
data class UpdateLiabilityMutation(val liability: UpdateLiabilityType, val property: f0_2<*>) : a0_2<UpdateLiabilityMutation.Data> {

    companion object {

        /**
         * These two fragment definitions must stay in this text, because updatedLiability spreads
         * LiabilityFragment, which in turn spreads LiabilityPropertyFragment.
         */
        fun document() = "mutation updateLiability($liability: UpdateLiabilityType!, $property: UpdateLiabilityPropertyType) { updateLiability(liability: $liability, property: $property) { success updatedLiability { __typename ...LiabilityFragment } } }  fragment LiabilityPropertyFragment on LiabilityProperty { id creditReportId street1 street2 city state zip propertyStatus subjectProperty address }  fragment LiabilityFragment on Liability { id liabilityProperty { __typename ...LiabilityPropertyFragment } creditReportId accountIdentifier accountOwnershipType accountStatusDate accountStatusType accountType highCreditAmount monthlyPaymentAmount pastDueAmount unpaidBalanceAmount creditorName lienPosition taxesIncluded paidBeforeClosing omit }"
    }

    /**
     * This is a constant that is not derived from document(), so editing the query text does not
     * change it.
     */
    override fun id() = "0af55d405a39df4f91d512bc45db5129ceed74006b89c52a2182ef56774f7087"

    // Operation document text
    override fun c() = document()

    override fun name() = "updateLiability"

    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        UpdateLiabilityMutationSerializer.writeValue(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun b() = d_2.d(UpdateLiabilityMutationSelections,
            false, 1, null)

    data class Data(val updateLiability: UpdateLiability?) : d0_2.a_2

    data class UpdateLiability(val success: Boolean, val updatedLiability: UpdatedLiability?)

    /**
     * The fragment's fields are read into liabilityFragment instead of being flattened onto this
     * class.
     */
    data class UpdatedLiability(val __typename: String, val liabilityFragment: LiabilityFragment)
}
