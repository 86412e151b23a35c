/*
 * Converts between the JSON of one app-user object and LoanAppUserFragment, in both directions.
 * fromJson walks the keys of the current object with selectName against RESPONSE_NAMES and hands
 * each value to the adapter for its type. Nested objects and lists go to the nested adapters below
 * through obj(), list() and nullable() wrappers. toJson writes every key in a fixed order, nulls
 * included, but never opens or closes the object itself, so the caller or an obj() wrapper must.
 * Loan milestones and the loan property are read in two passes over a buffered object: first
 * __typename, then a rewind and a fragment adapter.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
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
 * Reads and writes the LoanAppUserFragment fields of one object, id and guid required.
 * Properties are the camelCase of the response keys.
 */
object LoanAppUserFragmentAdapter : Adapter<LoanAppUserFragment> {
  /**
   * A name's position in this list is the index selectName returns and the when branch that
   * handles it. A key added here therefore needs a branch with the same number; for example,
   * "loans" sits at 10 and is read by branch 10. These are the JSON keys, which differ from the
   * camelCase properties.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "first_name", "last_name", "unformatted_phone", "allow_loan_app_access", "last_activity_at", "default_loan_guid", "user_loan_apps", "servicer_profile", "loans", "loan_borrower", "partner", "user")

  /**
   * Keys may arrive in any order. Each one fills its local, a repeated key overwrites the earlier
   * value, and a key that never appears leaves its local null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment {
    var _id: String? = null
    var _guid: String? = null
    var _firstName: String? = null
    var _lastName: String? = null
    var _unformattedPhone: String? = null
    var _allowLoanAppAccess: Boolean? = null
    var _lastActivityAt: Date? = null
    var _defaultLoanGuid: String? = null
    var _userLoanApps: List<LoanAppUserFragment.UserLoanApp>? = null
    var _servicerProfile: LoanAppUserFragment.ServicerProfile? = null
    var _loans: List<LoanAppUserFragment.Loan>? = null
    var _loanBorrower: LoanAppUserFragment.LoanBorrower? = null
    var _partner: LoanAppUserFragment.Partner? = null
    var _user: LoanAppUserFragment.User? = null

    // Runs until selectName gives an index outside 0..13, which the else branch turns into the
    // exit.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // id and guid go through StringAdapter, the non-null adapter, unlike every other field in
        // this object.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _allowLoanAppAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Dates use the adapter that customScalarAdapters holds for the type Iso8601DateTimeTypes
        // names, and nullable() lets a JSON null through as a Kotlin null. The same lookup is
        // repeated for every Date field in this file, in both directions.
        6 -> _lastActivityAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        7 -> _defaultLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads one JSON object with UserLoanAppAdapter, list() repeats that over the array,
        // and nullable() accepts a null array. An empty array gives an empty list.
        8 -> _userLoanApps = UserLoanAppAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> _servicerProfile = ServicerProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> _loans = LoanAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        11 -> _loanBorrower = LoanBorrowerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        12 -> _partner = PartnerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        13 -> _user = UserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If id or guid never appeared, the !! throws NullPointerException here, after the object's
    // keys have been read. No other missing key fails.
    return LoanAppUserFragment(
      id = _id!!,
      guid = _guid!!,
      firstName = _firstName,
      lastName = _lastName,
      unformattedPhone = _unformattedPhone,
      allowLoanAppAccess = _allowLoanAppAccess,
      lastActivityAt = _lastActivityAt,
      defaultLoanGuid = _defaultLoanGuid,
      userLoanApps = _userLoanApps,
      servicerProfile = _servicerProfile,
      loans = _loans,
      loanBorrower = _loanBorrower,
      partner = _partner,
      user = _user
    )
  }

  /**
   * Writes names and values only; the enclosing object's begin and end come from outside. This
   * lets AppUserLinkAdapter in LoanBorrowerDtoAdapter write these fields after its own __typename
   * within one object. Keys go out in the RESPONSE_NAMES order, and null properties are written as
   * JSON null rather than skipped.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("allow_loan_app_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.name("last_activity_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.lastActivityAt)
    writer.name("default_loan_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultLoanGuid)
    writer.name("user_loan_apps")
    // Mirrors the reader chain: a null list writes null, otherwise an array with one object per
    // element.
    UserLoanAppAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.userLoanApps)
    writer.name("servicer_profile")
    ServicerProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    writer.name("loans")
    LoanAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.loans)
    writer.name("loan_borrower")
    LoanBorrowerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanBorrower)
    writer.name("partner")
    PartnerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
    writer.name("user")
    UserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }

  /**
   * Reads one entry of user_loan_apps. Every field is nullable, so a missing or null key only
   * leaves that property null and nothing here throws on absence.
   */
  object UserLoanAppAdapter : Adapter<LoanAppUserFragment.UserLoanApp> {
    /**
     * Indexes 0..8 match the when branches in fromJson. created_at_index and the two phase counts
     * are the only Int fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("guid", "loan_id", "submitted", "submitted_at", "created_at", "created_at_index", "updated_at", "total_phases", "phases_complete")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.UserLoanApp {
      var _guid: String? = null
      var _loanId: String? = null
      var _submitted: Boolean? = null
      var _submittedAt: Date? = null
      var _createdAt: Date? = null
      var _createdAtIndex: Int? = null
      var _updatedAt: Date? = null
      var _totalPhases: Int? = null
      var _phasesComplete: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loanId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _submittedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          4 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          5 -> _createdAtIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          7 -> _totalPhases = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _phasesComplete = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppUserFragment.UserLoanApp(
        guid = _guid,
        loanId = _loanId,
        submitted = _submitted,
        submittedAt = _submittedAt,
        createdAt = _createdAt,
        createdAtIndex = _createdAtIndex,
        updatedAt = _updatedAt,
        totalPhases = _totalPhases,
        phasesComplete = _phasesComplete
      )
    }

    /**
     * The same contract as the outer toJson: the obj() wrapper around this adapter opens and
     * closes each object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.UserLoanApp) {
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("loan_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanId)
      writer.name("submitted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
      writer.name("submitted_at")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.submittedAt)
      writer.name("created_at")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("created_at_index")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.createdAtIndex)
      writer.name("updated_at")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("total_phases")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPhases)
      writer.name("phases_complete")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.phasesComplete)
    }
  }

  /**
   * A servicer_profile of {} gives ServicerProfile(guid = null). A JSON null for the whole key
   * gives a null servicerProfile through nullable() in the outer reader.
   */
  object ServicerProfileAdapter : Adapter<LoanAppUserFragment.ServicerProfile> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.ServicerProfile {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppUserFragment.ServicerProfile(
        guid = _guid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.ServicerProfile) {
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }

