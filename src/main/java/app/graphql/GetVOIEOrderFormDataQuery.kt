/*
 * Describes a GraphQL query that loads borrower details for a verification order form, chosen by
 * loan or loan application and by borrower type. The reply is parsed into Data, whose
 * VerificationBorrower carries __typename plus the fields gathered by VOIEOrderFormDataFragment.
 * The fragment's definition is appended to the same document string.
 */
package app.graphql

import app.dashboard.fragment.VOIEOrderFormDataFragment
import app.graphql.adapter.BorrowerTypeInputAdapter
import app.graphql.adapter.GetVOIEOrderFormDataQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import lending.BorrowerTypeEnum

/**
 * Both guids are Optional<String?>, so each can be Absent (omitted), Present(null) (sent as null)
 * or Present with a value. borrowerType has no default and must always be given, matching
 * BorrowerTypeEnum! in the query.
 */
data class GetVOIEOrderFormDataQuery(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val borrowerType: BorrowerTypeEnum
) : Query<GetVOIEOrderFormDataQuery.Data> {

    override fun id(): String =
            "25e22860ac2d11260a31edcf224699b56846e61fcb521e38b4442511d9aef96d"

    override fun document(): String =
            document

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String =
            "getVOIEOrderFormData"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
            BorrowerTypeInputAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> =
            GetVOIEOrderFormDataQueryDataAdapter.obj()

    /**
     * verificationBorrower is non-null here, so a reply without it cannot be held in Data.
     */
    data class Data(
        val verificationBorrower: VerificationBorrower
    ) : Query.Data

    data class VerificationBorrower(
        val __typename: String,
        val vOIEOrderFormDataFragment: VOIEOrderFormDataFragment
    )

    companion object {
        val document: String
            get() = "query getVOIEOrderFormData(\$loanGuid: ID, \$loanAppGuid: ID, \$borrowerType: BorrowerTypeEnum!) { verificationBorrower(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, borrowerType: \$borrowerType) { __typename ...VOIEOrderFormDataFragment } }  fragment VOIEOrderFormDataFragment on VerificationBorrower { dob email firstName lastName phone ssn street1 street2 city state zip }"
    }
}
