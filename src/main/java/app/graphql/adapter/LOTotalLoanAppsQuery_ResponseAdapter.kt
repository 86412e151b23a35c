/*
 * Decodes a three-level nested response into LOTotalLoanAppsQuery.Data and writes it back in the
 * same shape: servicer_profile holds user_loan_apps, which holds filteredTotal. Each level loops
 * over selectName with its own one-key list and builds its object. The first two levels hand the
 * next level to its adapter, wrapped in obj() and nullable(), so a null at either outer level
 * stops the descent with that field null. Only filteredTotal, the innermost value, is required.
 */
package app.graphql.adapter

import app.graphql.LOTotalLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LOTotalLoanAppsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LOTotalLoanAppsQuery_ResponseAdapter : Adapter<LOTotalLoanAppsQuery.Data> {
  /**
   * Index 0 of this list is the branch taken in fromJson, so adding a key here means adding a
   * matching branch there.
   */
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LOTotalLoanAppsQuery.Data {
    var _servicer_profile: LOTotalLoanAppsQuery.Servicer_profile? = null

    // selectName skips keys that are not in RESPONSE_NAMES and returns -1 once the object has no
    // more names, which ends the loop at the object's end; a key seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() consumes the braces around servicer_profile, and nullable() turns a JSON null into
        // a null field instead of an error; a missing key also leaves the field null.
        0 -> _servicer_profile = Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LOTotalLoanAppsQuery.Data(
      servicer_profile = _servicer_profile
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LOTotalLoanAppsQuery.Data) {
    // Writes a name without opening an object, so the caller must already have opened the
    // enclosing one; a null profile is written as an explicit null rather than left out.
    writer.name("servicer_profile")
    Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
  }

  object Servicer_profile : Adapter<LOTotalLoanAppsQuery.Servicer_profile> {
    private val RESPONSE_NAMES: List<String> = listOf("user_loan_apps")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LOTotalLoanAppsQuery.Servicer_profile {
      var _user_loan_apps: LOTotalLoanAppsQuery.User_loan_apps? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_loan_apps = User_loan_apps.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LOTotalLoanAppsQuery.Servicer_profile(
        user_loan_apps = _user_loan_apps
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LOTotalLoanAppsQuery.Servicer_profile) {
      writer.name("user_loan_apps")
      User_loan_apps.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_apps)
    }
  }

  object User_loan_apps : Adapter<LOTotalLoanAppsQuery.User_loan_apps> {
    private val RESPONSE_NAMES: List<String> = listOf("filteredTotal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LOTotalLoanAppsQuery.User_loan_apps {
      var _filteredTotal: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter reads a JSON number, so {"filteredTotal": 42} gives 42.
          0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without filteredTotal leaves the local null, and !! throws NullPointerException
      // here; this is the only place in the file where a missing value fails the decode.
      return LOTotalLoanAppsQuery.User_loan_apps(
        filteredTotal = _filteredTotal!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LOTotalLoanAppsQuery.User_loan_apps) {
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
    }
  }
}
