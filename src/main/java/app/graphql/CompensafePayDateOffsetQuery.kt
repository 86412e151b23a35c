/*
 * Asks the server for the pay date at a given offset within a pay calendar and returns it as a
 * string. CompensafePayDateOffsetSerializer writes the two Int values as the $payCalendarId and
 * $offset variables, and CompensafePayDateOffsetSelections reads the reply into Data.
 */
package app.graphql

import app.graphql.adapter.CompensafePayDateOffsetSelections
import app.graphql.adapter.CompensafePayDateOffsetSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CompensafePayDateOffsetQuery(val payCalendarId: Int, val offset: Int) : Query<CompensafePayDateOffsetQuery.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = CompensafePayDateOffsetSerializer.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CompensafePayDateOffsetSelections.obj()

  override fun document(): String = document

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "CompensafePayDateOffset"

  override fun id(): String = "70ddefffa889eec19dd8a08c2d534dae124fe491f2df6e7f56c4291d611da04f"

  data class Data(
    val lbaWarePayCalendarOffset: LbaWarePayCalendarOffset?
  ) : Query.Data

  /**
   * Both this wrapper and payDate are nullable, so callers must handle a reply that carries no
   * date.
   */
  data class LbaWarePayCalendarOffset(
    val payDate: String?
  )
  companion object {
    /**
     * Both variables are declared Int!, so every request carries two integers; for example,
     * payCalendarId 3 and offset 2 become the arguments (3, 2) of lbaWarePayCalendarOffset.
     */
    val document: String
      get() = "query CompensafePayDateOffset(\$payCalendarId: Int!, \$offset: Int!) { lbaWarePayCalendarOffset(payCalendarId: \$payCalendarId, offset: \$offset) { payDate } }"
  }
}
