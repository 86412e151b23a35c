/*
 * Converts LoanStep to and from JSON for Apollo, working on the seven fields of an object that the
 * caller has already opened and will close. fromJson gathers each field into a nullable local as
 * its name comes up, then builds the LoanStep. toJson writes the same names in FIELD_NAMES order,
 * and writeValue only calls toJson.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanStepAdapter : Adapter<LoanStep> {
  /**
   * selectName returns a position in this list, and fromJson's branches map 0 to __typename
   * through 6 to subtitle, so reordering the names without the branches would store values in the
   * wrong fields.
   */
  private val FIELD_NAMES: List<String> = listOf("__typename", "stepNumber", "totalSteps",
      "currentStep", "complete", "title", "subtitle")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanStep {
    // The locals start null so that fromJson can tell when a field never appeared; a key seen
    // twice keeps the last value read.
    var typename: String? = null
    var stepNumber: Int? = null
    var totalSteps: Int? = null
    var currentStep: Boolean? = null
    var complete: Boolean? = null
    var title: String? = null
    var subtitle: String? = null
    // Reads fields by their index in FIELD_NAMES; any other result ends the object
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> stepNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> totalSteps = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> currentStep = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> complete = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is required: if any of the seven keys was absent, its local is still null and
    // the !! throws a NullPointerException instead of returning a partial LoanStep.
    return LoanStep(
        typename = typename!!,
        stepNumber = stepNumber!!,
        totalSteps = totalSteps!!,
        currentStep = currentStep!!,
        complete = complete!!,
        title = title!!,
        subtitle = subtitle!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanStep
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("stepNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.stepNumber)
    writer.name("totalSteps")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalSteps)
    writer.name("currentStep")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.currentStep)
    writer.name("complete")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.complete)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
  }

  /** Writes the step into an object already open, as DashboardItemAdapter does. */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanStep) {
    toJson(writer, customScalarAdapters, value)
  }
}
