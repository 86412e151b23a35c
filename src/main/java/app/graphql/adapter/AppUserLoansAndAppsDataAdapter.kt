/*
 * Maps the response of AppUserLoansAndAppsQuery. Data holds an optional app_user, which holds two
 * optional lists, loans and loanApps, and any element of either list may be null. Each list
 * element is read by an adapter that takes __typename, rewinds the buffered element and hands the
 * whole element to a fragment adapter: LoanDetailInfoAdapter for loans, LoanSummaryAdapter for
 * loanApps. The toJson methods write keys in RESPONSE_NAMES order, and fragment fields are written
 * flat after __typename.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanDetailInfo
import app.dashboard.fragment.LoanDetailInfoAdapter
import app.dashboard.fragment.LoanSummary
import app.dashboard.fragment.LoanSummaryAdapter
import app.graphql.AppUserLoansAndAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AppUserLoansAndAppsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AppUserLoansAndAppsDataAdapter : Adapter<AppUserLoansAndAppsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("app_user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserLoansAndAppsQuery.Data {
    var _app_user: AppUserLoansAndAppsQuery.App_user? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike the list elements, app_user uses unbuffered obj(), since App_user.fromJson never
        // rewinds. A JSON null gives app_user = null.
        0 -> _app_user = App_user.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AppUserLoansAndAppsQuery.Data(
      app_user = _app_user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserLoansAndAppsQuery.Data) {
    writer.name("app_user")
    App_user.obj().nullable().toJson(writer, customScalarAdapters, value.app_user)
  }

  object App_user : Adapter<AppUserLoansAndAppsQuery.App_user> {
    /**
     * The order matters: selectName returns 0 for loans and 1 for loanApps, which matches the when
     * branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("loans", "loanApps")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserLoansAndAppsQuery.App_user {
      var _loans: List<AppUserLoansAndAppsQuery.Loan?>? = null
      var _loanApps: List<AppUserLoansAndAppsQuery.LoanApp?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out. obj(true) buffers each element, the inner
          // nullable lets an element be null, list() reads the array and the outer nullable lets
          // the whole field be null. For example, "loans": [null, {...}] yields a two-element list
          // whose first entry is null, while "loans": null yields null.
          0 -> _loans = Loan.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _loanApps = LoanApp.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A key missing from the JSON leaves its list null rather than throwing, because both fields
      // are nullable.
      return AppUserLoansAndAppsQuery.App_user(
        loans = _loans,
        loanApps = _loanApps
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserLoansAndAppsQuery.App_user) {
      writer.name("loans")
      Loan.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loans)
      writer.name("loanApps")
      LoanApp.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanApps)
    }
  }

  object Loan : Adapter<AppUserLoansAndAppsQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserLoansAndAppsQuery.Loan {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every loan element must carry __typename. A missing value throws IllegalStateException and
      // aborts reading the whole response.
      check(___typename != null) {
        "__typename was not found"
      }

      // The rewind works only because Loan is wrapped in obj(true) inside App_user. It lets
      // LoanDetailInfoAdapter read the element from its first key.
      reader.rewind()
      val _loanFragment = LoanDetailInfoAdapter.fromJson(reader, customScalarAdapters)

      return AppUserLoansAndAppsQuery.Loan(
        __typename = ___typename!!,
        loanFragment = _loanFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserLoansAndAppsQuery.Loan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own keys into the open element object, after __typename.
      LoanDetailInfoAdapter.toJson(writer, customScalarAdapters, value.loanFragment)
    }
  }

  object LoanApp : Adapter<AppUserLoansAndAppsQuery.LoanApp> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserLoansAndAppsQuery.LoanApp {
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

      // This is the same rewind as in Loan and relies on the same obj(true) buffering.
      // LoanSummaryAdapter then reads the whole element into loanAppFragment.
      reader.rewind()
      val _loanAppFragment = LoanSummaryAdapter.fromJson(reader, customScalarAdapters)

      return AppUserLoansAndAppsQuery.LoanApp(
        __typename = ___typename!!,
        loanAppFragment = _loanAppFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserLoansAndAppsQuery.LoanApp) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanSummaryAdapter.toJson(writer, customScalarAdapters, value.loanAppFragment)
    }
  }
}
