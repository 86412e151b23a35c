package app.dashboard.fragment

/**
 * Reads __typename first and then hands the same reader to FragmentsAdapter.
 */
object TypenameFragmentsAdapter : h7.b_2<FragmentData.TypenameFragments> {
  private val TYPENAME_FIELD_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): FragmentData.TypenameFragments {
    var typename: String? = null
    // Any repeats of __typename overwrite earlier ones. The loop stops at the first other field.
    while (reader.c1(TYPENAME_FIELD_NAMES) == 0) {
      typename = h7.d_2.a.b(reader, customScalarAdapters)
    }

    // S() runs before FragmentsAdapter reads, on the same reader.
    reader.S()

    val fragments: Fragments = FragmentsAdapter.b(reader, customScalarAdapters)

    // Throws NullPointerException when __typename was never read.
    return FragmentData.TypenameFragments(
      typename = typename!!,
      fragments = fragments
    )
  }

  override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: FragmentData.TypenameFragments) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: l7.g_2, customScalarAdapters: h7.o_2, value: FragmentData.TypenameFragments) {
    writer.p1("__typename")
    h7.d_2.a.a(writer, customScalarAdapters, value.typename)
    // Fragment fields are written into the same object, after __typename.
    FragmentsAdapter.writeData(writer, customScalarAdapters, value.fragments)
  }
}
