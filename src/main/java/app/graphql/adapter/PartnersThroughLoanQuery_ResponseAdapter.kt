/*
 * Maps the PartnersThroughLoanQuery response between JSON and Kotlin objects along the chain Data
 * → loan → partners list → user → company, with each level in its own nested adapter. Each
 * fromJson gathers fields into nullable locals as selectName finds them, so key order in the input
 * does not matter. It then builds the object, asserting the non-null fields with !!. Each toJson
 * writes every field, null or not, in the order of its name list. Parent adapters wrap their
 * children with obj() and nullable(), which handle the braces and JSON null.
 */
package app.graphql.adapter

import app.graphql.PartnersThroughLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of PartnersThroughLoanQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PartnersThroughLoanQuery_ResponseAdapter : Adapter<PartnersThroughLoanQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersThroughLoanQuery.Data {
    var _loan: PartnersThroughLoanQuery.Loan? = null

    // selectName returns the index of a key from RESPONSE_NAMES. Any other result falls to else
    // and ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or absent loan gives Data(loan = null) rather than an error.
        0 -> _loan = Loan.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PartnersThroughLoanQuery.Data(
      loan = _loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersThroughLoanQuery.Data) {
    writer.name("loan")
    Loan.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  object Loan : Adapter<PartnersThroughLoanQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("partners")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersThroughLoanQuery.Loan {
      var _partners: List<PartnersThroughLoanQuery.Partner>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // partners may be null as a whole, but each element must be a non-null object; a null
          // entry makes the read fail.
          0 -> _partners = Partner.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PartnersThroughLoanQuery.Loan(
        partners = _partners
      )
    }

    /**
     * Passes null through when partners is null. Otherwise it writes a JSON array with one object
     * per partner, in list order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersThroughLoanQuery.Loan) {
      writer.name("partners")
      Partner.obj().list().nullable().toJson(writer, customScalarAdapters, value.partners)
    }
  }

  object Partner : Adapter<PartnersThroughLoanQuery.Partner> {
    /**
     * Each position here pairs with the when branch of the same number, for example id is 0 and
     * user is 8. The JSON keys are snake_case while the Kotlin fields are camelCase, so full_name
     * fills fullName.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersThroughLoanQuery.Partner {
      var _id: String? = null
      var _guid: String? = null
      var _fullName: String? = null
      var _profileImgUrl: String? = null
      var _phone: String? = null
      var _unformattedPhone: String? = null
      var _unformattedOfficePhone: String? = null
      var _email: String? = null
      var _user: PartnersThroughLoanQuery.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id and guid use StringAdapter, so a JSON null for either fails at once. The other
          // strings use NullableStringAdapter and accept null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _unformattedOfficePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id and guid are asserted. If either key never appeared, !! throws
      // NullPointerException and the whole partners list fails to read.
      return PartnersThroughLoanQuery.Partner(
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

    /**
     * Writes all nine keys every time, with explicit nulls for unset optional values, so the
     * output object always has the same shape.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersThroughLoanQuery.Partner) {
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
      // user is written either as null or as a nested object holding company.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<PartnersThroughLoanQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("company")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersThroughLoanQuery.User {
      var _company: PartnersThroughLoanQuery.Company? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // company may be null, but when it is present its name is required.
          0 -> _company = Company.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PartnersThroughLoanQuery.User(
        company = _company
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersThroughLoanQuery.User) {
      writer.name("company")
      Company.obj().nullable().toJson(writer, customScalarAdapters, value.company)
    }
  }

  object Company : Adapter<PartnersThroughLoanQuery.Company> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersThroughLoanQuery.Company {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A company object without name throws NullPointerException here, which also fails the
      // enclosing user and partner.
      return PartnersThroughLoanQuery.Company(
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersThroughLoanQuery.Company) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
