/*
 * Wraps a Conceal Crypto instance behind the StreamCrypto interface, so callers encrypt and
 * decrypt byte arrays or streams under an Entity without touching the library. Each method passes
 * its arguments straight to the one Crypto built in the constructor.
 */
package app.loans

import com.facebook.crypto.Crypto
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.keychain.KeyChain
import com.facebook.crypto.util.NativeCryptoLibrary
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class CryptoWrapper(keyChain: KeyChain, nativeCryptoLibrary: NativeCryptoLibrary) : StreamCrypto {
    /**
     * Built once from the given key chain and native library and shared by every call, so all data
     * goes through the same keys.
     */
    private val crypto: Crypto = Crypto(keyChain, nativeCryptoLibrary)

    /**
     * Reports whether Conceal's native code could be loaded, which the other methods need in order
     * to run.
     */
    override fun isSupported(): Boolean =
        crypto.isAvailable

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream {
        return crypto.getCipherInputStream(cipherStream, entity)
    }

    override fun encryptBytes(plainTextBytes: ByteArray, entity: Entity): ByteArray {
        return crypto.encrypt(plainTextBytes, entity)
    }

    override fun decryptBytes(cipherTextBytes: ByteArray, entity: Entity): ByteArray {
        return crypto.decrypt(cipherTextBytes, entity)
    }

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream {
        // The cipherStream argument is the destination: bytes written to the returned stream are
        // encrypted into it, and the returned stream should be closed to finish the cipher output.
        return crypto.getCipherOutputStream(cipherStream, entity)
    }
}
