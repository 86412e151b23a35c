/*
 * Converts between a JSON object and LiabilityFragment. fromJson matches keys against
 * RESPONSE_NAMES and fills one local per field. It delegates the enum fields to the app's enum
 * adapters and the status date to the custom scalar adapter registered for the date-time type. The
 * liabilityProperty object goes to LiabilityPropertyAdapter, which passes that same object on to
 * LiabilityPropertyFragmentAdapter. toJson mirrors these chains in the same key order, and the
 * outer object's braces are left to the caller.
 */
package app.dashboard.fragment

import app.adapters.AccountOwnershipTypeAdapter
import app.adapters.AccountStatusTypeAdapter
import app.adapters.AccountTypeAdapter
import app.adapters.LienPositionEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.AccountOwnershipType
import lending.AccountStatusType
import lending.AccountType
import lending.LienPositionEnum
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the LiabilityFragment fields of one object, id required.
 * Properties are the camelCase of the response keys.
 */
object LiabilityFragmentAdapter : Adapter<LiabilityFragment> {
  /**
   * The index of each key is its branch number in fromJson. The keys here are camelCase and match
   * the property names exactly.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "liabilityProperty", "creditReportId", "accountIdentifier", "accountOwnershipType", "accountStatusDate", "accountStatusType", "accountType", "highCreditAmount", "monthlyPaymentAmount", "pastDueAmount", "unpaidBalanceAmount", "creditorName", "lienPosition", "taxesIncluded", "paidBeforeClosing", "omit")

  /**
   * Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown keys
   * are skipped inside selectName.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilityFragment {
    var _id: String? = null
    var _liabilityProperty: LiabilityFragment.LiabilityProperty? = null
    var _creditReportId: String? = null
    var _accountIdentifier: String? = null
    var _accountOwnershipType: AccountOwnershipType? = null
    var _accountStatusDate: Date? = null
    var _accountStatusType: AccountStatusType? = null
    var _accountType: AccountType? = null
    var _highCreditAmount: Double? = null
    var _monthlyPaymentAmount: Double? = null
    var _pastDueAmount: Double? = null
    var _unpaidBalanceAmount: Double? = null
    var _creditorName: String? = null
    var _lienPosition: LienPositionEnum? = null
    var _taxesIncluded: Boolean? = null
    var _paidBeforeClosing: Boolean? = null
    var _omit: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the whole nested object before LiabilityPropertyAdapter runs. That
        // buffering is what lets the adapter read __typename and then rewind to read the same
        // object again for the fragment.
        1 -> _liabilityProperty = LiabilityPropertyAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> _creditReportId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _accountIdentifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _accountOwnershipType = AccountOwnershipTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        // The Date is produced by the adapter registered in customScalarAdapters for the scalar
        // type that Iso8601DateTimeTypes.getDateTimeType() returns. nullable() passes a JSON null
        // through without calling that adapter.
        5 -> _accountStatusDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        6 -> _accountStatusType = AccountStatusTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        // accountType is read without nullable(), so unlike the other enum fields it must be
        // present and non-null.
        7 -> _accountType = AccountTypeAdapter.fromJson(reader, customScalarAdapters)
        8 -> _highCreditAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> _monthlyPaymentAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        10 -> _pastDueAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        11 -> _unpaidBalanceAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        12 -> _creditorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> _lienPosition = LienPositionEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        14 -> _taxesIncluded = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        15 -> _paidBeforeClosing = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        16 -> _omit = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! on id and on accountType throws NullPointerException when either key was absent.
    // Every other field may stay null.
    return LiabilityFragment(
      id = _id!!,
      liabilityProperty = _liabilityProperty,
      creditReportId = _creditReportId,
      accountIdentifier = _accountIdentifier,
      accountOwnershipType = _accountOwnershipType,
      accountStatusDate = _accountStatusDate,
      accountStatusType = _accountStatusType,
      accountType = _accountType!!,
      highCreditAmount = _highCreditAmount,
      monthlyPaymentAmount = _monthlyPaymentAmount,
      pastDueAmount = _pastDueAmount,
      unpaidBalanceAmount = _unpaidBalanceAmount,
      creditorName = _creditorName,
      lienPosition = _lienPosition,
      taxesIncluded = _taxesIncluded,
      paidBeforeClosing = _paidBeforeClosing,
      omit = _omit
    )
  }

  /**
   * Writes all seventeen keys in list order, with nulls included, using the same adapter chains as
   * fromJson for the property, the enums and the date.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilityFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("liabilityProperty")
    // Buffered here as in fromJson, so the property is written as one object that holds __typename
    // and the fragment's keys.
    LiabilityPropertyAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.liabilityProperty)
    writer.name("creditReportId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.creditReportId)
    writer.name("accountIdentifier")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountIdentifier)
    writer.name("accountOwnershipType")
    AccountOwnershipTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.accountOwnershipType)
    writer.name("accountStatusDate")
    // Writing the date needs the same registered scalar adapter that reading does. A null date is
    // written as JSON null.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.accountStatusDate)
    writer.name("accountStatusType")
    AccountStatusTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.accountStatusType)
    writer.name("accountType")
    AccountTypeAdapter.toJson(writer, customScalarAdapters, value.accountType)
    writer.name("highCreditAmount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.highCreditAmount)
    writer.name("monthlyPaymentAmount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.monthlyPaymentAmount)
    writer.name("pastDueAmount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pastDueAmount)
    writer.name("unpaidBalanceAmount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.unpaidBalanceAmount)
    writer.name("creditorName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.creditorName)
    writer.name("lienPosition")
    LienPositionEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.lienPosition)
    writer.name("taxesIncluded")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.taxesIncluded)
    writer.name("paidBeforeClosing")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.paidBeforeClosing)
    writer.name("omit")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.omit)
  }

  /**
   * Splits one property object into its __typename and its LiabilityPropertyFragment fields.
   * fromJson needs a reader that supports rewind, which the buffered obj(true) in the caller
   * supplies.
   */
  object LiabilityPropertyAdapter : Adapter<LiabilityFragment.LiabilityProperty> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass keeps only __typename; selectName skips every other key.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilityFragment.LiabilityProperty {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails here with IllegalStateException, before the fragment pass runs.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind() returns the reader to the first member of the same object, so
      // LiabilityPropertyFragmentAdapter sees all keys, including the ones the first pass skipped.
      // Without it the fragment adapter would start at the object's end, and its id!! would throw.
      reader.rewind()
      val _liabilityPropertyFragment = LiabilityPropertyFragmentAdapter.fromJson(reader, customScalarAdapters)

      // The typename is known to be non-null at this point because the check above would otherwise
      // have failed.
      return LiabilityFragment.LiabilityProperty(__typename = ___typename, liabilityPropertyFragment = _liabilityPropertyFragment)
    }

    /**
     * Writes __typename and then the fragment's keys into the same object, giving one flat object
     * of eleven keys rather than a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilityFragment.LiabilityProperty) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LiabilityPropertyFragmentAdapter.toJson(writer, customScalarAdapters, value.liabilityPropertyFragment)
    }
  }
}
