/*
 * Converts between the JSON of one loan borrower and LoanBorrowerDto, in both directions. fromJson
 * matches keys against RESPONSE_NAMES and fills locals until selectName gives an index outside the
 * list, then requires id and guid. app_user is handed to AppUserLinkAdapter, which reads
 * __typename, rewinds the buffered object and decodes the rest through LoanAppUserFragmentAdapter.
 * toJson writes the keys in list order without opening or closing the object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the LoanBorrowerFragment fields of one borrower. id and guid are required.
 */
object LoanBorrowerDtoAdapter : Adapter<LoanBorrowerDto> {
  /**
   * Three keys map to differently named properties: main_phone to phone, app_user to appUserLink
   * and guid to loanBorrowerGuid, at indexes 3, 9 and 10.
   */
  private val RESPONSE_NAMES: List<String> = listOf("first_name", "last_name", "id", "main_phone", "home_phone", "cell_phone", "work_phone", "email", "econsent_status", "app_user", "guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanBorrowerDto {
    var _firstName: String? = null
    var _lastName: String? = null
    var _id: String? = null
    var _phone: String? = null
    var _homePhone: String? = null
    var _cellPhone: String? = null
    var _workPhone: String? = null
    var _email: String? = null
    var _econsentStatus: String? = null
    var _appUserLink: LoanBorrowerDto.AppUserLink? = null
    var _loanBorrowerGuid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _econsentStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the app_user object so AppUserLinkAdapter can rewind it. A JSON null
        // gives a null appUserLink.
        9 -> _appUserLink = AppUserLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        10 -> _loanBorrowerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws NullPointerException when id or guid never appeared; both are also read with the
    // non-null StringAdapter.
    return LoanBorrowerDto(
      firstName = _firstName,
      lastName = _lastName,
      id = _id!!,
      phone = _phone,
      homePhone = _homePhone,
      cellPhone = _cellPhone,
      workPhone = _workPhone,
      email = _email,
      econsentStatus = _econsentStatus,
      appUserLink = _appUserLink,
      loanBorrowerGuid = _loanBorrowerGuid!!
    )
  }

  /**
   * Like LoanAppUserFragmentAdapter.toJson, this writes only names and values, and nulls are
   * written rather than skipped.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanBorrowerDto) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("main_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("home_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
    writer.name("work_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("econsent_status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.econsentStatus)
    writer.name("app_user")
    AppUserLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.appUserLink)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanBorrowerGuid)
  }

  /**
   * Treats an app user as one object carrying __typename alongside all LoanAppUserFragment keys.
   */
  object AppUserLinkAdapter : Adapter<LoanBorrowerDto.AppUserLink> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanBorrowerDto.AppUserLink {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails with IllegalStateException before any app-user field is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the buffered object so LoanAppUserFragmentAdapter reads every key,
      // including id and guid, whose absence makes that adapter throw.
      reader.rewind()
      val _appUser = LoanAppUserFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanBorrowerDto.AppUserLink(__typename = ___typename, appUser = _appUser)
    }

    /**
     * Puts __typename first, then the app-user fields in the same object: the flat shape fromJson
     * expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanBorrowerDto.AppUserLink) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanAppUserFragmentAdapter.toJson(writer, customScalarAdapters, value.appUser)
    }
  }
}
