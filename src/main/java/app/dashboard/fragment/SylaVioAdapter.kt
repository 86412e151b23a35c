/*
 * Decodes and encodes one SylaVio loan object by routing each key to a scalar adapter, to the
 * adapter registered for the date-time custom scalar, or to a nested adapter object declared
 * inside SylaVioAdapter. Nested objects that carry a fragment (borrower, co_borrower,
 * user_loan_app and each agent's partner) go through adapters that read __typename, rewind, and
 * read the same object again with the fragment adapter; their callers wrap them in obj(true) so
 * the reader can be rewound. Loan milestones, their definitions and the agents use plain
 * field-by-field adapters. toJson writes every key in RESPONSE_NAMES order, nulls included.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the SylaVio fields of one loan. id, guid, allow_prequal and loan_milestones are
 * required; each partner is kept as the raw object the response holds.
 */
object SylaVioAdapter : Adapter<SylaVio> {
  /**
   * The position of each name is its case number in the when in fromJson; inserting or reordering
   * a name means renumbering those cases, or values land in the wrong locals.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "allow_credit_order", "allow_prequal", "allow_pre_approval", "allow_voa_order", "has_voa_order", "pending_voa_orders", "latest_loan_doc_upload", "loan_milestones", "borrower", "co_borrower", "loan_amount", "loan_type", "loan_program", "loan_purpose", "prequal_sent_date", "preapp_sent_date", "user_loan_app", "buyer_agent", "seller_agent", "partners")

  /**
   * Every local starts as null so that an absent key can be detected after the loop; only the
   * non-null constructor parameters are checked, through !! when the SylaVio is built.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio {
    var _id: String? = null
    var _guid: String? = null
    var _allow_credit_order: Boolean? = null
    var _allow_prequal: Boolean? = null
    var _allow_pre_approval: Boolean? = null
    var _allow_voa_order: Boolean? = null
    var _has_voa_order: Boolean? = null
    var _pending_voa_orders: Int? = null
    var _latest_loan_doc_upload: Date? = null
    var _loan_milestones: List<SylaVio.Loan_milestone>? = null
    var _borrower: SylaVio.Borrower? = null
    var _co_borrower: SylaVio.Co_borrower? = null
    var _loan_amount: Double? = null
    var _loan_type: String? = null
    var _loan_program: String? = null
    var _loan_purpose: String? = null
    var _prequal_sent_date: Date? = null
    var _preapp_sent_date: Date? = null
    var _user_loan_app: SylaVio.User_loan_app? = null
    var _buyer_agent: SylaVio.Buyer_agent? = null
    var _seller_agent: SylaVio.Seller_agent? = null
    var _partners: List<Any?>? = null

    // selectName returns -1 once the object has no more names, and the else branch turns that into
    // the loop exit; a key repeated in the response overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _allow_credit_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // allow_prequal is the only flag read with the non-null BooleanAdapter; the other allow_
        // and has_ flags use nullable adapters and may stay null.
        3 -> _allow_prequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _allow_pre_approval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _allow_voa_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _has_voa_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> _pending_voa_orders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up by the date-time scalar type on every read, so the
        // registered adapter decides how the string becomes a Date, and nullable() passes a JSON
        // null through as null.
        8 -> _latest_loan_doc_upload = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        // loan_milestones is a list of objects with no nullable() at either level, so a null list
        // or element is not mapped to null, and an absent key fails at the !! below.
        9 -> _loan_milestones = Loan_milestoneAdapter.obj().list().fromJson(reader, customScalarAdapters)
        // obj(true) buffers the borrower object so BorrowerAdapter can rewind after it finds
        // __typename; a plain obj() would hand it a streaming reader instead of that buffered one.
        10 -> _borrower = BorrowerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Co_borrower is read with the same BorrowerOverview fragment as borrower, but into its
        // own type.
        11 -> _co_borrower = Co_borrowerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        12 -> _loan_amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        13 -> _loan_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> _loan_program = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> _loan_purpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        16 -> _prequal_sent_date = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        17 -> _preapp_sent_date = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        18 -> _user_loan_app = User_loan_appAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Agents hold no fragment themselves, so a plain obj() is enough here; buffering happens
        // one level down, for their partner.
        19 -> _buyer_agent = Buyer_agentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        20 -> _seller_agent = Seller_agentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Each element goes through NullableAnyAdapter, so null elements and any JSON shape are
        // kept, and the whole list may also be null.
        21 -> _partners = NullableAnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws NullPointerException when its key never appeared, so a partial object never
    // becomes a SylaVio; for example, a response lacking guid fails here even though id was read.
    return SylaVio(
      id = _id!!,
      guid = _guid!!,
      allow_credit_order = _allow_credit_order,
      allow_prequal = _allow_prequal!!,
      allow_pre_approval = _allow_pre_approval,
      allow_voa_order = _allow_voa_order,
      has_voa_order = _has_voa_order,
      pending_voa_orders = _pending_voa_orders,
      latest_loan_doc_upload = _latest_loan_doc_upload,
      loan_milestones = _loan_milestones!!,
      borrower = _borrower,
      co_borrower = _co_borrower,
      loan_amount = _loan_amount,
      loan_type = _loan_type,
      loan_program = _loan_program,
      loan_purpose = _loan_purpose,
      prequal_sent_date = _prequal_sent_date,
      preapp_sent_date = _preapp_sent_date,
      user_loan_app = _user_loan_app,
      buyer_agent = _buyer_agent,
      seller_agent = _seller_agent,
      partners = _partners
    )
  }

  /**
   * Writes names and values only, into an object the caller has already begun, for example through
   * obj(); keys come out in RESPONSE_NAMES order, and null fields are written as JSON null rather
   * than left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("allow_credit_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_credit_order)
    writer.name("allow_prequal")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_prequal)
    writer.name("allow_pre_approval")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_pre_approval)
    writer.name("allow_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_voa_order)
    writer.name("has_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.has_voa_order)
    writer.name("pending_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pending_voa_orders)
    writer.name("latest_loan_doc_upload")
    // Writing uses the same registered date-time adapter as reading, so the string form of each
    // Date depends on that adapter.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.latest_loan_doc_upload)
    writer.name("loan_milestones")
    Loan_milestoneAdapter.obj().list().toJson(writer, customScalarAdapters, value.loan_milestones)
    writer.name("borrower")
    // The borrower's fragment fields are written flat into the same object after __typename, which
    // is the layout that the rewind in BorrowerAdapter expects when the object is read back.
    BorrowerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    Co_borrowerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.co_borrower)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loan_amount)
    writer.name("loan_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_type)
    writer.name("loan_program")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_program)
    writer.name("loan_purpose")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_purpose)
    writer.name("prequal_sent_date")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.prequal_sent_date)
    writer.name("preapp_sent_date")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.preapp_sent_date)
    writer.name("user_loan_app")
    User_loan_appAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
    writer.name("buyer_agent")
    Buyer_agentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.buyer_agent)
    writer.name("seller_agent")
    Seller_agentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.seller_agent)
    writer.name("partners")
    NullableAnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.partners)
  }

  /**
   * Reads one milestone; isCurrentMilestone is required, and a milestone without it fails at the
   * !!, while loan_milestone_definition may be absent or null.
   */
  object Loan_milestoneAdapter : Adapter<SylaVio.Loan_milestone> {
    private val RESPONSE_NAMES: List<String> = listOf("isCurrentMilestone", "loan_milestone_definition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Loan_milestone {
      var _isCurrentMilestone: Boolean? = null
      var _loan_milestone_definition: SylaVio.Loan_milestone_definition? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isCurrentMilestone = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loan_milestone_definition = Loan_milestone_definitionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"isCurrentMilestone":true} with no definition key yields
      // Loan_milestone(true, null).
      return SylaVio.Loan_milestone(
        isCurrentMilestone = _isCurrentMilestone!!,
        loan_milestone_definition = _loan_milestone_definition
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Loan_milestone) {
      writer.name("isCurrentMilestone")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrentMilestone)
      writer.name("loan_milestone_definition")
      Loan_milestone_definitionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan_milestone_definition)
    }
  }

  /**
   * Every field is nullable, so an empty definition object reads as a definition whose name is
   * null.
   */
  object Loan_milestone_definitionAdapter : Adapter<SylaVio.Loan_milestone_definition> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Loan_milestone_definition {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SylaVio.Loan_milestone_definition(
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Loan_milestone_definition) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Wraps the BorrowerOverview fragment for the borrower key; fromJson needs a rewindable reader,
   * which the obj(true) at the call site supplies.
   */
  object BorrowerAdapter : Adapter<SylaVio.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Borrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when the object carried no
      // __typename, before any fragment parsing starts.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinding returns the reader to the start of the borrower object, so
      // BorrowerOverviewAdapter reads it again from its first key.
      reader.rewind()
      val _borrowerOverview = BorrowerOverviewAdapter.fromJson(reader, customScalarAdapters)

      return SylaVio.Borrower(__typename = ___typename, borrowerOverview = _borrowerOverview)
    }

    /**
     * Writes __typename first and then lets the fragment adapter add its own names to the same
     * open object, producing one flat object rather than a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BorrowerOverviewAdapter.toJson(writer, customScalarAdapters, value.borrowerOverview)
    }
  }

  /**
   * Follows the same __typename, rewind and BorrowerOverviewAdapter steps as BorrowerAdapter, and
   * differs only in the type it builds.
   */
  object Co_borrowerAdapter : Adapter<SylaVio.Co_borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Co_borrower {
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

      // As in BorrowerAdapter, the rewind depends on the buffered reader from obj(true) in the
      // parent.
      reader.rewind()
      val _borrowerOverview = BorrowerOverviewAdapter.fromJson(reader, customScalarAdapters)

      return SylaVio.Co_borrower(__typename = ___typename, borrowerOverview = _borrowerOverview)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Co_borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BorrowerOverviewAdapter.toJson(writer, customScalarAdapters, value.borrowerOverview)
    }
  }

  /**
   * Reads __typename, rewinds and hands the user_loan_app object to LoanAppOverviewAdapter; the
   * parent wraps it in obj(true) so the rewind works.
   */
  object User_loan_appAdapter : Adapter<SylaVio.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.User_loan_app {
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

      reader.rewind()
      val _loanAppOverview = LoanAppOverviewAdapter.fromJson(reader, customScalarAdapters)

      return SylaVio.User_loan_app(__typename = ___typename, loanAppOverview = _loanAppOverview)
    }

    /**
     * The fragment fields follow __typename in the same object, matching what fromJson reads back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.User_loan_app) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanAppOverviewAdapter.toJson(writer, customScalarAdapters, value.loanAppOverview)
    }
  }

  /**
   * Holds only the partner key; the partner goes through obj(true) because PartnerAdapter rewinds
   * its reader.
   */
  object Buyer_agentAdapter : Adapter<SylaVio.Buyer_agent> {
    private val RESPONSE_NAMES: List<String> = listOf("partner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Buyer_agent {
      var _partner: SylaVio.Partner? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _partner = PartnerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SylaVio.Buyer_agent(
        partner = _partner
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Buyer_agent) {
      writer.name("partner")
      PartnerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
    }
  }

  /**
   * Builds a Partner from __typename plus the SylaVioPartnerFragment fields of the same object,
   * read in a second pass after the rewind.
   */
  object PartnerAdapter : Adapter<SylaVio.Partner> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Partner {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename the check throws IllegalStateException, so the fragment is never read.
      check(___typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      val _sylaVioPartnerFragment = SylaVioPartnerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return SylaVio.Partner(__typename = ___typename, sylaVioPartnerFragment = _sylaVioPartnerFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Partner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SylaVioPartnerFragmentAdapter.toJson(writer, customScalarAdapters, value.sylaVioPartnerFragment)
    }
  }

  /**
   * Handles seller_agent the same way Buyer_agentAdapter handles buyer_agent, but holds a Partner1
   * instead of a Partner.
   */
  object Seller_agentAdapter : Adapter<SylaVio.Seller_agent> {
    private val RESPONSE_NAMES: List<String> = listOf("partner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Seller_agent {
      var _partner: SylaVio.Partner1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _partner = Partner1Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SylaVio.Seller_agent(
        partner = _partner
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Seller_agent) {
      writer.name("partner")
      Partner1Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
    }
  }

  /**
   * Takes the same steps as PartnerAdapter and uses the same SylaVioPartnerFragmentAdapter,
   * differing only in building a Partner1.
   */
  object Partner1Adapter : Adapter<SylaVio.Partner1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Partner1 {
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

      reader.rewind()
      val _sylaVioPartnerFragment = SylaVioPartnerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return SylaVio.Partner1(__typename = ___typename, sylaVioPartnerFragment = _sylaVioPartnerFragment)
    }

    /**
     * Writes the same flat layout as PartnerAdapter.toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Partner1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SylaVioPartnerFragmentAdapter.toJson(writer, customScalarAdapters, value.sylaVioPartnerFragment)
    }
  }
}
