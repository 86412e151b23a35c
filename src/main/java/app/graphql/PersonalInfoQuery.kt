/*
 * Defines a GraphQL query with no variables that reads the user's name, last name, phone and email
 * and the team member's formatted role and profile URL. The data adapter turns the response into
 * Data, where both top-level fields may be null.
 */
package app.graphql

import app.graphql.adapter.PersonalInfoQueryDataAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class PersonalInfoQuery : Query<PersonalInfoQuery.Data> {
    override fun id(): String = "f688bfd7f53741a379f14ea6209ca5a49e08af7c4f5f51a33b030e54fca96585"

    // Returns the operation document.
    override fun document(): String = document

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "PersonalInfo"

    /**
     * With no properties, every instance is interchangeable, so equality is decided by class alone
     * and hashCode returns the class hash to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == PersonalInfoQuery::class
    }

    override fun hashCode(): Int = PersonalInfoQuery::class.hashCode()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation has no variables.
    }

    // Returns the adapter that reads the response data.
    override fun adapter(): Adapter<Data> = PersonalInfoQueryDataAdapter.obj()

    companion object {
        @JvmField
        val document: String = (
            "query PersonalInfo { user { name last_name unformatted_phone email } team_member { role_type_formatted presigned_profile_url } }"
            )
    }

    /**
     * Both fields are nullable, so code reading Data must handle a missing user or team_member.
     */
    data class Data(
        val user: User?,
        val team_member: Team_member?,
    ) : Query.Data

    data class User(
        val name: String?,
        val last_name: String?,
        val unformatted_phone: String?,
        val email: String?,
    )

    data class Team_member(
        val role_type_formatted: String?,
        val presigned_profile_url: String?,
    )
}
