/*
 * Copies a stream to its end in 4096-byte chunks and returns the byte count.
 */
package app.loans

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object StreamCopier {
    @Throws(IOException::class, InterruptedException::class)
    fun copy(input: InputStream, output: OutputStream): Int {
        val buffer = ByteArray(4096)
        var count = 0
        var n: Int
        while (-1 != input.read(buffer).also { n = it }) {
            output.write(buffer, 0, n)
            count += n
            // Checked after each write, so an interrupted copy stops with the bytes already
            // written left in place.
            if (Thread.interrupted()) {
                throw InterruptedException()
            }
        }
        return count
    }
}
