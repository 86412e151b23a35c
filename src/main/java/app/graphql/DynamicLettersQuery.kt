/*
 * Defines the GraphQL query that lists dynamic letters for a loan or loan application, returning
 * each letter's amount, creation time, form type and artifact guid. The Apollo runtime takes the
 * document, name and id from the companion. It writes the two variables through the variables
 * adapter and reads the reply through the response adapter into Data.
 */
package app.graphql

import app.graphql.adapter.DynamicLettersQuery_ResponseAdapter
import app.graphql.adapter.DynamicLettersQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.DynamicLetterType
import java.util.Date

/**
 * Both variables default to Optional.Absent, so DynamicLettersQuery() is a valid call that sends
 * neither of them.
 */
data class DynamicLettersQuery(

    val loanGuid: Optional<String?> = Optional.Absent,
    val loanAppGuid: Optional<String?> = Optional.Absent
) : Query<DynamicLettersQuery.Data> {

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String =
        OPERATION_NAME

    override fun id(): String =
        OPERATION_ID

    override fun adapter(): Adapter<Data> =
        DynamicLettersQuery_ResponseAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        DynamicLettersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * dynamicLetters may be null as a whole; within each letter only formType is non-null, held as
     * a DynamicLetterType value.
     */
    data class Data(
        val dynamicLetters: List<DynamicLetter>?
    ) : Query.Data

    data class DynamicLetter(
        val letterAmount: String?,
        val createdAt: Date?,
        val formType: DynamicLetterType,
        val artifact: Artifact?
    )

    data class Artifact(
        val guid: String
    )

    companion object {

        const val OPERATION_ID: String =
            "0d82b227c72c3d71f14e5059d4f6292f66911dde7ac4db965ea3cb798ecf1a77"

        const val OPERATION_NAME: String = "dynamicLetters"

        /**
         * ${'$'} puts a literal dollar sign in the text. The requested fields match DynamicLetter
         * and Artifact one to one, so a change here needs the same change in those classes.
         */
        val OPERATION_DOCUMENT: String
            get() = "query dynamicLetters(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { dynamicLetters(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { letterAmount createdAt formType artifact { guid } } }"
    }
}
