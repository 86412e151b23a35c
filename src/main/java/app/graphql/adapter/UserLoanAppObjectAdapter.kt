/*
 * Parses and writes the borrower and the optional co-borrower of a loan application in
 * GetVOIELoanAppDetailsQuery. Both people carry the same fragment, so the Borrower and Co_borrower
 * adapters follow one pattern: read __typename, rewind the buffered object, then let
 * VOIELoanAppBorrowerFragmentAdapter read the whole object again. The rewind only works because
 * the parent wraps them with obj(true), which buffers each object first. On output each nested
 * adapter writes __typename and then lets the fragment adapter add its keys to the same JSON
 * object.
 */
package app.graphql.adapter

import app.dashboard.fragment.VOIELoanAppBorrowerFragment
import app.dashboard.fragment.VOIELoanAppBorrowerFragmentAdapter
import app.graphql.GetVOIELoanAppDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one User_loan_app object of GetVOIELoanAppDetailsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UserLoanAppObjectAdapter : Adapter<GetVOIELoanAppDetailsQuery.User_loan_app> {
  private val RESPONSE_NAMES: List<String> = listOf("borrower", "co_borrower")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanAppDetailsQuery.User_loan_app {
    var _borrower: GetVOIELoanAppDetailsQuery.Borrower? = null
    var _co_borrower: GetVOIELoanAppDetailsQuery.Co_borrower? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the borrower object so that Borrower.fromJson can rewind it. Plain
        // obj() would not allow the second pass.
        0 -> _borrower = Borrower.obj(true).fromJson(reader, customScalarAdapters)
        // nullable sits outside obj(true), so a JSON null co_borrower returns null without
        // buffering anything or calling Co_borrower.
        1 -> _co_borrower = Co_borrower.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetVOIELoanAppDetailsQuery.User_loan_app(
      borrower = _borrower!!,
      co_borrower = _co_borrower
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanAppDetailsQuery.User_loan_app) {
    writer.name("borrower")
    // borrower is written without nullable, which matches its non-null model field.
    Borrower.obj(true).toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    Co_borrower.obj(true).nullable().toJson(writer, customScalarAdapters, value.co_borrower)
  }

  object Borrower : Adapter<GetVOIELoanAppDetailsQuery.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanAppDetailsQuery.Borrower {
      var ___typename: String? = null

      // This pass selects only __typename. Every other key is left for the fragment adapter after
      // the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // When the object has no __typename, check throws IllegalStateException with this message
      // before the fragment is parsed.
      check(___typename != null) {
        "__typename was not found"
      }

      // Moves back to the start of the buffered borrower object, so the fragment adapter sees
      // every key, __typename included.
      reader.rewind()
      val _vOIELoanAppBorrowerFragment = VOIELoanAppBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetVOIELoanAppDetailsQuery.Borrower(
        __typename = ___typename!!,
        vOIELoanAppBorrowerFragment = _vOIELoanAppBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanAppDetailsQuery.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its keys land directly in the borrower object
      // next to __typename.
      VOIELoanAppBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.vOIELoanAppBorrowerFragment)
    }
  }

  object Co_borrower : Adapter<GetVOIELoanAppDetailsQuery.Co_borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanAppDetailsQuery.Co_borrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      // This is the same two-pass read as in Borrower. Both adapters use one fragment adapter, so
      // a change there affects the borrower and the co-borrower alike.
      reader.rewind()
      val _vOIELoanAppBorrowerFragment = VOIELoanAppBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetVOIELoanAppDetailsQuery.Co_borrower(
        __typename = ___typename!!,
        vOIELoanAppBorrowerFragment = _vOIELoanAppBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanAppDetailsQuery.Co_borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VOIELoanAppBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.vOIELoanAppBorrowerFragment)
    }
  }
}
