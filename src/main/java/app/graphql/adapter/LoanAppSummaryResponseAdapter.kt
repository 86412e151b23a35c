/*
 * Decodes LoanAppSummaryQuery.Data, a single optional loan_app_task object, together with its list
 * of section_details entries. Data delegates to Loan_app_task through obj().nullable().
 * Loan_app_task reads section_details as a nullable array whose elements each go through
 * Section_detail.obj(). Every field at every level is nullable, so missing keys become nulls and
 * no !! is needed. toJson walks the same tree and writes each key in list order, nulls included.
 */
package app.graphql.adapter

import app.graphql.LoanAppSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoanAppSummaryQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanAppSummaryResponseAdapter : Adapter<LoanAppSummaryQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loan_app_task")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSummaryQuery.Data {
    var _loan_app_task: LoanAppSummaryQuery.Loan_app_task? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing or null loan_app_task gives Data(loan_app_task = null).
        0 -> _loan_app_task = Loan_app_task.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanAppSummaryQuery.Data(
      loan_app_task = _loan_app_task
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppSummaryQuery.Data) {
    writer.name("loan_app_task")
    Loan_app_task.obj().nullable().toJson(writer, customScalarAdapters, value.loan_app_task)
  }

  object Loan_app_task : Adapter<LoanAppSummaryQuery.Loan_app_task> {
    /**
     * Five keys, with indexes 0 to 4, each of which must match its branch in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("section_details", "section_text", "time_text", "no_loan_app", "loan_app_not_started")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSummaryQuery.Loan_app_task {
      var _section_details: List<LoanAppSummaryQuery.Section_detail>? = null
      var _section_text: String? = null
      var _time_text: String? = null
      var _no_loan_app: Boolean? = null
      var _loan_app_not_started: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrapper order matters: list().nullable() lets the whole array be null, but elements
          // have no nullable() wrapper, so each must be an object. Example:
          // [{"name":"A","completed":true}] gives one Section_detail with current_section null.
          0 -> _section_details = Section_detail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _section_text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _time_text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // no_loan_app and loan_app_not_started each hold true, false or null, and null stays
          // distinct from false.
          3 -> _no_loan_app = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _loan_app_not_started = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is required, so an empty object {} builds a Loan_app_task with all five fields
      // null.
      return LoanAppSummaryQuery.Loan_app_task(
        section_details = _section_details,
        section_text = _section_text,
        time_text = _time_text,
        no_loan_app = _no_loan_app,
        loan_app_not_started = _loan_app_not_started
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppSummaryQuery.Loan_app_task) {
      writer.name("section_details")
      // A null list is written as null and an empty list as [].
      Section_detail.obj().list().nullable().toJson(writer, customScalarAdapters, value.section_details)
      writer.name("section_text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.section_text)
      writer.name("time_text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.time_text)
      writer.name("no_loan_app")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.no_loan_app)
      writer.name("loan_app_not_started")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.loan_app_not_started)
    }
  }

  object Section_detail : Adapter<LoanAppSummaryQuery.Section_detail> {
    /**
     * Indexes 0 to 2 of this list map to name, completed and current_section in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("name", "completed", "current_section")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSummaryQuery.Section_detail {
      var _name: String? = null
      var _completed: Boolean? = null
      var _current_section: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _completed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _current_section = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are nullable, so an element {} yields a Section_detail with three nulls.
      return LoanAppSummaryQuery.Section_detail(
        name = _name,
        completed = _completed,
        current_section = _current_section
      )
    }

    /**
     * Writes all three keys for every element, null values included, so a round trip keeps the
     * same key set.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppSummaryQuery.Section_detail) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("completed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
      writer.name("current_section")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.current_section)
    }
  }
}
