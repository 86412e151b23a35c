/*
 * Implements StreamCrypto by returning each given stream or byte array itself, ignoring the
 * Entity, so data passes through unencrypted.
 */
package app.loans

import com.facebook.crypto.Entity
import java.io.InputStream
import java.io.OutputStream

/** Pass-through [StreamCrypto] that hands every stream and byte array back unchanged. */
class NoOpCipher : StreamCrypto {
    /**
     * Always reports support, so callers that check it go on to use these pass-through methods.
     */
    override fun isSupported() = true
    override fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream = cipherStream
    override fun decryptBytes(plainTextBytes: ByteArray, entity: Entity): ByteArray = plainTextBytes
    override fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream = cipherStream
    override fun encryptBytes(cipherTextBytes: ByteArray, entity: Entity): ByteArray = cipherTextBytes
}
