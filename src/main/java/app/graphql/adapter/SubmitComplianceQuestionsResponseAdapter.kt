/*
 * Maps the result of the compliance-questions submission mutation between JSON and model objects.
 * The top-level adapter reads one nullable object, and that object's adapter reads a nullable
 * success flag and a nullable error. The error adapter reads __typename, rewinds, and hands the
 * same object to the shared actionable-error fragment adapter. Writing runs the same chain with a
 * fixed key order.
 */
package app.graphql.adapter

import app.dashboard.fragment.ObActionableErrorFragment
import app.dashboard.fragment.ObActionableErrorFragmentAdapter
import app.graphql.SubmitComplianceQuestionsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of SubmitComplianceQuestionsMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SubmitComplianceQuestionsResponseAdapter : Adapter<SubmitComplianceQuestionsMutation.Data> {
  /**
   * Positions in this list are the numbers matched by the when branches in fromJson, so reordering
   * the list without reordering the branches would assign values to the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("ob_submit_compliance_questions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitComplianceQuestionsMutation.Data {
    var _ob_submit_compliance_questions: SubmitComplianceQuestionsMutation.Ob_submit_compliance_questions? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A key seen twice overwrites the earlier value, and a missing key leaves the field null,
        // which the model accepts.
        0 -> _ob_submit_compliance_questions = Ob_submit_compliance_questions.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SubmitComplianceQuestionsMutation.Data(
      ob_submit_compliance_questions = _ob_submit_compliance_questions
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitComplianceQuestionsMutation.Data) {
    writer.name("ob_submit_compliance_questions")
    Ob_submit_compliance_questions.obj().nullable().toJson(writer, customScalarAdapters, value.ob_submit_compliance_questions)
  }

  object Ob_submit_compliance_questions : Adapter<SubmitComplianceQuestionsMutation.Ob_submit_compliance_questions> {
    private val RESPONSE_NAMES: List<String> = listOf("success", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitComplianceQuestionsMutation.Ob_submit_compliance_questions {
      var _success: Boolean? = null
      var _error: SubmitComplianceQuestionsMutation.Error? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the error object so that the Error adapter can rewind it and read it
          // a second time for the fragment.
          1 -> _error = Error.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubmitComplianceQuestionsMutation.Ob_submit_compliance_questions(
        success = _success,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitComplianceQuestionsMutation.Ob_submit_compliance_questions) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("error")
      Error.obj(true).nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<SubmitComplianceQuestionsMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitComplianceQuestionsMutation.Error {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails with IllegalStateException before the fragment is parsed, so no
      // partial Error is ever built.
      check(___typename != null) {
        "__typename was not found"
      }

      // The __typename scan has already consumed the object's fields. Rewinding to the object's
      // start lets the fragment adapter read them again, and this relies on the buffered reader
      // that obj(true) supplies from the caller.
      reader.rewind()
      val _obError = ObActionableErrorFragmentAdapter.fromJson(reader, customScalarAdapters)

      return SubmitComplianceQuestionsMutation.Error(
        __typename = ___typename!!,
        obError = _obError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitComplianceQuestionsMutation.Error) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, with no key of
      // their own, mirroring how fromJson reads them from that object.
      ObActionableErrorFragmentAdapter.toJson(writer, customScalarAdapters, value.obError)
    }
  }
}
