/*
 * Moves one task template between a JSON object and TaskTemplateFragment. fromJson routes each key
 * by its index in RESPONSE_NAMES into a nullable local and builds the fragment only once the
 * object ends, while toJson writes all twenty keys back in the same order. Both methods handle
 * names only, inside an object that the caller, for example obj(), has opened. The inner
 * AmountDetailsAdapter handles each element of amountDetails, and isAutomated is the only key
 * whose property name differs from it.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the TaskTemplateFragment fields of one object, id, guid and the non-null fields required.
 * Properties are the camelCase of the response keys.
 */
object TaskTemplateFragmentAdapter : Adapter<TaskTemplateFragment> {
  /**
   * Index positions drive the when cases below; for example, index 18 is isAutomated, so inserting
   * a name before it shifts every later case.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "borrowerTaskName", "amount", "amountDetailsJson", "amountDetails", "description", "templateName", "merchantId", "achAllowed", "creditAllowed", "splitAllowed", "emailRecipientsJson", "emailRecipients", "verificationLanguage", "ownerId", "ownerType", "active", "isAutomated", "requireItp")

  /**
   * All locals begin null; after the loop, null means the key was absent or, for a nullable
   * adapter, held JSON null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTemplateFragment {
    var _id: String? = null
    var _guid: String? = null
    var _borrowerTaskName: String? = null
    var _amount: Double? = null
    var _amountDetailsJson: String? = null
    var _amountDetails: List<TaskTemplateFragment.AmountDetailResponse>? = null
    var _description: String? = null
    var _templateName: String? = null
    var _merchantId: String? = null
    var _achAllowed: Boolean? = null
    var _creditAllowed: Boolean? = null
    var _splitAllowed: Boolean? = null
    var _emailRecipientsJson: String? = null
    var _emailRecipients: List<String>? = null
    var _verificationLanguage: String? = null
    var _ownerId: String? = null
    var _ownerType: String? = null
    var _active: Boolean? = null
    var _isAutomated: Boolean? = null
    var _requireItp: Boolean? = null

    // selectName returns -1 at the end of the object, which ends the loop; a key seen twice keeps
    // its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _borrowerTaskName = StringAdapter.fromJson(reader, customScalarAdapters)
        // amount is read through NullableDoubleAdapter, so a JSON null and an absent key both
        // leave it null.
        3 -> _amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> _amountDetailsJson = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // amountDetails may be null as a whole, but once present its elements are read as objects,
        // since only the outer list is wrapped in nullable().
        5 -> _amountDetails = AmountDetailsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        6 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _templateName = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _merchantId = StringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _achAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> _creditAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> _splitAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
        12 -> _emailRecipientsJson = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // emailRecipients is a non-null list of strings, unlike the nullable emailRecipientsJson
        // beside it, and a missing key fails at the !! below.
        13 -> _emailRecipients = StringAdapter.list().fromJson(reader, customScalarAdapters)
        14 -> _verificationLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> _ownerId = StringAdapter.fromJson(reader, customScalarAdapters)
        16 -> _ownerType = StringAdapter.fromJson(reader, customScalarAdapters)
        17 -> _active = BooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> _isAutomated = BooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> _requireItp = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Any of the fourteen non-null keys left unset makes its !! throw NullPointerException, so a
    // response missing, say, merchantId yields no fragment at all; the six nullable fields pass
    // through unchanged.
    return TaskTemplateFragment(
      id = _id!!,
      guid = _guid!!,
      borrowerTaskName = _borrowerTaskName!!,
      amount = _amount,
      amountDetailsJson = _amountDetailsJson,
      amountDetails = _amountDetails,
      description = _description,
      templateName = _templateName!!,
      merchantId = _merchantId!!,
      achAllowed = _achAllowed!!,
      creditAllowed = _creditAllowed!!,
      splitAllowed = _splitAllowed!!,
      emailRecipientsJson = _emailRecipientsJson,
      emailRecipients = _emailRecipients!!,
      verificationLanguage = _verificationLanguage,
      ownerId = _ownerId!!,
      ownerType = _ownerType!!,
      active = _active!!,
      automated = _isAutomated!!,
      requireItp = _requireItp!!
    )
  }

  /**
   * Null optional fields are written as JSON null, not omitted, so the output carries all twenty
   * keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTemplateFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("borrowerTaskName")
    StringAdapter.toJson(writer, customScalarAdapters, value.borrowerTaskName)
    writer.name("amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("amountDetailsJson")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.amountDetailsJson)
    writer.name("amountDetails")
    // Writes null for a null amountDetails; otherwise it writes an array with one object per
    // element.
    AmountDetailsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.amountDetails)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("templateName")
    StringAdapter.toJson(writer, customScalarAdapters, value.templateName)
    writer.name("merchantId")
    StringAdapter.toJson(writer, customScalarAdapters, value.merchantId)
    writer.name("achAllowed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.achAllowed)
    writer.name("creditAllowed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.creditAllowed)
    writer.name("splitAllowed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.splitAllowed)
    writer.name("emailRecipientsJson")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.emailRecipientsJson)
    writer.name("emailRecipients")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.emailRecipients)
    writer.name("verificationLanguage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.verificationLanguage)
    writer.name("ownerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerId)
    writer.name("ownerType")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerType)
    writer.name("active")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    // The property automated goes out under the key isAutomated, the name fromJson selects at
    // index 18, so a written object reads back the same.
    writer.name("isAutomated")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.automated)
    writer.name("requireItp")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.requireItp)
  }

  /**
   * Reads and writes one amountDetails element; both fields are nullable, so {} reads as
   * AmountDetailResponse(null, null).
   */
  object AmountDetailsAdapter : Adapter<TaskTemplateFragment.AmountDetailResponse> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTemplateFragment.AmountDetailResponse {
      var _name: String? = null
      var _amount: Double? = null

      // Works like the outer loop: -1 at the end of the object exits, and a repeated key
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TaskTemplateFragment.AmountDetailResponse(
        name = _name,
        amount = _amount
      )
    }

    /**
     * Writes both keys even when they are null, inside the object that obj() opens for each list
     * element.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTemplateFragment.AmountDetailResponse) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
  }
}
