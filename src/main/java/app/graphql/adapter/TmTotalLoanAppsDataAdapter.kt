/*
 * Parses and writes the TMTotalLoanAppsQuery response along the path team_member, then
 * user_loan_apps, then filteredTotal, with one adapter object per level. Reading goes top down:
 * each adapter reads its one key and hands the reader to the next adapter through
 * obj().nullable(), then builds its own object from what comes back. Writing mirrors this, so
 * every level writes its key even when the value is null.
 */
package app.graphql.adapter

import app.graphql.TMTotalLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of TMTotalLoanAppsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object TmTotalLoanAppsDataAdapter : Adapter<TMTotalLoanAppsQuery.Data> {
  /**
   * selectName returns a position in this list, so the when branches below must keep the same
   * order as these names.
   */
  private val RESPONSE_NAMES: List<String> = listOf("team_member")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMTotalLoanAppsQuery.Data {
    var _team_member: TMTotalLoanAppsQuery.Team_member? = null

    // Each pass reads one key, and any index other than 0 ends the loop. A repeated team_member
    // key overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _team_member = Team_member.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TMTotalLoanAppsQuery.Data(
      team_member = _team_member
    )
  }

  /**
   * Writes only a name and a value, so the caller must already have opened the enclosing JSON
   * object. For the nested levels, obj() opens and closes it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMTotalLoanAppsQuery.Data) {
    writer.name("team_member")
    Team_member.obj().nullable().toJson(writer, customScalarAdapters, value.team_member)
  }

  object Team_member : Adapter<TMTotalLoanAppsQuery.Team_member> {
    private val RESPONSE_NAMES: List<String> = listOf("user_loan_apps")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMTotalLoanAppsQuery.Team_member {
      var _user_loan_apps: TMTotalLoanAppsQuery.User_loan_apps? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_loan_apps = User_loan_apps.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TMTotalLoanAppsQuery.Team_member(
        user_loan_apps = _user_loan_apps
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMTotalLoanAppsQuery.Team_member) {
      writer.name("user_loan_apps")
      User_loan_apps.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_apps)
    }
  }

  object User_loan_apps : Adapter<TMTotalLoanAppsQuery.User_loan_apps> {
    private val RESPONSE_NAMES: List<String> = listOf("filteredTotal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMTotalLoanAppsQuery.User_loan_apps {
      // Stays null if filteredTotal never appears, and then the !! below throws
      // NullPointerException. A JSON null under the key fails earlier, inside IntAdapter.
      var _filteredTotal: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TMTotalLoanAppsQuery.User_loan_apps(
        filteredTotal = _filteredTotal!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMTotalLoanAppsQuery.User_loan_apps) {
      writer.name("filteredTotal")
      // The braces around this pair come from the obj() wrapper used by Team_member.
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
    }
  }
}
