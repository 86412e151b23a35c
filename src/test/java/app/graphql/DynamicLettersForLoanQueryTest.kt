/*
 * Reads the dynamicLetterArtifacts list of DynamicLettersForLoanQuery and checks that both a fully
 * filled letter and one with every optional field null parse. DateAdapter is registered for the
 * ISO8601DateTime scalar so createdAt reads as a time value.
 */
package app.graphql

import app.mapper2.DateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A loan's requested documents and the partner's loan view: the letters issued for the loan. */
class DynamicLettersForLoanQueryTest {

    private val scalars = CustomScalarAdapters.Builder()
        .add(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter()).build()

    @Test
    fun eachLetterKeepsItsAmountDatesAndTemplate() {
        // The second artifact keeps only its guid. Every other field is null, including the nested
        // dynamicLetter object.
        val letters = DynamicLettersForLoanQuery("L1").adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(
            """{"dynamicLetterArtifacts":[
              {"guid":"DL1","createdAt":"2024-02-10T15:00:00Z","updatedAt":null,"letterName":"Pre-approval",
               "letterAmount":"350000","imageUrl":"https://letters.invalid/DL1.png","borrowerFullName":"Jo Doe",
               "dynamicLetter":{"guid":"T1"}},
              {"guid":"DL2","createdAt":null,"updatedAt":null,"letterName":null,"letterAmount":null,"imageUrl":null,
               "borrowerFullName":null,"dynamicLetter":null}]}""")), scalars).dynamicLetterArtifacts!!

        assertEquals(listOf("DL1", "DL2"), letters.map { it.guid })
        // letterAmount stays the string from the JSON, not a number.
        assertEquals("350000", letters[0].letterAmount)
        // The expected value is the epoch milliseconds of the UTC createdAt string, so any zone
        // offset applied while parsing would fail this check.
        assertEquals(1707577200000L, letters[0].createdAt?.time)
        assertEquals("T1", letters[0].dynamicLetter?.guid)
        assertNull(letters[1].dynamicLetter)
        assertNull(letters[1].createdAt)
    }
}
