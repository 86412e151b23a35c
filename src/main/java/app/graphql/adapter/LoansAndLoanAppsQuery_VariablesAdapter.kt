/*
 * Turns the query's single optional variable into the JSON object sent with the request; the
 * adapter holds no state and refuses to read.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of LoansAndLoanAppsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object LoansAndLoanAppsQuery_VariablesAdapter : Adapter<LoansAndLoanAppsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansAndLoanAppsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansAndLoanAppsQuery) {
    // Only Optional.Present writes the key: Present(true) gives "display": true and Present(null)
    // gives "display": null, while Absent writes nothing, so the variable is missing from the
    // object.
    if (value.display is Optional.Present) {
      writer.name("display")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.display)
    }
  }
}
