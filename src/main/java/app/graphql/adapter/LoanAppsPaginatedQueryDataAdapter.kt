/*
 * Converts the JSON response of LoanAppsPaginatedQuery into Data and back, following the path
 * servicer_profile, then user_loan_apps, then its pageInfo and its list of nodes. Each object
 * reads only the keys in its own RESPONSE_NAMES list and builds its value when its loop ends.
 * PageInfo and Node make two passes over the same object: they read __typename, then rewind and
 * pass the whole object to a fragment adapter. For that reason their callers wrap them in
 * obj(true), which buffers the object so the rewind can work. Writing emits the same keys in the
 * same order, with fragment fields placed right after __typename.
 */
package app.graphql.adapter

import app.dashboard.fragment.PageInfoDetails
import app.dashboard.fragment.PageInfoDetailsAdapter
import app.dashboard.fragment.PaginatedLoanAppFragment
import app.dashboard.fragment.PaginatedLoanAppFragmentAdapter
import app.graphql.LoanAppsPaginatedQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoanAppsPaginatedQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanAppsPaginatedQueryDataAdapter : Adapter<LoanAppsPaginatedQuery.Data> {
  /**
   * These are the keys this level recognises. selectName returns an index into this list, so the
   * when branches must follow the same order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppsPaginatedQuery.Data {
    var _servicer_profile: LoanAppsPaginatedQuery.Servicer_profile? = null

    // The loop runs until selectName returns an index that no branch handles, such as -1 once no
    // listed key remains. A repeated key simply overwrites the value read earlier.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Because the field is nullable, both a JSON null and a missing key leave servicer_profile
        // as null.
        0 -> _servicer_profile = Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanAppsPaginatedQuery.Data(
      servicer_profile = _servicer_profile
    )
  }

  /**
   * This writes only a name/value pair with no braces, so the caller owns the enclosing object. A
   * null servicer_profile is written as JSON null, not left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppsPaginatedQuery.Data) {
    writer.name("servicer_profile")
    Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
  }

  /**
   * The plain obj() wrapper is enough here because this level never rewinds. Only the adapters
   * that read fragments need a buffered object.
   */
  object Servicer_profile : Adapter<LoanAppsPaginatedQuery.Servicer_profile> {
    private val RESPONSE_NAMES: List<String> = listOf("user_loan_apps")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppsPaginatedQuery.Servicer_profile {
      var _user_loan_apps: LoanAppsPaginatedQuery.User_loan_apps? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_loan_apps = User_loan_apps.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppsPaginatedQuery.Servicer_profile(
        user_loan_apps = _user_loan_apps
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppsPaginatedQuery.Servicer_profile) {
      writer.name("user_loan_apps")
      User_loan_apps.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_apps)
    }
  }

  /**
   * This level holds one page of results. pageInfo is required, while nodes may be null.
   */
  object User_loan_apps : Adapter<LoanAppsPaginatedQuery.User_loan_apps> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppsPaginatedQuery.User_loan_apps {
      var _pageInfo: LoanAppsPaginatedQuery.PageInfo? = null
      var _nodes: List<LoanAppsPaginatedQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the pageInfo object so that PageInfo.fromJson can rewind it and read
          // it again for the fragment.
          0 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          // Each element is buffered separately before Node reads it. Only the list is wrapped in
          // nullable(), not its elements.
          1 -> _nodes = Node.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the pageInfo key was absent, pageInfo!! throws a NullPointerException. This is how a
      // missing required field surfaces.
      return LoanAppsPaginatedQuery.User_loan_apps(
        pageInfo = _pageInfo!!,
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppsPaginatedQuery.User_loan_apps) {
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      Node.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * This adapter reads the object twice: first to pick out __typename, then from the start again
   * for the PageInfoDetails fragment fields.
   */
  object PageInfo : Adapter<LoanAppsPaginatedQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppsPaginatedQuery.PageInfo {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the object had no __typename, this throws IllegalStateException before any fragment
      // reading begins.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind() goes back to the start of the object. It works only on a buffered reader, which
      // the obj(true) call in User_loan_apps supplies.
      reader.rewind()
      val _pageInfoDetails = PageInfoDetailsAdapter.fromJson(reader, customScalarAdapters)

      return LoanAppsPaginatedQuery.PageInfo(
        __typename = ___typename!!,
        pageInfoDetails = _pageInfoDetails
      )
    }

    /**
     * The fragment fields are written into the same object after __typename, so the output is one
     * flat object rather than a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppsPaginatedQuery.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PageInfoDetailsAdapter.toJson(writer, customScalarAdapters, value.pageInfoDetails)
    }
  }

  /**
   * This uses the same two-pass read as PageInfo, with PaginatedLoanAppFragment as the fragment.
   * Every element of the nodes list passes through here once.
   */
  object Node : Adapter<LoanAppsPaginatedQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppsPaginatedQuery.Node {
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

      // The reader returns to the start of this node so the fragment adapter sees all of its keys,
      // including the ones this loop did not select.
      reader.rewind()
      val _paginatedLoanAppFragment = PaginatedLoanAppFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanAppsPaginatedQuery.Node(
        __typename = ___typename!!,
        paginatedLoanAppFragment = _paginatedLoanAppFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppsPaginatedQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PaginatedLoanAppFragmentAdapter.toJson(writer, customScalarAdapters, value.paginatedLoanAppFragment)
    }
  }
}
