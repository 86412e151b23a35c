/*
 * Writes text to a temporary file and asks PdfMarkerSearch.findMarker for a marker's bytes. It
 * expects the offset of the first match, -1 when there is none, and null when the file can't be
 * read.
 */
package pdf

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

/** The byte search the scanner uses to tell an encrypted PDF from a plain one before upload. */
class PdfMarkerSearchTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * ISO_8859_1 writes one byte per character, so string indexes equal the byte offsets the
     * search returns.
     */
    private fun file(text: String): File = folder.newFile().apply { writeBytes(text.toByteArray(Charsets.ISO_8859_1)) }

    private fun find(text: String, marker: String) = PdfMarkerSearch().findMarker(file(text), marker.toByteArray())

    @Test
    fun findsTheEncryptKeyInATrailer() {
        // Counting from 0, /Encrypt starts at byte 32 after the header line, the dots, trailer and
        // "<< /Root 1 ".
        assertEquals(32L, find("%PDF-1.7\n...\ntrailer\n<< /Root 1 /Encrypt 5 0 R >>", "/Encrypt"))
    }

    @Test
    fun aPartialMatchThatFailsStillFindsAnOverlappingOne() {
        // In aaaab the first try matches aa and then fails on the third a, so a search that
        // skipped past those bytes would miss the match at 2.
        assertEquals(2L, find("aaaab", "aab"))
        assertEquals(3L, find("abcabcabd", "abcabd"))
    }

    @Test
    fun aMarkerThatIsAbsentOrCutOffAtTheEndIsNotFound() {
        assertEquals(-1L, find("<< /Root 1 >>", "/Encrypt"))
        assertEquals(-1L, find("trailer /Encry", "/Encrypt"))
    }

    @Test
    fun anUnreadableFileGivesNull() {
        assertNull(PdfMarkerSearch().findMarker(File(folder.root, "missing.pdf"), "/Encrypt".toByteArray()))
    }
}
