/*
 * Defines a GraphQL query that fetches draw balances for a start and end date, optionally narrowed
 * to a pay calendar. Apollo calls serializeVariables to write the three properties through
 * CompensafeDrawsVariables, sends the text from getQuery, and parses the reply with
 * CompensafeDrawsDataAdapter into Data, then LbaWareDraws, then RegularDraws, where RegularDraws
 * carries the DrawsFragment fields.
 */
package app.graphql

import app.dashboard.fragment.DrawsFragment
import app.graphql.adapter.CompensafeDrawsDataAdapter
import app.graphql.adapter.CompensafeDrawsVariables
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CompensafeDrawsQuery(
    val startDate: String,
    val endDate: String,
    val payCalendarId: Optional<Int?>,
) : Query<CompensafeDrawsQuery.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CompensafeDrawsVariables.toJson(writer, customScalarAdapters, this)
    }
    override fun adapter(): Adapter<Data> = CompensafeDrawsDataAdapter.obj()
    override fun document(): String = getQuery()
    override fun id(): String = "1f50df73b423b192c8b623674495237db28ae0b1e89d1612dbdbbb64647fbe0b"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "CompensafeDraws"

    data class Data(
        val lbaWareDraws: CompensafeDrawsQuery.LbaWareDraws?,
    ) : Query.Data

    data class LbaWareDraws(
        val regularDraws: CompensafeDrawsQuery.RegularDraws?,
    )

    data class RegularDraws(
        val __typename: String,
        val drawsFragment: DrawsFragment,
    )

    companion object {
        /**
         * Each ${'$'} template yields a literal dollar sign; endDate is bound to the stopDate
         * argument, and the DrawsFragment definition is appended so the fragment spread can be
         * resolved.
         */
        fun getQuery(): String = "query CompensafeDraws(${'$'}startDate: String!, ${'$'}endDate: String!, ${'$'}payCalendarId: Int) { lbaWareDraws(startDate: ${
            '$'
        }startDate, stopDate: ${'$'}endDate, payCalendarId: ${'$'}payCalendarId) { regularDraws { __typename ...DrawsFragment } } }  fragment DrawsFragment on Draw { totalBalance previousBalance recaptured { type total transactions { amount adjType } } balanceTypes { draws { drwAmt adjType } type total } }"
    }
}
