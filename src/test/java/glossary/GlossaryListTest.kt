package glossary

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The glossary answer (job 77): each term with its definition, in the server's order. */
@RunWith(RobolectricTestRunner::class)
class GlossaryListTest {

    @Test
    fun termsAreReadFromTermAndDefinition() {
        val body = """{"terms":[{"term":"APR","definition":"Annual percentage rate"},{"term":"Escrow"}]}"""

        val list = GlossaryList.serializer.convert(body.toResponseBody())!!

        assertEquals(listOf(GlossaryItem("APR", "Annual percentage rate"), GlossaryItem("Escrow", "")), list.terms)
    }
}
