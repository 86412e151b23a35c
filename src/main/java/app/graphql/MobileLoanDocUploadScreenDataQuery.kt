/*
 * Describes the query behind the mobile loan document upload screen, which selects its data by an
 * optional list of guids. GuidListInputAdapter writes the guids variable. The response is read
 * into Data, which holds the screen's name, description, completion time, status, upload flag and
 * loan documents, each loan document wrapping a DocumentRow.
 */
package app.graphql

import app.dashboard.fragment.DocumentRow
import app.graphql.adapter.GuidListInputAdapter
import app.graphql.adapter.MobileLoanDocUploadScreenDataQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * guids maps to $guids: [ID!], and leaving it Absent omits the variable. A list that is present
 * may not hold null items, and the non-null String element type enforces this.
 */
data class MobileLoanDocUploadScreenDataQuery(val guids: Optional<List<String>?>) : Query<MobileLoanDocUploadScreenDataQuery.Data> {

    data class Data(val mobile_loan_doc_upload_screen: Mobile_loan_doc_upload_screen?) : Query.Data

    /**
     * Only can_upload is non-null; every other field, including loan_docs, may be null, and
     * completed_at arrives as a Date.
     */
    data class Mobile_loan_doc_upload_screen(val name: String?, val description: String?, val completed_at: Date?, val status: String?, val can_upload: Boolean, val loan_docs: List<MobileLoanDocUploadScreenDataQuery.Loan_doc>?)

    /**
     * The LoanDocFragment fields are exposed under loanDocFragment as a DocumentRow, and
     * __typename names the concrete type returned.
     */
    data class Loan_doc(val __typename: String, val loanDocFragment: DocumentRow)

    companion object {
        const val QUERY_DOCUMENT = "query MobileLoanDocUploadScreenDataQuery(\$guids: [ID!]) { mobile_loan_doc_upload_screen(guids: \$guids) { name description completed_at status can_upload loan_docs { __typename ...LoanDocFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }"
    }

    override fun id(): String = "8666dd08f5d17bab0de698291aa27f177fde4e564ce9c8c9c8fbafb3dd1c2437"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "MobileLoanDocUploadScreenDataQuery"

    override fun document(): String = QUERY_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes guids into the variables object through GuidListInputAdapter, which receives this
        // query instance.
        GuidListInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = MobileLoanDocUploadScreenDataQueryDataAdapter.obj()
}
