/*
 * Reads and writes the partners-for-loan response as a tree of adapters. Data holds an optional
 * loan; Loan holds buyer and seller agents and a partner list; each Partner may hold a User, and
 * each User may hold a Company. Buyer_agent and Seller_agent share one pattern: they read
 * __typename, then rewind and read the same object into a LoanAgent fragment, which is why Loan
 * wraps them with obj(true). Partner, User and Company read each field once and need no buffering.
 * A missing required field anywhere, such as a partner's id or a company's name, makes the whole
 * Data read fail.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanAgent
import app.dashboard.fragment.LoanAgentAdapter
import app.graphql.GetPartnersForLoanQuery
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
 * Reads and writes the response data of GetPartnersForLoanQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PartnersForLoanDataAdapter : Adapter<GetPartnersForLoanQuery.Data> {
  /**
   * A response object without loan yields Data(loan = null).
   */
  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Data {
    var _loan: GetPartnersForLoanQuery.Loan? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loan = Loan.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetPartnersForLoanQuery.Data(
      loan = _loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Data) {
    writer.name("loan")
    Loan.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  object Loan : Adapter<GetPartnersForLoanQuery.Loan> {
    /**
     * Positions 0, 1 and 2 match the when branches in fromJson, so the list order cannot change on
     * its own.
     */
    private val RESPONSE_NAMES: List<String> = listOf("buyer_agent", "seller_agent", "partners")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Loan {
      var _buyer_agent: GetPartnersForLoanQuery.Buyer_agent? = null
      var _seller_agent: GetPartnersForLoanQuery.Seller_agent? = null
      var _partners: List<GetPartnersForLoanQuery.Partner>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the agent object so that Buyer_agent.fromJson can rewind and reread
          // it; nullable() maps a JSON null straight to null.
          0 -> _buyer_agent = Buyer_agent.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _seller_agent = Seller_agent.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Partners are not buffered, since Partner.fromJson reads each field once. The list may
          // be null, but its items may not.
          2 -> _partners = Partner.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are nullable, so an empty loan object gives a Loan with every field null.
      return GetPartnersForLoanQuery.Loan(
        buyer_agent = _buyer_agent,
        seller_agent = _seller_agent,
        partners = _partners
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Loan) {
      writer.name("buyer_agent")
      // Writes JSON null when there is no buyer agent, rather than leaving the key out.
      Buyer_agent.obj(true).nullable().toJson(writer, customScalarAdapters, value.buyer_agent)
      writer.name("seller_agent")
      Seller_agent.obj(true).nullable().toJson(writer, customScalarAdapters, value.seller_agent)
      writer.name("partners")
      Partner.obj().list().nullable().toJson(writer, customScalarAdapters, value.partners)
    }
  }

  object Buyer_agent : Adapter<GetPartnersForLoanQuery.Buyer_agent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Buyer_agent {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The agent must carry __typename; without it this throws IllegalStateException and the
      // fragment is never read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the buffered agent object so that LoanAgentAdapter reads it from
      // its first field.
      reader.rewind()
      val _loanAgent = LoanAgentAdapter.fromJson(reader, customScalarAdapters)

      return GetPartnersForLoanQuery.Buyer_agent(
        __typename = ___typename!!,
        loanAgent = _loanAgent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Buyer_agent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // LoanAgentAdapter writes its fields into the object that the obj(true) wrapper opened,
      // straight after __typename.
      LoanAgentAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
    }
  }

  /**
   * Mirrors Buyer_agent line for line and differs only in the model type it builds.
   */
  object Seller_agent : Adapter<GetPartnersForLoanQuery.Seller_agent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Seller_agent {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      // Relies on the buffered reader from obj(true) in Loan to go back over the object.
      reader.rewind()
      val _loanAgent = LoanAgentAdapter.fromJson(reader, customScalarAdapters)

      return GetPartnersForLoanQuery.Seller_agent(
        __typename = ___typename!!,
        loanAgent = _loanAgent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Seller_agent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanAgentAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
    }
  }

  object Partner : Adapter<GetPartnersForLoanQuery.Partner> {
    /**
     * Nine names in a fixed order that the when branches below depend on; index 8 is the nested
     * user, and all the others are strings.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Partner {
      var _id: String? = null
      var _guid: String? = null
      var _full_name: String? = null
      var _profile_img_url: String? = null
      var _phone: String? = null
      var _unformatted_phone: String? = null
      var _unformatted_office_phone: String? = null
      var _email: String? = null
      var _user: GetPartnersForLoanQuery.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id and guid use StringAdapter, while the six other strings use NullableStringAdapter,
          // so only id and guid must be non-null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _full_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profile_img_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _unformatted_office_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A partner object lacking id or guid throws NullPointerException at the !!. For example,
      // {"guid": "g1"} fails even though guid is set, while {"id": "1", "guid": "g1"} yields a
      // Partner with every other field null.
      return GetPartnersForLoanQuery.Partner(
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Partner) {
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
      // A null user is written as JSON null.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<GetPartnersForLoanQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("company")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.User {
      var _company: GetPartnersForLoanQuery.Company? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // company may be null or absent; either way the User is built with company = null.
          0 -> _company = Company.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPartnersForLoanQuery.User(
        company = _company
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.User) {
      writer.name("company")
      Company.obj().nullable().toJson(writer, customScalarAdapters, value.company)
    }
  }

  object Company : Adapter<GetPartnersForLoanQuery.Company> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Company {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string adapter, so the name must be a string value.
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // name is required: a company object without it throws NullPointerException here, which
      // fails the enclosing partner and the whole Data read. A null company never reaches this
      // adapter, because nullable() in User handles it first.
      return GetPartnersForLoanQuery.Company(
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Company) {
      writer.name("name")
      // Always writes a string, since name cannot be null.
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
