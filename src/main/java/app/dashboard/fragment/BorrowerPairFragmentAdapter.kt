/*
 * Converts BorrowerPairFragment to and from the JSON of one response object. fromJson walks the
 * object's keys once, stores each value in a local, and builds the fragment at the end. toJson
 * writes the same four keys, in list order, into an object the caller has already opened. The
 * borrower and the co-borrower each go through a nested adapter. That adapter reads __typename
 * from a buffered object, rewinds, and passes the whole object to LoanBorrowerFragmentAdapter, so
 * the fragment fields come from the same keys and not from a nested key.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the BorrowerPairFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object BorrowerPairFragmentAdapter : Adapter<BorrowerPairFragment> {
  /**
   * selectName gives the position of the next key in this list, so this order must match the when
   * branches in fromJson: pair_index is 0 and co_borrower is 3.
   */
  private val RESPONSE_NAMES: List<String> = listOf("pair_index", "pair_id", "borrower", "co_borrower")

  /**
   * All four properties are nullable, so a missing key just leaves its local null. A repeated key
   * overwrites the earlier value, because each branch reassigns its local.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerPairFragment {
    var _pairIndex: Int? = null
    var _pairId: String? = null
    var _borrower: BorrowerPairFragment.Borrower? = null
    var _coBorrower: BorrowerPairFragment.CoBorrower? = null

    // Runs until selectName yields a value outside 0..3; the else branch turns that into the end
    // of reading.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _pairIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _pairId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the borrower object so BorrowerAdapter can rewind it, and nullable()
        // turns a JSON null into a null borrower.
        2 -> _borrower = BorrowerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> _coBorrower = CoBorrowerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BorrowerPairFragment(
      pairIndex = _pairIndex,
      pairId = _pairId,
      borrower = _borrower,
      coBorrower = _coBorrower
    )
  }

  /**
   * There is no beginObject or endObject here; the enclosing object belongs to the caller.
   * nullable() writes a null borrower or co-borrower as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerPairFragment) {
    writer.name("pair_index")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pairIndex)
    writer.name("pair_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pairId)
    writer.name("borrower")
    BorrowerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    CoBorrowerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coBorrower)
  }

  /**
   * Reads a borrower in two passes over the same buffered object: first only __typename, then,
   * after rewind(), the full LoanBorrowerFragment.
   */
  object BorrowerAdapter : Adapter<BorrowerPairFragment.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerPairFragment.Borrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A borrower object without __typename fails here with IllegalStateException, before the
      // fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Goes back to the object's first key, which depends on the buffering requested by obj(true)
      // at the call sites; LoanBorrowerFragmentAdapter then sees every key of the object.
      reader.rewind()
      val _loanBorrowerFragment = LoanBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerPairFragment.Borrower(__typename = ___typename, loanBorrowerFragment = _loanBorrowerFragment)
    }

    /**
     * Writes __typename, then lets LoanBorrowerFragmentAdapter add its keys to the same object.
     * This mirrors how fromJson reads both from one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerPairFragment.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.loanBorrowerFragment)
    }
  }

  /**
   * Does the same two-pass read and single-object write as BorrowerAdapter, producing a CoBorrower
   * for the co_borrower key.
   */
  object CoBorrowerAdapter : Adapter<BorrowerPairFragment.CoBorrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerPairFragment.CoBorrower {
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

      // Without this rewind, LoanBorrowerFragmentAdapter would start after the keys the __typename
      // pass already consumed.
      reader.rewind()
      val _loanBorrowerFragment = LoanBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerPairFragment.CoBorrower(__typename = ___typename, loanBorrowerFragment = _loanBorrowerFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerPairFragment.CoBorrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.loanBorrowerFragment)
    }
  }
}
