/*
 * Serializes an UpdateLiabilityType as the body of a GraphQL input object, with one key per field
 * in alphabetical order, and refuses to parse one. Every field is an Optional. Absent fields are
 * left out entirely, while Present ones are written even when they hold null, so an update can
 * send explicit nulls. The caller must open the object before toJson and close it after.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import lending.UpdateLiabilityType

object LiabilityInputAdapter : Adapter<UpdateLiabilityType> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiabilityType {
        // Only the toJson direction is supported; parsing fails immediately.
        throw IllegalStateException("Input type used in output position")
    }

    // Optional fields are written only when they hold a present value.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLiabilityType) {
        // Example: accountType = Optional.Absent writes nothing, while Optional.Present(null)
        // writes "accountType": null through the nullable() wrapper.
        if (value.accountType is Optional.Present) {
            writer.name("accountType")
            // accountType and lienPosition go through their own adapters, wrapped by nullable(), rather
            // than a shared one.
            AccountTypeAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.accountType)
        }
        if (value.creditReportId is Optional.Present) {
            // creditReportId, id and liabilityPropertyId are plain nullable strings.
            writer.name("creditReportId")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.creditReportId)
        }
        // Doubles go out as JSON numbers, not strings, so an amount of 250.0 is written as the
        // number 250.0.
        if (value.highCreditAmount is Optional.Present) {
            writer.name("highCreditAmount")
            // highCreditAmount, monthlyPaymentAmount, pastDueAmount and unpaidBalanceAmount all
            // share NullableDoubleAdapter.
            NullableDoubleAdapter.present()
                .toJson(writer, customScalarAdapters, value.highCreditAmount)
        }
        if (value.id is Optional.Present) {
            writer.name("id")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.id)
        }
        if (value.liabilityPropertyId is Optional.Present) {
            writer.name("liabilityPropertyId")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.liabilityPropertyId)
        }
        if (value.lienPosition is Optional.Present) {
            writer.name("lienPosition")
            // nullable() lets a Present(null) be written as JSON null without passing null into
            // LienPositionEnumAdapter.
            LienPositionEnumAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.lienPosition)
        }
        if (value.monthlyPaymentAmount is Optional.Present) {
            writer.name("monthlyPaymentAmount")
            NullableDoubleAdapter.present()
                .toJson(writer, customScalarAdapters, value.monthlyPaymentAmount)
        }
        // Example: if only omit = Present(true) is set and every other field is Absent, the output
        // is the single pair "omit": true.
        if (value.omit is Optional.Present) {
            writer.name("omit")
            // omit, paidBeforeClosing and taxesIncluded share NullableBooleanAdapter, as subjectProperty does in
            // PropertyInputAdapter.
            NullableBooleanAdapter.present()
                .toJson(writer, customScalarAdapters, value.omit)
        }
        // Booleans go out as JSON true or false, or as null for Present(null).
        if (value.paidBeforeClosing is Optional.Present) {
            writer.name("paidBeforeClosing")
            NullableBooleanAdapter.present()
                .toJson(writer, customScalarAdapters, value.paidBeforeClosing)
        }
        if (value.pastDueAmount is Optional.Present) {
            writer.name("pastDueAmount")
            NullableDoubleAdapter.present()
                .toJson(writer, customScalarAdapters, value.pastDueAmount)
        }
        // Keys stay alphabetical: taxesIncluded comes after pastDueAmount and before
        // unpaidBalanceAmount.
        if (value.taxesIncluded is Optional.Present) {
            writer.name("taxesIncluded")
            NullableBooleanAdapter.present()
                .toJson(writer, customScalarAdapters, value.taxesIncluded)
        }
        if (value.unpaidBalanceAmount is Optional.Present) {
            writer.name("unpaidBalanceAmount")
            NullableDoubleAdapter.present()
                .toJson(writer, customScalarAdapters, value.unpaidBalanceAmount)
        }
    }
}
