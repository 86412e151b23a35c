/*
 * Converts one activity-feed entry between GraphQL JSON and CompleteActivityDetailsFragment, with
 * one nested adapter per sub-object. Parsing makes a first pass over the common fields, then
 * dispatches on __typename. For a LoanTask, or for each typed action argument, the reader is
 * rewound to the start of the same object and read again by the adapter for that type. Writing
 * runs the other way: toJson writes the common fields and then appends the fields of the
 * type-specific part into the same object. ActionAdapter reads each argument through a buffered
 * obj(true), so ArgumentAdapter can rewind.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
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
 * Reads and writes the CompleteActivityDetails fields of one activity. The object must be buffered
 * (read through obj(true)) because the LoanTask part and each part of an action argument are read by
 * rewinding to the start of the object once its __typename is known.
 */
object CompleteActivityDetailsFragmentAdapter : Adapter<CompleteActivityDetailsFragment> {
  /**
   * The index of each name is the case number in the when below ("__typename" is 0 and "icon" is
   * 9). The LoanTask fields guid, created_at, viewed_at and completed_at are absent here. They are
   * skipped in the first pass and read only after the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "eventId", "eventName", "verb", "activityActor", "activityObject", "title", "subtitle", "actions", "icon")

  /**
   * Reads in two passes. The loop collects the common fields, and the reader skips any other
   * names. Once the object is exhausted, __typename decides whether a second pass over the same
   * object is needed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment {
    var ___typename: String? = null
    var _eventId: String? = null
    var _eventName: String? = null
    var _verb: String? = null
    var _activityActor: CompleteActivityDetailsFragment.ActivityActor? = null
    var _activityObject: CompleteActivityDetailsFragment.ActivityObject? = null
    var _title: String? = null
    var _subtitle: String? = null
    var _actions: List<CompleteActivityDetailsFragment.Action?>? = null
    var _icon: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename uses the non-null StringAdapter. It is the only common field the result
        // requires, because the dispatch below depends on it.
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _eventId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _eventName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _verb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _activityActor = ActivityActorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> _activityObject = ActivityObjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The adapter chain mirrors List<Action?>?: the actions list may be null, and so may each
        // of its entries.
        8 -> _actions = ActionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    var _onLoanTask: CompleteActivityDetailsFragment.OnLoanTask? = null
    // The typename comparison is exact and case-sensitive. For example, "LoanTask" fills
    // onLoanTask, while "Loan" or "loantask" leave it null.
    if (___typename == "LoanTask") {
      // The first pass has already consumed the object. rewind() returns to its start, so
      // OnLoanTaskAdapter can pick out guid and the three dates from the same JSON. This only
      // works because the caller hands in a rewindable, buffered reader.
      reader.rewind()
      _onLoanTask = OnLoanTaskAdapter.fromJson(reader, customScalarAdapters)
    }

    // If "__typename" never appeared, the !! throws NullPointerException here, after any rewind
    // has already been skipped.
    return CompleteActivityDetailsFragment(
      __typename = ___typename!!,
      onLoanTask = _onLoanTask,
      eventId = _eventId,
      eventName = _eventName,
      verb = _verb,
      activityActor = _activityActor,
      activityObject = _activityObject,
      title = _title,
      subtitle = _subtitle,
      actions = _actions,
      icon = _icon
    )
  }

  /**
   * Writes names and values only. The enclosing object braces come from the wrapper or the caller.
   * The order matches RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("eventId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("eventName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventName)
    writer.name("verb")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.verb)
    writer.name("activityActor")
    ActivityActorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.activityActor)
    writer.name("activityObject")
    ActivityObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.activityObject)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("actions")
    ActionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.actions)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    // The task fields are written with no name of their own, so they are merged into the activity
    // object. This matches how fromJson reads them from that same object after a rewind.
    if (value.onLoanTask != null) {
      OnLoanTaskAdapter.toJson(writer, customScalarAdapters, value.onLoanTask)
    }
  }

  /**
   * The JSON name "class_name" is read into className. Both fields are nullable, so {} gives
   * ActivityActor(null, null).
   */
  object ActivityActorAdapter : Adapter<CompleteActivityDetailsFragment.ActivityActor> {
    private val RESPONSE_NAMES: List<String> = listOf("class_name", "guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.ActivityActor {
      var _className: String? = null
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _className = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.ActivityActor(
        className = _className,
        guid = _guid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.ActivityActor) {
      writer.name("class_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.className)
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }

  /**
   * This has the same names and shape as ActivityActorAdapter but produces the separate
   * ActivityObject type. A change to one does not reach the other.
   */
  object ActivityObjectAdapter : Adapter<CompleteActivityDetailsFragment.ActivityObject> {
    private val RESPONSE_NAMES: List<String> = listOf("class_name", "guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.ActivityObject {
      var _className: String? = null
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _className = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.ActivityObject(
        className = _className,
        guid = _guid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.ActivityObject) {
      writer.name("class_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.className)
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }

  /**
   * Reads one action. The JSON name "action_name" maps to actionName. All five fields are
   * nullable.
   */
  object ActionAdapter : Adapter<CompleteActivityDetailsFragment.Action> {
    private val RESPONSE_NAMES: List<String> = listOf("action", "action_name", "text", "icon", "argument")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.Action {
      var _action: String? = null
      var _actionName: String? = null
      var _text: String? = null
      var _icon: String? = null
      var _argument: CompleteActivityDetailsFragment.Argument? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _actionName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the argument object, so ArgumentAdapter can call rewind() on it. The
          // outer nullable() lets "argument": null give a null argument.
          4 -> _argument = ArgumentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.Action(
        action = _action,
        actionName = _actionName,
        text = _text,
        icon = _icon,
        argument = _argument
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.Action) {
      writer.name("action")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
      writer.name("action_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionName)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
      writer.name("argument")
      // Uses the same buffered, nullable adapter chain as the read path, so a null argument is
      // written as JSON null.
      ArgumentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.argument)
    }
  }

  /**
   * The only part of an action argument read for __typename "ActionArgumentText". ArgumentAdapter
   * calls it after rewinding the argument object.
   */
  object ArgumentTextAdapter : Adapter<CompleteActivityDetailsFragment.ArgumentText> {
    private val RESPONSE_NAMES: List<String> = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.ArgumentText {
      var _text: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.ArgumentText(
        text = _text
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.ArgumentText) {
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  object LoanDocArgumentAdapter : Adapter<CompleteActivityDetailsFragment.LoanDocArgument> {
    /**
     * Names are in snake_case and map to camelCase fields: "image_url" to imageUrl,
     * "borrower_completed_at" to borrowerCompletedAt and "can_view" to canView. The position in
     * this list is the case index below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "status", "name", "guid", "title", "notes", "image_url", "borrower_completed_at", "can_view")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.LoanDocArgument {
      var _id: String? = null
      var _status: String? = null
      var _name: String? = null
      var _guid: String? = null
      var _title: String? = null
      var _notes: String? = null
      var _imageUrl: String? = null
      var _borrowerCompletedAt: Date? = null
      var _canView: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date comes from the adapter that customScalarAdapters holds for the date-time type
          // named by Iso8601DateTimeTypes. It is looked up on every such field. nullable() lets a
          // null or absent timestamp stay null.
          7 -> _borrowerCompletedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          8 -> _canView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.LoanDocArgument(
        id = _id,
        status = _status,
        name = _name,
        guid = _guid,
        title = _title,
        notes = _notes,
        imageUrl = _imageUrl,
        borrowerCompletedAt = _borrowerCompletedAt,
        canView = _canView
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.LoanDocArgument) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
      writer.name("image_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("borrower_completed_at")
      // Writes borrowerCompletedAt through the same custom-scalar lookup as the read, so both
      // directions use one date format.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.borrowerCompletedAt)
      writer.name("can_view")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canView)
    }
  }

  /**
   * Reads the AppUser part of an action argument. guid is required, while the phone, access flag
   * and three nested objects may each be null.
   */
  object ContactDataAdapter : Adapter<CompleteActivityDetailsFragment.ContactData> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "unformatted_phone", "allow_loan_app_access", "servicer_profile", "partner", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.ContactData {
      var _id: String? = null
      var _guid: String? = null
      var _unformattedPhone: String? = null
      var _allowLoanAppAccess: Boolean? = null
      var _servicerProfile: CompleteActivityDetailsFragment.ServicerProfile? = null
      var _partner: CompleteActivityDetailsFragment.Partner? = null
      var _user: CompleteActivityDetailsFragment.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // guid uses the non-null StringAdapter, unlike every other field of this object.
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _allowLoanAppAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _servicerProfile = ServicerProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _partner = PartnerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _user = UserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A ContactData without "guid" throws NullPointerException at this !!. Because of that, an
      // AppUser argument always carries a guid.
      return CompleteActivityDetailsFragment.ContactData(
        id = _id,
        guid = _guid!!,
        unformattedPhone = _unformattedPhone,
        allowLoanAppAccess = _allowLoanAppAccess,
        servicerProfile = _servicerProfile,
        partner = _partner,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.ContactData) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
      writer.name("allow_loan_app_access")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
      writer.name("servicer_profile")
      ServicerProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
      writer.name("partner")
      PartnerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
      writer.name("user")
      UserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Reads the single nullable guid of the servicer profile nested in ContactData.
   */
  object ServicerProfileAdapter : Adapter<CompleteActivityDetailsFragment.ServicerProfile> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.ServicerProfile {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.ServicerProfile(
        guid = _guid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.ServicerProfile) {
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }

  /**
   * Reads the partner nested in ContactData. Both id and guid may be null.
   */
  object PartnerAdapter : Adapter<CompleteActivityDetailsFragment.Partner> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.Partner {
      var _id: String? = null
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.Partner(
        id = _id,
        guid = _guid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.Partner) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }

  /**
   * The JSON name "full_name" is read into fullName. Both fields are nullable.
   */
  object UserAdapter : Adapter<CompleteActivityDetailsFragment.User> {
    private val RESPONSE_NAMES: List<String> = listOf("email", "full_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.User {
      var _email: String? = null
      var _fullName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.User(
        email = _email,
        fullName = _fullName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.User) {
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("full_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    }
  }

  /**
   * Reads the DisclosureAssignment part of an action argument: a nullable guid and an optional
   * "disclosure_package" object.
   */
  object DisclosureArgumentAdapter : Adapter<CompleteActivityDetailsFragment.DisclosureArgument> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "disclosure_package")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.DisclosureArgument {
      var _guid: String? = null
      var _disclosurePackage: CompleteActivityDetailsFragment.DisclosurePackage? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _disclosurePackage = DisclosurePackageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.DisclosureArgument(
        guid = _guid,
        disclosurePackage = _disclosurePackage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.DisclosureArgument) {
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("disclosure_package")
      DisclosurePackageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.disclosurePackage)
    }
  }

  /**
   * The names "loan_guid" and "loan_type" fill loanGuid and loanType. Both are nullable.
   */
  object DisclosurePackageAdapter : Adapter<CompleteActivityDetailsFragment.DisclosurePackage> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_guid", "loan_type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.DisclosurePackage {
      var _loanGuid: String? = null
      var _loanType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loanType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.DisclosurePackage(
        loanGuid = _loanGuid,
        loanType = _loanType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.DisclosurePackage) {
      writer.name("loan_guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
      writer.name("loan_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanType)
    }
  }

  /**
   * Reads the Appraisal part of an action argument. The JSON name "appraisal_histories" is stored
   * in the field appraisal, while "guid" is required.
   */
  object AppraisalPayloadAdapter : Adapter<CompleteActivityDetailsFragment.AppraisalPayload> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "appraisal_histories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.AppraisalPayload {
      var _guid: String? = null
      var _appraisal: CompleteActivityDetailsFragment.AppraisalHistories? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _appraisal = AppraisalHistoriesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An Appraisal argument without "guid" throws NullPointerException here. A missing history
      // page only leaves appraisal null.
      return CompleteActivityDetailsFragment.AppraisalPayload(
        guid = _guid!!,
        appraisal = _appraisal
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.AppraisalPayload) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("appraisal_histories")
      AppraisalHistoriesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal)
    }
  }

  /**
   * Reads one page of appraisal history. Unlike ChatUserDetails, pageInfo may be null here, and
   * the edges list and each edge may be null too.
   */
  object AppraisalHistoriesAdapter : Adapter<CompleteActivityDetailsFragment.AppraisalHistories> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.AppraisalHistories {
      var _pageInfo: CompleteActivityDetailsFragment.PageInfo? = null
      var _edges: List<CompleteActivityDetailsFragment.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo = PageInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _edges = EdgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.AppraisalHistories(
        pageInfo = _pageInfo,
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.AppraisalHistories) {
      writer.name("pageInfo")
      PageInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      EdgeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * This is a separate PageInfoAdapter from the one in ChatUserDetailsAdapter. Its names come in
   * the reverse order, with "hasNextPage" as 0, and both fields are nullable. So {} gives
   * PageInfo(null, null) rather than throwing.
   */
  object PageInfoAdapter : Adapter<CompleteActivityDetailsFragment.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.PageInfo(
        hasNextPage = _hasNextPage,
        endCursor = _endCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.PageInfo) {
      writer.name("hasNextPage")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  /**
   * Wraps one history entry. A missing or null "node" gives Edge(null).
   */
  object EdgeAdapter : Adapter<CompleteActivityDetailsFragment.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.Edge {
      var _node: CompleteActivityDetailsFragment.HistoryNode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = HistoryNodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.Edge) {
      writer.name("node")
      HistoryNodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object HistoryNodeAdapter : Adapter<CompleteActivityDetailsFragment.HistoryNode> {
    /**
     * The first name, "appraisal_history_guid", fills the field id. "event_ts" is a date-time
     * custom scalar. The list order must stay in step with the case numbers below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("appraisal_history_guid", "servicer_read", "event_ts", "status", "status_description", "viewable", "image_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.HistoryNode {
      var _id: String? = null
      var _servicerRead: Boolean? = null
      var _eventTs: Date? = null
      var _status: String? = null
      var _statusDescription: String? = null
      var _viewable: Boolean? = null
      var _imageUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _servicerRead = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same custom-scalar Date lookup as LoanDocArgumentAdapter. A null timestamp
          // stays null.
          2 -> _eventTs = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          3 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _statusDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _viewable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.HistoryNode(
        id = _id,
        servicerRead = _servicerRead,
        eventTs = _eventTs,
        status = _status,
        statusDescription = _statusDescription,
        viewable = _viewable,
        imageUrl = _imageUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.HistoryNode) {
      // Writes id back under "appraisal_history_guid", so a read followed by a write keeps the
      // original JSON name.
      writer.name("appraisal_history_guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("servicer_read")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.servicerRead)
      writer.name("event_ts")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.eventTs)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("status_description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusDescription)
      writer.name("viewable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewable)
      writer.name("image_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    }
  }

  /**
   * Reads the LoanTask fields. The outer adapter calls it only after rewinding an activity whose
   * __typename is "LoanTask", and it is never reached through obj(). It skips the common activity
   * fields, because they are not in its names.
   */
  object OnLoanTaskAdapter : Adapter<CompleteActivityDetailsFragment.OnLoanTask> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "created_at", "viewed_at", "completed_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.OnLoanTask {
      var _guid: String? = null
      var _createdAt: Date? = null
      var _viewedAt: Date? = null
      var _completedAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each of the three timestamps looks up the date-time adapter separately, and each may
          // be null or absent.
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          2 -> _viewedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          3 -> _completedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompleteActivityDetailsFragment.OnLoanTask(
        guid = _guid,
        createdAt = _createdAt,
        viewedAt = _viewedAt,
        completedAt = _completedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.OnLoanTask) {
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("created_at")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("viewed_at")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.viewedAt)
      writer.name("completed_at")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.completedAt)
    }
  }

  /**
   * Chooses the typed part of an action argument. One pass reads __typename and className. Then,
   * for the single matching type, the reader rewinds and the adapter for that type reads the same
   * object again. The reader must be buffered, which the obj(true) in ActionAdapter provides.
   */
  object ArgumentAdapter : Adapter<CompleteActivityDetailsFragment.Argument> {
    /**
     * Only these two names are read in the first pass. Every other name is skipped and is left for
     * the typed adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "className")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.Argument {
      var ___typename: String? = null
      var _className: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _className = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException("__typename was not found") before any rewind when the
      // argument has no __typename. This also makes the later value non-null without a !!.
      check(___typename != null) {
        "__typename was not found"
      }

      // The typename literals below are all different and compared exactly, so at most one rewind
      // happens and at most one on-field ends up non-null. For example, "Loan" fills only onLoan,
      // and an unlisted typename leaves all ten null.
      var _onUserLoanApp: CompleteActivityDetailsFragment.GuidFragment? = null
      if (___typename == "UserLoanApp") {
        reader.rewind()
        _onUserLoanApp = GuidFragmentAdapter.fromJson(reader, customScalarAdapters)
      }
      var _onLoan: CompleteActivityDetailsFragment.GuidFragment? = null
      if (___typename == "Loan") {
        reader.rewind()
        _onLoan = GuidFragmentAdapter.fromJson(reader, customScalarAdapters)
      }
      // RemoteLoan, VerificationOrder and CreditReport are all read by GuidFragmentAdapter2 into
      // the Guid type. UserLoanApp and Loan share GuidFragmentAdapter, which produces
      // GuidFragment.
      var _onRemoteLoan: CompleteActivityDetailsFragment.Guid? = null
      if (___typename == "RemoteLoan") {
        reader.rewind()
        _onRemoteLoan = GuidFragmentAdapter2.fromJson(reader, customScalarAdapters)
      }
      var _onActionArgumentText: CompleteActivityDetailsFragment.ArgumentText? = null
      if (___typename == "ActionArgumentText") {
        reader.rewind()
        _onActionArgumentText = ArgumentTextAdapter.fromJson(reader, customScalarAdapters)
      }
      var _onLoanDoc: CompleteActivityDetailsFragment.LoanDocArgument? = null
      if (___typename == "LoanDoc") {
        reader.rewind()
        _onLoanDoc = LoanDocArgumentAdapter.fromJson(reader, customScalarAdapters)
      }
      var _onAppUser: CompleteActivityDetailsFragment.ContactData? = null
      // An AppUser argument is read by ContactDataAdapter, which throws if the object has no
      // "guid".
      if (___typename == "AppUser") {
        reader.rewind()
        _onAppUser = ContactDataAdapter.fromJson(reader, customScalarAdapters)
      }
      var _onVerificationOrder: CompleteActivityDetailsFragment.Guid? = null
      if (___typename == "VerificationOrder") {
        reader.rewind()
        _onVerificationOrder = GuidFragmentAdapter2.fromJson(reader, customScalarAdapters)
      }
      var _onDisclosureAssignment: CompleteActivityDetailsFragment.DisclosureArgument? = null
      if (___typename == "DisclosureAssignment") {
        reader.rewind()
        _onDisclosureAssignment = DisclosureArgumentAdapter.fromJson(reader, customScalarAdapters)
      }
      var _onAppraisal: CompleteActivityDetailsFragment.AppraisalPayload? = null
      if (___typename == "Appraisal") {
        reader.rewind()
        _onAppraisal = AppraisalPayloadAdapter.fromJson(reader, customScalarAdapters)
      }
      var _onCreditReport: CompleteActivityDetailsFragment.Guid? = null
      if (___typename == "CreditReport") {
        reader.rewind()
        _onCreditReport = GuidFragmentAdapter2.fromJson(reader, customScalarAdapters)
      }

      // Besides __typename and className, the result carries at most one typed part, the one whose
      // typename matched.
      return CompleteActivityDetailsFragment.Argument(
        __typename = ___typename,
        className = _className,
        onUserLoanApp = _onUserLoanApp,
        onLoan = _onLoan,
        onRemoteLoan = _onRemoteLoan,
        onActionArgumentText = _onActionArgumentText,
        onLoanDoc = _onLoanDoc,
        onAppUser = _onAppUser,
        onVerificationOrder = _onVerificationOrder,
        onDisclosureAssignment = _onDisclosureAssignment,
        onAppraisal = _onAppraisal,
        onCreditReport = _onCreditReport
      )
    }

    /**
     * Writes __typename and className, then merges the fields of every non-null typed part into
     * the same object, each without a name of its own. This is the reverse of the rewind-based
     * read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetailsFragment.Argument) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("className")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.className)
      // Each typed part is written only when present. An Argument built by fromJson has at most
      // one, so only that type's fields follow the two common names.
      if (value.onUserLoanApp != null) {
        GuidFragmentAdapter.toJson(writer, customScalarAdapters, value.onUserLoanApp)
      }
      if (value.onLoan != null) {
        GuidFragmentAdapter.toJson(writer, customScalarAdapters, value.onLoan)
      }
      if (value.onRemoteLoan != null) {
        GuidFragmentAdapter2.toJson(writer, customScalarAdapters, value.onRemoteLoan)
      }
      if (value.onActionArgumentText != null) {
        ArgumentTextAdapter.toJson(writer, customScalarAdapters, value.onActionArgumentText)
      }
      if (value.onLoanDoc != null) {
        LoanDocArgumentAdapter.toJson(writer, customScalarAdapters, value.onLoanDoc)
      }
      if (value.onAppUser != null) {
        ContactDataAdapter.toJson(writer, customScalarAdapters, value.onAppUser)
      }
      if (value.onVerificationOrder != null) {
        GuidFragmentAdapter2.toJson(writer, customScalarAdapters, value.onVerificationOrder)
      }
      if (value.onDisclosureAssignment != null) {
        DisclosureArgumentAdapter.toJson(writer, customScalarAdapters, value.onDisclosureAssignment)
      }
      if (value.onAppraisal != null) {
        AppraisalPayloadAdapter.toJson(writer, customScalarAdapters, value.onAppraisal)
      }
      if (value.onCreditReport != null) {
        GuidFragmentAdapter2.toJson(writer, customScalarAdapters, value.onCreditReport)
      }
    }
  }
}
