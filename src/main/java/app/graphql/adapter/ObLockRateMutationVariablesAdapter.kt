/*
 * Writes the rate lock mutation's variables into an object that is already open. The six required
 * values are always written in a fixed order, and pull_loan only when it is set.
 * serializeVariables delegates to toJson, so both produce the same output.
 */
package app.graphql.adapter

import app.graphql.ObLockRateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ObLockRateMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ObLockRateMutationVariablesAdapter : Adapter<ObLockRateMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLockRateMutation {
    // The variables are write-only, so reading them throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLockRateMutation) {
    writer.name("search_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.search_id)
    writer.name("product_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.product_id)
    writer.name("loan_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loan_guid)
    writer.name("rate")
    // rate and price are written as JSON numbers through DoubleAdapter.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
    writer.name("price")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("lock_period")
    IntAdapter.toJson(writer, customScalarAdapters, value.lock_period)
    // Optional.Absent leaves pull_loan out. The inner adapter is BooleanAdapter, not a nullable
    // one, so a present value is expected to hold a real Boolean.
    if (value.pull_loan is Optional.Present) {
      writer.name("pull_loan")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.pull_loan)
    }
  }

  /**
   * Gives exactly the output of toJson for the same writer and value.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLockRateMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
