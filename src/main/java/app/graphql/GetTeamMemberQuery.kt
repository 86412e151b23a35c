/*
 * Defines a single-user team member query for Apollo. document(), name() and id() identify the
 * operation, serializeVariables hands appUserGuid to its variables adapter, and adapter() turns
 * the response into Data. Results are reached through Data.app_user, then team_members, whose
 * fields are parsed into a LOProfileTeamMemberFragment.
 */
package app.graphql

import app.dashboard.fragment.LOProfileTeamMemberFragment
import app.graphql.adapter.GetTeamMemberQueryDataAdapter
import app.graphql.adapter.GetTeamMemberQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * appUserGuid has no default, so callers must pass Optional.Present or Optional.Absent explicitly,
 * and the document declares it as a nullable ID.
 */
data class GetTeamMemberQuery(
    val appUserGuid: Optional<String?>,
) : Query<GetTeamMemberQuery.Data> {
    override fun document(): String = TeamMemberDocument.getDocument()

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "getTeamMember"

    override fun id(): String = "ad4d7592d2a48f0ccd4a2a6b9992e998b1826d37a29ffa430d387a984da5baf3"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = GetTeamMemberQueryVariablesAdapter
        .serializeVariables(writer, customScalarAdapters, this)

    /**
     * obj(false) wraps the data adapter as an object adapter that reads the JSON without buffering
     * it first.
     */
    override fun adapter(): Adapter<Data> = GetTeamMemberQueryDataAdapter.obj(false)

    data class Data(
        val app_user: App_user?,
    ) : Query.Data

    data class App_user(
        val team_members: Team_members?,
    )

    /**
     * team_members is a single object, not a list, and both it and app_user may be null, so the
     * fragment is reached only after two null checks.
     */
    data class Team_members(
        val __typename: String,
        val lOProfileTeamMemberFragment: LOProfileTeamMemberFragment,
    )

    companion object TeamMemberDocument {
        fun getDocument(): String =
            "query getTeamMember(\$appUserGuid: ID) { app_user(guid: \$appUserGuid) { team_members { __typename ...LOProfileTeamMemberFragment } } }  fragment LOProfileTeamMemberFragment on TeamMember { guid id presigned_profile_url name last_name full_name unformatted_phone role_type role_type_formatted email feature_setting { allow_texting_on_team_member_contact_page } }"
    }
}
