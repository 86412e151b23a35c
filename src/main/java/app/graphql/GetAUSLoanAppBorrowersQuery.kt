/*
 * Defines a GraphQL query that fetches the borrower and the optional co-borrower of one loan
 * application, selected by its guid. Each person's fields come from a shared fragment. The Apollo
 * runtime writes loanAppGuid into the request through serializeVariables and sends the text from
 * document(). It then decodes the JSON reply through adapter() into the nested Data,
 * User_loan_app, Borrower and Co_borrower classes. Nullability in these classes follows the query:
 * user_loan_app and co_borrower may be absent, while borrower may not.
 */
package app.graphql

import app.dashboard.fragment.AusLoanAppBorrowerFragment
import app.graphql.adapter.AusLoanAppBorrowersDataAdapter
import app.graphql.adapter.AusLoanAppBorrowersQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanAppGuid is the only variable, and it fills $loanAppGuid. The query declares that variable as
 * ID!, so the server requires a value.
 */
data class GetAUSLoanAppBorrowersQuery(
    val loanAppGuid: String,
) : Query<GetAUSLoanAppBorrowersQuery.Data> {

    data class Data(val user_loan_app: User_loan_app?) : Query.Data

    /**
     * Borrower and Co_borrower have the same shape but are separate classes, one for each
     * selection in the query. Each pairs __typename with the fragment's fields.
     */
    data class Borrower(
        val __typename: String,
        val aUSLoanAppBorrowerFragment: AusLoanAppBorrowerFragment,
    )

    data class Co_borrower(
        val __typename: String,
        val aUSLoanAppBorrowerFragment: AusLoanAppBorrowerFragment,
    )

    data class User_loan_app(
        val borrower: Borrower,
        val co_borrower: Co_borrower?,
    )


    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "getAUSLoanAppBorrowers"

    override fun id(): String = "e76d941049f83dac0a15aaa9c007a6c23031fe0ed82b93eab2d4bdd5d28334c6"

    override fun document(): String = Document.queryText

    /**
     * obj() wraps the data adapter so that it reads a JSON object; field-by-field parsing is left
     * to AusLoanAppBorrowersDataAdapter.
     */
    override fun adapter(): Adapter<Data> = AusLoanAppBorrowersDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AusLoanAppBorrowersQueryAdapter.serialize(writer, customScalarAdapters, this)
    }

    companion object Document {
        /**
         * The fragment definition follows the operation in the same string. The $ signs are
         * escaped so that Kotlin does not read them as string templates.
         */
        val queryText =
            "query getAUSLoanAppBorrowers(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { borrower { __typename ...AUSLoanAppBorrowerFragment } co_borrower { __typename ...AUSLoanAppBorrowerFragment } } }  fragment AUSLoanAppBorrowerFragment on UserLoanAppBorrower { first_name last_name }"
    }
}
