/*
 * Converts between a JSON object and LoanAgent across several nested levels: the agent, its
 * partner account, that account's user, and the user's company. Each level has its own adapter,
 * wrapped by obj().nullable(). The JSON key partner is stored in the LoanAgent property named
 * user, and the partner's own user key fills Partner.user, so property names do not follow the
 * keys one to one. The required keys are id on the agent, id and guid on the partner, and name on
 * the company. A missing one makes !! throw when its level is built, which fails the whole read.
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
 * Reads and writes the loanAgent fields of a LoanPartner object; the partner account is read from
 * the "partner" key into user. id is required.
 */
object LoanAgentAdapter : Adapter<LoanAgent> {
  /**
   * The index order matches the branches of fromJson. full_name is snake_case in JSON but becomes
   * fullName in the data class.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "full_name", "partner")

  /**
   * Unknown keys are skipped inside selectName, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAgent {
    var _id: String? = null
    var _fullName: String? = null
    var _user: LoanAgent.Partner? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The partner key feeds the user property. obj() handles the braces and nullable() a JSON
        // null.
        2 -> _user = PartnerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id is required here; a null or missing partner leaves user null.
    return LoanAgent(
      id = _id!!,
      fullName = _fullName,
      user = _user
    )
  }

  /**
   * Writes the user property back under the partner key, so the output uses the same keys that
   * fromJson reads.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAgent) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    writer.name("partner")
    PartnerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }

  /**
   * Adapter for the object under the partner key.
   */
  object PartnerAdapter : Adapter<LoanAgent.Partner> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAgent.Partner {
      var _id: String? = null
      var _guid: String? = null
      var _fullName: String? = null
      var _profileImgUrl: String? = null
      var _phone: String? = null
      var _unformattedPhone: String? = null
      var _unformattedOfficePhone: String? = null
      var _email: String? = null
      var _user: LoanAgent.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id and guid both use the non-null StringAdapter; the other strings may be null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _unformattedOfficePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _user = UserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both id!! and guid!! throw NullPointerException if their key was absent, and that failure
      // ends the LoanAgent read as well.
      return LoanAgent.Partner(
        id = _id!!,
        guid = _guid!!,
        fullName = _fullName,
        profileImgUrl = _profileImgUrl,
        phone = _phone,
        unformattedPhone = _unformattedPhone,
        unformattedOfficePhone = _unformattedOfficePhone,
        email = _email,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAgent.Partner) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("full_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("profile_img_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
      writer.name("unformatted_office_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedOfficePhone)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("user")
      UserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Adapter for the partner's user object, which carries only the company.
   */
  object UserAdapter : Adapter<LoanAgent.User> {
    private val RESPONSE_NAMES: List<String> = listOf("company")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAgent.User {
      var _company: LoanAgent.Company? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing company leaves company null. Only a company object that is present
          // must contain a name.
          0 -> _company = CompanyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAgent.User(
        company = _company
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAgent.User) {
      writer.name("company")
      CompanyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.company)
    }
  }

  /**
   * Adapter for the company object, whose single key, name, is required.
   */
  object CompanyAdapter : Adapter<LoanAgent.Company> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAgent.Company {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A company object without a name key throws here, because name!! finds null.
      return LoanAgent.Company(
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAgent.Company) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
