package app.auth2

import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import app.di.providers.AnalyticsTracker
import app.ui.util.recordException
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

/**
 * Runs fingerprint authentication with a cipher backed by an AndroidKeyStore key. A null manager
 * means the feature is unavailable.
 */
class FingerprintAuthenticator(
    private val logUtils: AnalyticsTracker?,
    private val fingerprintManager: FingerprintManager?,
    private val authCallback: FingerprintManager.AuthenticationCallback
) {

    private var cancellationSignal: CancellationSignal? = null

    private val andRAuthCipher: Cipher
        @Throws(Exception::class)
        get() {
            val cipher: Cipher
            // The block mode and padding must match the ones the key was generated with (CBC,
            // PKCS7).
            val transformation = "AES/CBC/PKCS7Padding"
            cipher = Cipher.getInstance(transformation)
            try {
                cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
            } catch (e: KeyPermanentlyInvalidatedException) {
                // The key stops working when the enrolled fingerprints change, so it is replaced.
                KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(API_KEY_NAME)
                cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils?.reportError(e)
                throw e
            }

            return cipher
        }

    /**
     * Wraps the authentication cipher in a CryptoObject
     */
    private val cryptoObject: FingerprintManager.CryptoObject
        /**
         * Each read builds a new cipher, so every authenticate call gets a fresh CryptoObject.
         */
        @Throws(Exception::class)
        get() = FingerprintManager.CryptoObject(andRAuthCipher)


    /**
     * Returns the keystore key, generating it if it doesn't exist yet
     */
    @Throws(Exception::class)
    private fun getOrCreateKey(): Key {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // AndroidKeyStore must be loaded before aliases can be queried.
        keyStore.load(null)

        // The key is generated once for the alias and reused afterwards.
        return if (!keyStore.containsAlias(API_KEY_NAME)) {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

            // Requiring user authentication means the key can only be used after the user has
            // authenticated, which is why the cipher goes through the fingerprint request.
            val paramsSpecBuilderMin =
                    KeyGenParameterSpec.Builder(API_KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)

            keyGenerator.init(paramsSpecBuilderMin.build())
            keyGenerator.generateKey()
        } else {
            // Use the existing Key
            keyStore.getKey(API_KEY_NAME, null)
        }
    }

    /**
     * Determines if fingerprint hardware is present and a fingerprint is enrolled
     *
     * @return True if fingerprinting can be used, false otherwise
     */

    fun isAvailable(): Boolean {
        val fingerprintManager = fingerprintManager ?: return false

        try {
            // A NullPointerException from the manager is treated as unavailable.
            return fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
        } catch (ignored: NullPointerException) {
        }

        return false
    }

    /**
     * Authenticate a user with the supplied callback
     */
    fun authenticate() {
        // Returns without calling authCallback when fingerprints can't be used.
        if (!isAvailable()) return

        // A new signal is created for each request, and cancel() acts only on the latest one.
        cancellationSignal = CancellationSignal()

        try {
            // The flags argument must be 0
            fingerprintManager?.authenticate(
                    cryptoObject,
                    cancellationSignal,
                    0,
                    authCallback,
                    null
            )
        } catch (t: Throwable) {
            // Failures here, including failures while building the cipher, are printed and
            // reported instead of being thrown to the caller.
            t.printStackTrace()
            t.recordException()
        }
    }

    /**
     * Cancel any pending fingerprint request
     */
    fun cancel() {
        cancellationSignal?.apply {
            cancel()
            // Clearing the signal makes a second cancel() do nothing.
            cancellationSignal = null
        }
    }

    companion object {
        /**
         * Keystore alias of the authentication key
         */
        private const val API_KEY_NAME = "SIMPLE_NEXUS_AUTH"
    }
}
