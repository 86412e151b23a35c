/*
 * Maps one borrower pair object to BorrowerPairDto and back. The borrower and the co-borrower are
 * each read in two passes over one buffered object. The first pass finds __typename; after a
 * rewind, LoanBorrowerDtoAdapter reads the borrower's fields from the same object. Writing puts
 * __typename and those fields side by side in one object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the BorrowerPairFragment fields of one pair. pair_index is required.
 */
object BorrowerPairDtoAdapter : Adapter<BorrowerPairDto> {
  /**
   * Index order for fromJson: 0 pair_index, 1 pair_id, 2 borrower, 3 co_borrower.
   */
  private val RESPONSE_NAMES: List<String> = listOf("pair_index", "pair_id", "borrower", "co_borrower")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerPairDto {
    var _index: Int? = null
    var _pairId: String? = null
    var _borrower: BorrowerPairDto.Borrower? = null
    var _coBorrower: BorrowerPairDto.CoBorrower? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter is the non-null integer adapter, so pair_index must hold a number.
        0 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _pairId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the borrower object so that BorrowerAdapter can rewind within it.
        // nullable() lets a JSON null give a null borrower.
        2 -> _borrower = BorrowerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> _coBorrower = CoBorrowerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing pair_index makes the !! throw NullPointerException. The other three fields may be
    // missing.
    return BorrowerPairDto(
      index = _index!!,
      pairId = _pairId,
      borrower = _borrower,
      coBorrower = _coBorrower
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerPairDto) {
    writer.name("pair_index")
    IntAdapter.toJson(writer, customScalarAdapters, value.index)
    writer.name("pair_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pairId)
    writer.name("borrower")
    BorrowerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    CoBorrowerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coBorrower)
  }

  object BorrowerAdapter : Adapter<BorrowerPairDto.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerPairDto.Borrower {
      var ___typename: String? = null

      // Passes over every key except __typename, so the object is fully consumed before the
      // rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A borrower object without __typename throws IllegalStateException, which fails the whole
      // pair.
      check(___typename != null) {
        "__typename was not found"
      }

      // Needs the buffering from obj(true) in the pair adapter; without it the borrower's fields
      // would already be gone.
      reader.rewind()
      val _details = LoanBorrowerDtoAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerPairDto.Borrower(__typename = ___typename, details = _details)
    }

    /**
     * Writes into the object opened by obj(true), so __typename and the LoanBorrowerDtoAdapter
     * keys end up in one borrower object, as fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerPairDto.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanBorrowerDtoAdapter.toJson(writer, customScalarAdapters, value.details)
    }
  }

  /**
   * Reads and writes exactly as BorrowerAdapter does, and differs only in building a CoBorrower.
   */
  object CoBorrowerAdapter : Adapter<BorrowerPairDto.CoBorrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerPairDto.CoBorrower {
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

      reader.rewind()
      val _details = LoanBorrowerDtoAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerPairDto.CoBorrower(__typename = ___typename, details = _details)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerPairDto.CoBorrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanBorrowerDtoAdapter.toJson(writer, customScalarAdapters, value.details)
    }
  }
}
