package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2

/**
 * Five of the six fields are required. title, description, buttonText, useEmbedded and
 * allowChanges all pass through !!, so a response missing any one of them throws
 * NullPointerException. Only loanAppGuid may be absent.
 */
object EmbeddedPromptAdapter : b_2<EmbeddedPrompt.Data> {
  override fun b(reader: f_2, customScalarAdapters: o_2): EmbeddedPrompt.Data {
    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var useEmbedded: Boolean? = null
    var allowChanges: Boolean? = null
    var loanAppGuid: String? = null

    // Branch numbers are positions in RESPONSE_NAMES. A repeated key overwrites the earlier value,
    // and any result outside 0..5 ends the loop.
    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> title = d_2.a.b(reader, customScalarAdapters)
        1 -> description = d_2.a.b(reader, customScalarAdapters)
        2 -> buttonText = d_2.a.b(reader, customScalarAdapters)
        3 -> useEmbedded = d_2.f.b(reader, customScalarAdapters)
        4 -> allowChanges = d_2.f.b(reader, customScalarAdapters)
        5 -> loanAppGuid = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    return EmbeddedPrompt.Data(
      title = title!!,
      description = description!!,
      buttonText = buttonText!!,
      useEmbedded = useEmbedded!!,
      allowChanges = allowChanges!!,
      loanAppGuid = loanAppGuid,
    )
  }

  /**
   * Writes every key in RESPONSE_NAMES order with the same spelling, so b() can read the output
   * back.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2, value: EmbeddedPrompt.Data) {
    writer.p1("title")
    d_2.a.a(writer, customScalarAdapters, value.title)
    writer.p1("description")
    d_2.a.a(writer, customScalarAdapters, value.description)
    writer.p1("buttonText")
    d_2.a.a(writer, customScalarAdapters, value.buttonText)
    writer.p1("useEmbedded")
    d_2.f.a(writer, customScalarAdapters, value.useEmbedded)
    writer.p1("allowChanges")
    d_2.f.a(writer, customScalarAdapters, value.allowChanges)
    writer.p1("loanAppGuid")
    d_2.i.a(writer, customScalarAdapters, value.loanAppGuid)
  }

  private val RESPONSE_NAMES = listOf("title", "description", "buttonText", "useEmbedded", "allowChanges", "loanAppGuid")
}
