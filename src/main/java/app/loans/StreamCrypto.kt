/*
 * Declares stream and byte-array encryption and decryption keyed by an Entity, with a factory that
 * picks the implementation from the device's hardware name. Callers get an instance through create
 * or newInstance. They then wrap their streams or byte arrays with the matching encrypt and
 * decrypt calls.
 */
package app.loans

import android.os.Build
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.keychain.KeyChain
import com.facebook.crypto.util.NativeCryptoLibrary
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * An interface to crypto methods.
 */
interface StreamCrypto {
    /**
     * Only the stream methods declare the checked crypto and IO exceptions; the byte-array methods
     * declare none.
     */
    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    fun encryptStream(outputStream: OutputStream, entity: Entity): OutputStream

    fun encryptBytes(bytes: ByteArray, entity: Entity): ByteArray

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    fun decryptStream(inputStream: InputStream, entity: Entity): InputStream

    fun decryptBytes(cipherText: ByteArray, entity: Entity): ByteArray

    fun isSupported(): Boolean

    /**
     * A factory used to create crypto instances
     */
    companion object {
        fun create(
            keyChain: KeyChain,
            nativeCryptoLibrary: NativeCryptoLibrary
        ): StreamCrypto {
            // The emulator ("ranchu" hardware) gets the no-op cipher
            return if (Build.HARDWARE == "ranchu") {
                NoOpCipher()
            } else {
                CryptoWrapper(keyChain, nativeCryptoLibrary)
            }
        }

        /**
         * Delegates to create, so both factory methods choose the implementation by the same
         * hardware check.
         */
        fun newInstance(
            keyChain: KeyChain,
            nativeCryptoLibrary: NativeCryptoLibrary
        ): StreamCrypto {
            return create(keyChain, nativeCryptoLibrary)
        }
    }
}
