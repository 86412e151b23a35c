/*
 * Decodes and encodes the loan object of GetPartnersThroughLoanQuery's response. The chain runs
 * Loan, then a nullable list of partners, then each partner's scalars and an optional user, then
 * an optional company, then the company's name. Each fromJson collects its fields in local
 * variables while selectName walks the keys, then builds the model, with !! enforcing the non-null
 * ones. toJson writes every key in RESPONSE_NAMES order, including nulls.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import graphql.GetPartnersThroughLoanQuery

/**
 * Reads and writes the loan object of GetPartnersThroughLoanQuery's response, one nested adapter per
 * selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanObjectAdapter : Adapter<GetPartnersThroughLoanQuery.Loan> {
  private val RESPONSE_NAMES: List<String> = listOf("partners")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersThroughLoanQuery.Loan {
    var _partners: List<GetPartnersThroughLoanQuery.Partner>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The partners list may be null, but its elements may not: a null entry fails inside
        // obj(), while [] gives an empty list.
        0 -> _partners = Partner.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetPartnersThroughLoanQuery.Loan(
      partners = _partners
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersThroughLoanQuery.Loan) {
    writer.name("partners")
    // A null partners list is written as partners: null.
    Partner.obj().list().nullable().toJson(writer, customScalarAdapters, value.partners)
  }

  object Partner : Adapter<GetPartnersThroughLoanQuery.Partner> {
    /**
     * The position of each name is the index that selectName returns, so this list and the when
     * branches below must stay in the same order. For example, "email" at index 7 maps to branch
     * 7.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersThroughLoanQuery.Partner {
      var _id: String? = null
      var _guid: String? = null
      var _full_name: String? = null
      var _profile_img_url: String? = null
      var _phone: String? = null
      var _unformatted_phone: String? = null
      var _unformatted_office_phone: String? = null
      var _email: String? = null
      var _user: GetPartnersThroughLoanQuery.User? = null

      // Keys can arrive in any order, since each matched key fills its own local variable. Keys
      // not listed are skipped, and -1 at the end of the object exits the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id and guid use StringAdapter, which does not accept JSON null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _full_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profile_img_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _unformatted_office_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // user is a nested object decoded by User below; nullable() lets user: null through.
          8 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the response has no id or guid key, the !! throws NullPointerException here, after all
      // other fields have been read.
      return GetPartnersThroughLoanQuery.Partner(
        id = _id!!,
        guid = _guid!!,
        full_name = _full_name,
        profile_img_url = _profile_img_url,
        phone = _phone,
        unformatted_phone = _unformatted_phone,
        unformatted_office_phone = _unformatted_office_phone,
        email = _email,
        user = _user
      )
    }

    /**
     * Writes all nine keys, with the nullable ones written as null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersThroughLoanQuery.Partner) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("full_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
      writer.name("profile_img_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_img_url)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
      writer.name("unformatted_office_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_office_phone)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<GetPartnersThroughLoanQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("company")

    /**
     * Reads the user's single company field and skips any other keys.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersThroughLoanQuery.User {
      var _company: GetPartnersThroughLoanQuery.Company? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // company may be missing or null, and either way it decodes to null.
          0 -> _company = Company.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPartnersThroughLoanQuery.User(
        company = _company
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersThroughLoanQuery.User) {
      writer.name("company")
      Company.obj().nullable().toJson(writer, customScalarAdapters, value.company)
    }
  }

  object Company : Adapter<GetPartnersThroughLoanQuery.Company> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    /**
     * company.name is the only field read and is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersThroughLoanQuery.Company {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Non-null string: a JSON null here fails inside StringAdapter.
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A company object without a name key fails on this !! with NullPointerException.
      return GetPartnersThroughLoanQuery.Company(
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersThroughLoanQuery.Company) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
