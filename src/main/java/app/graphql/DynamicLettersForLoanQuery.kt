package app.graphql

import app.graphql.adapter.DynamicLettersForLoanQuery_ResponseAdapter
import app.graphql.adapter.DynamicLettersForLoanQuery_VariablesAdapter
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.i0_2
import h7.o_2
import java.util.Date
import l7.g_2

data class DynamicLettersForLoanQuery(
  val loanGuid: String,
) : i0_2<DynamicLettersForLoanQuery.Data> {
  override fun id(): String = "7631a8f5b7f9d60f9c22d9caff81309c2be2e970a3a43ee2e348cd91f0378688"

  override fun name(): String = "dynamicLettersForLoan"

  override fun b(): b_2<Data> = d_2.d(DynamicLettersForLoanQuery_ResponseAdapter.Data)

  override fun a(writer: g_2, customScalarAdapters: o_2) {
    DynamicLettersForLoanQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun c(): String = QueryDocument

  /**
   * dynamicLetterArtifacts is nullable, so a null list is distinct from an empty one.
   */
  data class Data(
    val dynamicLetterArtifacts: List<DynamicLetterArtifact>?,
  ) : d0_2.a_2

  /**
   * Only guid is non-null. createdAt, updatedAt and the nested dynamicLetter can all be null. The
   * two dates are typed as Date although the document selects them as plain fields, so they must
   * be converted when the response is read.
   */
  data class DynamicLetterArtifact(
    val guid: String,
    val createdAt: Date?,
    val updatedAt: Date?,
    val letterName: String?,
    val letterAmount: String?,
    val imageUrl: String?,
    val borrowerFullName: String?,
    val dynamicLetter: DynamicLetter?,
  )

  data class DynamicLetter(
    val guid: String,
  )

  companion object {
    val QueryDocument: String
      get() = "query dynamicLettersForLoan(\$loanGuid: ID!) { dynamicLetterArtifacts(loanGuid: \$loanGuid) { guid createdAt updatedAt letterName letterAmount imageUrl borrowerFullName dynamicLetter { guid } } }"
  }
}
