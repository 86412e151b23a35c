package app.dashboard.fragment

object LoanStepAdapter : h7.b_2<LoanStep> {
  private val FIELD_NAMES: List<String> = listOf("__typename", "stepNumber", "totalSteps",
      "currentStep", "complete", "title", "subtitle")

  /**
   * A field seen twice keeps the last value read. Any field never read stays null, and its `!!`
   * below throws NullPointerException, so all seven are required.
   */
  override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): LoanStep {
    var typename: String? = null
    var stepNumber: Int? = null
    var totalSteps: Int? = null
    var currentStep: Boolean? = null
    var complete: Boolean? = null
    var title: String? = null
    var subtitle: String? = null
    // Reads fields by their index in FIELD_NAMES; any other result ends the object
    while (true) {
      when (reader.c1(FIELD_NAMES)) {
        0 -> typename = h7.d_2.a.b(reader, customScalarAdapters)
        // stepNumber and totalSteps are read independently; nothing checks that stepNumber falls
        // within totalSteps.
        1 -> stepNumber = h7.d_2.b.b(reader, customScalarAdapters)
        2 -> totalSteps = h7.d_2.b.b(reader, customScalarAdapters)
        3 -> currentStep = h7.d_2.f.b(reader, customScalarAdapters)
        4 -> complete = h7.d_2.f.b(reader, customScalarAdapters)
        5 -> title = h7.d_2.a.b(reader, customScalarAdapters)
        6 -> subtitle = h7.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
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

  /**
   * Each field name is written just before its value, in FIELD_NAMES order, and all seven are
   * always written.
   */
  override fun a(
    writer: l7.g_2,
    customScalarAdapters: h7.o_2,
    `value`: LoanStep
  ) {
    writer.p1("__typename")
    h7.d_2.a.a(writer, customScalarAdapters, value.typename)
    writer.p1("stepNumber")
    h7.d_2.b.a(writer, customScalarAdapters, value.stepNumber)
    writer.p1("totalSteps")
    h7.d_2.b.a(writer, customScalarAdapters, value.totalSteps)
    writer.p1("currentStep")
    h7.d_2.f.a(writer, customScalarAdapters, value.currentStep)
    writer.p1("complete")
    h7.d_2.f.a(writer, customScalarAdapters, value.complete)
    writer.p1("title")
    h7.d_2.a.a(writer, customScalarAdapters, value.title)
    writer.p1("subtitle")
    h7.d_2.a.a(writer, customScalarAdapters, value.subtitle)
  }
}
