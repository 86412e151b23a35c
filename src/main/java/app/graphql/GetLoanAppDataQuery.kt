/*
 * Defines a GraphQL query that reads one loan application by guid, with its return flag, sent
 * dates, note and log entries. GetLoanAppDataVariables writes the variables, and
 * GetLoanAppDataDataAdapter parses the reply into Data and the nested User_loan_app,
 * User_loan_app_note and User_loan_app_log types.
 */
package app.graphql

import app.graphql.adapter.GetLoanAppDataDataAdapter
import app.graphql.adapter.GetLoanAppDataVariables
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

data class GetLoanAppDataQuery(
    val guid: String,
) : Query<GetLoanAppDataQuery.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetLoanAppDataVariables.toJson(writer, customScalarAdapters, this)
    }
    override fun adapter(): Adapter<Data> = GetLoanAppDataDataAdapter.obj()
    override fun document(): String = getQuery()
    override fun id(): String = "b72a9ac5820d2a5de5a65d65fd12b0c9dc82d6599732989d27bc3bcd9515d674"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "getLoanAppData"

    data class Data(
        val user_loan_app: GetLoanAppDataQuery.User_loan_app?,
    ) : Query.Data

    data class User_loan_app(
        val allow_return: Boolean,
        val preapp_sent_date: Date?,
        val prequal_sent_date: Date?,
        val submitted_by_lo: Boolean?,
        val user_loan_app_note: GetLoanAppDataQuery.User_loan_app_note?,
        val user_loan_app_logs: List<GetLoanAppDataQuery.User_loan_app_log?>?,
    )

    data class User_loan_app_note(
        val note: String?,
        val updated_at: Date,
    )

    data class User_loan_app_log(
        val id: String,
        val label: String?,
        val created_at: Date,
    )

    companion object {
        fun getQuery(): String = "query getLoanAppData(\$guid: ID!) { user_loan_app(guid: \$guid) { allow_return preapp_sent_date prequal_sent_date submitted_by_lo user_loan_app_note { note updated_at } user_loan_app_logs { id label created_at } } }"
    }
}
