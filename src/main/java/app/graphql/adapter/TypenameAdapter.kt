/*
 * Converts the VerificationOrder object of GetVerificationOrderReportJsonQuery to and from JSON.
 * It pairs the object's __typename with fragment fields parsed by LoanAppDtoAdapter. fromJson
 * reads the same object twice: first only for __typename, then in full through LoanAppDtoAdapter.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanAppDtoAdapter
import app.graphql.GetVerificationOrderReportJsonQuery.VerificationOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameAdapter : Adapter<VerificationOrder> {

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VerificationOrder {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // rewind() requires a reader that can restart the current object, such as one over buffered
    // data. LoanAppDtoAdapter then reads from the object's first field.
    val discriminatedObject = LoanAppDtoAdapter.fromJson(reader, customScalarAdapters)
    // If the object lacked __typename, this !! throws only after the fragment has already been
    // parsed.
    val typename = __typename!!
    return VerificationOrder(
      typename, discriminatedObject
      )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerificationOrder,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Writes the fragment fields into the same JSON object directly after __typename, without
    // opening a nested object.
    app.dashboard.fragment.LoanAppDtoAdapter.toJson(writer, customScalarAdapters,
        value.voaFields)
  }
}
