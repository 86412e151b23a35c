package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.k_2
import h7.o_2
import l7.f_2
import l7.g_2

/**
 * Finds __typename first, then reads every fragment whose condition matches it. All fragments are
 * read from the same object.
 */
public object DashboardItemAdapter : b_2<ItemVariantDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: o_2):
          ItemVariantDto {
    var __typename: String? = null
    var _tidbit: TidbitDto? = null
    var _flag: FlagDto? = null
    var _title: TitleDto? = null
    var _loanStep: LoanStep? = null
    var _illustration: IllustrationDto? = null
    loop@ while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing __typename fails here with an IllegalStateException carrying this message, before
    // any fragment is read.
    check(__typename != null) {
      "__typename was not found"
    }
    // each fragment is read only when the typename matches its type condition
    if (k_2.a(k_2.c("Tidbit"), customScalarAdapters.e().b(), __typename, customScalarAdapters.e(), null)) {
      // Every matching branch rewinds on its own. More than one fragment can be filled for a
      // single typename.
      reader.S()
      _tidbit = TidbitAdapter.b(reader, customScalarAdapters)
    }
    // The "Divider" condition fills flag.
    if (k_2.a(k_2.c("Divider"), customScalarAdapters.e().b(), __typename, customScalarAdapters.e(), null)) {
      reader.S()
      _flag = FlagAdapter.b(reader, customScalarAdapters)
    }
    if (k_2.a(k_2.c("Title"), customScalarAdapters.e().b(), __typename, customScalarAdapters.e(), null)) {
      reader.S()
      _title = TitleAdapter.b(reader, customScalarAdapters)
    }
    if (k_2.a(k_2.c("Milestone"), customScalarAdapters.e().b(), __typename, customScalarAdapters.e(), null)) {
      reader.S()
      _loanStep = LoanStepAdapter.b(reader, customScalarAdapters)
    }
    if (k_2.a(k_2.c("ZeroStateCard"), customScalarAdapters.e().b(), __typename, customScalarAdapters.e(), null)) {
      reader.S()
      _illustration = IllustrationAdapter.b(reader, customScalarAdapters)
    }
    return ItemVariantDto(
      typename = __typename,
      tidbit = _tidbit,
      flag = _flag,
      title = _title,
      loanStep = _loanStep,
      illustration = _illustration
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: ItemVariantDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ItemVariantDto,
  ) {
    writer.p1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    // Only non-null fragments are written, and their keys follow __typename in the same object.
    if (value.tidbit != null) {
      TidbitAdapter.writeValue(writer, customScalarAdapters, value.tidbit)
    }
    if (value.flag != null) {
      FlagAdapter.writeValue(writer, customScalarAdapters, value.flag)
    }
    if (value.title != null) {
      TitleAdapter.writeValue(writer, customScalarAdapters, value.title)
    }
    if (value.loanStep != null) {
      LoanStepAdapter.writeValue(writer, customScalarAdapters, value.loanStep)
    }
    if (value.illustration != null) {
      IllustrationAdapter.writeValue(writer, customScalarAdapters, value.illustration)
    }
  }
}
