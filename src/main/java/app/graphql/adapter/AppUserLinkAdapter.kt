/*
 * Parses the app_user object of GetTeamMemberQuery, whose only selected field is team_members.
 * That field is read through a nested adapter that first finds __typename, then rewinds the same
 * buffered object so LOProfileTeamMemberFragmentAdapter can read all of its keys again. Writing
 * mirrors this: __typename comes first, then the fragment's fields, all in one JSON object.
 */
package app.graphql.adapter

import app.dashboard.fragment.LOProfileTeamMemberFragment
import app.dashboard.fragment.LOProfileTeamMemberFragmentAdapter
import app.graphql.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one App_user object of GetTeamMemberQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AppUserLinkAdapter : Adapter<GetTeamMemberQuery.App_user> {
  private val RESPONSE_NAMES: List<String> = listOf("team_members")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeamMemberQuery.App_user {
    var _team_members: GetTeamMemberQuery.Team_members? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the team_members object in memory, which Team_members.fromJson needs
        // for its rewind. nullable() turns a JSON null into a null field without calling the
        // object adapter.
        0 -> _team_members = Team_members.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetTeamMemberQuery.App_user(
      team_members = _team_members
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeamMemberQuery.App_user) {
    writer.name("team_members")
    Team_members.obj(true).nullable().toJson(writer, customScalarAdapters, value.team_members)
  }

  object Team_members : Adapter<GetTeamMemberQuery.Team_members> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeamMemberQuery.Team_members {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A team_members object without __typename fails here with IllegalStateException, before the
      // fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns the reader to the start of the buffered object, so the fragment adapter sees every
      // key from the first one on, not just those after __typename.
      reader.rewind()
      val _lOProfileTeamMemberFragment = LOProfileTeamMemberFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetTeamMemberQuery.Team_members(
        __typename = ___typename!!,
        lOProfileTeamMemberFragment = _lOProfileTeamMemberFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeamMemberQuery.Team_members) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys go into the same open object right after __typename, so the output is
      // one flat object rather than a nested one.
      LOProfileTeamMemberFragmentAdapter.toJson(writer, customScalarAdapters, value.lOProfileTeamMemberFragment)
    }
  }
}
