/*
 * Maps one loan borrower object to BorrowerOverview and back. The nested app_user object goes
 * through AppUserAdapter, wrapped so that a JSON null user gives a null appUser. Every field is
 * optional, so missing keys leave nulls rather than failing.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the BorrowerOverview fields of one loan borrower.
 */
object BorrowerOverviewAdapter : Adapter<BorrowerOverview> {
  /**
   * Index order for fromJson: 0 app_user, 1 full_name, 2 co_borrower.
   */
  private val RESPONSE_NAMES: List<String> = listOf("app_user", "full_name", "co_borrower")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerOverview {
    var _appUser: BorrowerOverview.AppUser? = null
    var _fullName: String? = null
    var _coBorrower: Boolean? = null

    // Loops until no listed key remains. Unlisted keys are passed over, and a repeated key keeps
    // its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested object around AppUserAdapter, which then reads only
        // inside it.
        0 -> _appUser = AppUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _coBorrower = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BorrowerOverview(
      appUser = _appUser,
      fullName = _fullName,
      coBorrower = _coBorrower
    )
  }

  /**
   * Writes all three keys into an object the caller has already begun, with null for null fields.
   * app_user is written as a nested object through the same wrapped adapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerOverview) {
    writer.name("app_user")
    AppUserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    writer.name("co_borrower")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.coBorrower)
  }

  object AppUserAdapter : Adapter<BorrowerOverview.AppUser> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "id", "guid")

    /**
     * Reads name, id and guid as nullable strings, so an empty app_user object gives an AppUser
     * with all three null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerOverview.AppUser {
      var _name: String? = null
      var _id: String? = null
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BorrowerOverview.AppUser(
        name = _name,
        id = _id,
        guid = _guid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerOverview.AppUser) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