  /**
   * Handles one milestone object in two passes. It needs a reader that can rewind, which is why
   * LoanAdapter wraps it with obj(true) rather than obj().
   */
  object LoanMilestoneAdapter : Adapter<LoanAppUserFragment.LoanMilestone> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.LoanMilestone {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is stored in this pass; whatever else the object holds is read after
          // the rewind.
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A milestone object without __typename fails with IllegalStateException carrying this
      // message, before any fragment field is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns the reader to the start of this buffered object so LoanMilestoneFragmentAdapter
      // sees all of its keys, __typename included. This step depends on the buffering from
      // obj(true).
      reader.rewind()
      val _loanMilestoneFragment = LoanMilestoneFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanAppUserFragment.LoanMilestone(__typename = ___typename, loanMilestoneFragment = _loanMilestoneFragment)
    }

    /**
     * Writes __typename, then lets the fragment adapter add its fields to the same object. The
     * JSON stays one flat object, matching what fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.LoanMilestone) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanMilestoneFragmentAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
    }
  }

  /**
   * The same two-pass scheme as LoanMilestoneAdapter, applied to the single loan_property object.
   */
  object LoanPropertyAdapter : Adapter<LoanAppUserFragment.LoanProperty> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.LoanProperty {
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

      // Rewinds so LoanPropertyFragmentAdapter reads the object from its first key. This relies on
      // obj(true) in LoanAdapter.
      reader.rewind()
      val _loanPropertyFragment = LoanPropertyFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanAppUserFragment.LoanProperty(__typename = ___typename, loanPropertyFragment = _loanPropertyFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.LoanProperty) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanPropertyFragmentAdapter.toJson(writer, customScalarAdapters, value.loanPropertyFragment)
    }
  }

  /**
   * Reads one element of the loans array. No field is required, so an empty object yields a Loan
   * with every property null.
   */
  object LoanAdapter : Adapter<LoanAppUserFragment.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "created_at", "updated_at", "loan_milestones", "loan_property", "loan_amount", "active", "loan_number")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.Loan {
      var _guid: String? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _loanMilestones: List<LoanAppUserFragment.LoanMilestone>? = null
      var _loanProperty: LoanAppUserFragment.LoanProperty? = null
      var _loanAmount: Double? = null
      var _active: Boolean? = null
      var _loanNumber: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          2 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each milestone object, which the rewind in LoanMilestoneAdapter
          // depends on.
          3 -> _loanMilestones = LoanMilestoneAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _loanProperty = LoanPropertyAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // loan_amount is read as a Double, so a whole-number amount such as 250000 arrives as
          // 250000.0.
          5 -> _loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppUserFragment.Loan(
        guid = _guid,
        createdAt = _createdAt,
        updatedAt = _updatedAt,
        loanMilestones = _loanMilestones,
        loanProperty = _loanProperty,
        loanAmount = _loanAmount,
        active = _active,
        loanNumber = _loanNumber
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.Loan) {
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("created_at")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updated_at")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("loan_milestones")
      // Keeps obj(true) as on the read side, so each milestone is written as one object holding
      // __typename and the fragment fields.
      LoanMilestoneAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.loanMilestones)
      writer.name("loan_property")
      LoanPropertyAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loanProperty)
      writer.name("loan_amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
      writer.name("active")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
      writer.name("loan_number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)
    }
  }

  /**
   * All four fields are optional strings passed through as read; no phone number is parsed or
   * normalised here.
   */
  object LoanBorrowerAdapter : Adapter<LoanAppUserFragment.LoanBorrower> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "home_phone", "cell_phone", "work_phone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.LoanBorrower {
      var _id: String? = null
      var _homePhone: String? = null
      var _cellPhone: String? = null
      var _workPhone: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppUserFragment.LoanBorrower(
        id = _id,
        homePhone = _homePhone,
        cellPhone = _cellPhone,
        workPhone = _workPhone
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.LoanBorrower) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("home_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
      writer.name("cell_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
      writer.name("work_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
    }
  }

  /**
   * id and guid are both optional here, unlike the required pair on the outer object.
   */
  object PartnerAdapter : Adapter<LoanAppUserFragment.Partner> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.Partner {
      var _id: String? = null
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppUserFragment.Partner(
        id = _id,
        guid = _guid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.Partner) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }

  /**
   * Only email is selected from the nested user object; a missing key gives User(email = null).
   */
  object UserAdapter : Adapter<LoanAppUserFragment.User> {
    private val RESPONSE_NAMES: List<String> = listOf("email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.User {
      var _email: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppUserFragment.User(
        email = _email
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.User) {
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }
}
