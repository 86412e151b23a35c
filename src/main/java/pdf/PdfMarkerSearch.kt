package pdf

import java.io.File

/**
 * Finds a byte sequence (such as the "/Encrypt" key of a PDF trailer) in a file.
 */
class PdfMarkerSearch {

    /**
     * The offset of the first occurrence of [marker] in [file], -1 when it does not occur, or null
     * when the file cannot be read.
     */
    fun findMarker(file: File, marker: ByteArray): Long? {
        if (marker.isEmpty()) return 0L
        return try {
            file.inputStream().buffered().use { input ->
                // Knuth-Morris-Pratt failure table, so the file is read once.
                val fail = IntArray(marker.size)
                var k = 0
                for (i in 1 until marker.size) {
                    while (k > 0 && marker[i] != marker[k]) k = fail[k - 1]
                    if (marker[i] == marker[k]) k++
                    fail[i] = k
                }
                var matched = 0
                var offset = 0L
                while (true) {
                    val b = input.read()
                    if (b < 0) break
                    val byte = b.toByte()
                    while (matched > 0 && byte != marker[matched]) matched = fail[matched - 1]
                    if (byte == marker[matched]) matched++
                    if (matched == marker.size) return offset - marker.size + 1
                    offset++
                }
                -1L
            }
        } catch (e: Exception) {
            null
        }
    }
}
