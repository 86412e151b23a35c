/*
 * Keeps images on disk only in encrypted form, in a companion file named as the path plus "_enc",
 * and reads them back as OpenCV matrices. saveImage writes the matrix with Imgcodecs, encrypts
 * that plain file through encryptStream and then removes the plain file. loadImage runs
 * decryptFile to restore a plain copy, reads it and deletes it again. Keys come from a
 * SharedPrefsBackedKeyChain built on the application. Errors are reported to the analytics tracker
 * and returned as false rather than thrown. OpenCV is loaded at construction, before any Imgcodecs
 * call.
 */
package app.loans

import app.di.providers.AnalyticsTracker
import app.imaging.OpenCvLoader
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.ralmetia.GlobalApplication
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import org.opencv.core.Mat
import org.opencv.imgcodecs.Imgcodecs

class EncryptedImageStore(
        openCVLoaderUtil: OpenCvLoader,
        private val application: GlobalApplication,
        private val logUtils: AnalyticsTracker) {

    init {
        openCVLoaderUtil.load()
    }

    // Decrypts the "_enc" companion file into filePath unless a plain copy already exists.
    fun decryptFile(filePath: String): Boolean {
        // If a plain file already exists, the method returns true and the _enc file is not read.
        if (File(filePath).exists()) {
            return true
        } else {
            try {
                val keyChain = SharedPrefsBackedKeyChain(application)
                val crypto = StreamCrypto.create(keyChain, SystemNativeCryptoLibrary())

                // The use blocks close all three streams even when decryption throws. The Entity
                // label matches the one encryptStream passes, and both directions must keep the
                // same label.
                FileInputStream("${filePath}_enc").use { inputStream ->
                    FileOutputStream(filePath).use { outputStream ->
                        crypto.decryptStream(inputStream, Entity("filename")).use { fis ->
                            val buffer = ByteArray(1024)
                            var len = 0
                            // read returns -1 at end of stream. Only len bytes of each 1024-byte
                            // chunk are written, so a short final read is not padded.
                            while (fis.read(buffer).also { len = it } != -1) {
                                outputStream.write(buffer, 0, len)
                            }
                        }
                    }
                }
                return true
            } catch (ex: Exception) {
                ex.printStackTrace()
                logUtils.reportError(ex)
                return false
            }
        }
    }

    /**
     * If no readable plain file exists after decryption, imread yields an empty Mat, and that is
     * what is returned.
     */
    fun loadImage(filePath: String): Mat {
        decryptFile(filePath)
        val image = Imgcodecs.imread(filePath)
        // A plain image that had no encrypted companion is encrypted now, so after the first load
        // only the _enc file remains.
        if(!File("${filePath}_enc").exists()) {
            saveImage(filePath, image)
        }
        // The plain copy is deleted on every path, so the decrypted image is kept only as the
        // returned Mat.
        File(filePath).delete()
        return image
    }

    /**
     * Returns true only when imwrite succeeds and encrypting the written file succeeds. The plain
     * file is deleted only after a successful encryption.
     */
    fun saveImage(filePath: String, imgMat: Mat): Boolean {
        return try {
            val f = File(filePath)
            if (f.exists()) {
                f.delete()
            }
            if(Imgcodecs.imwrite(filePath, imgMat)) {
                val file = File(filePath)
                file.inputStream().use { inputStream ->
                    val success = encryptStream(inputStream, filePath)
                    if(success) {
                        file.delete()
                    }
                    success
                }
            } else {
                false
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            logUtils.reportError(ex)
            false
        } finally {
            // A collection is requested after every outcome, including the early false from
            // imwrite.
            System.gc()
        }
    }

    /**
     * dest is the plain path, and the encrypted output always goes to dest plus "_enc".
     */
    fun encryptStream(inputStream: InputStream, dest: String): Boolean {
        try {
            val encryptedImage = File("${dest}_enc")
            // Any previous encrypted file is removed and an empty one created, so its old contents
            // are gone before encryption starts.
            if(encryptedImage.exists()) {
                encryptedImage.delete()
            }
            encryptedImage.createNewFile()

            val keyChain = SharedPrefsBackedKeyChain(application)
            val crypto = StreamCrypto.create(keyChain, SystemNativeCryptoLibrary())
            if (!crypto.isSupported()) {
                logUtils.reportError(Throwable("Error Loading Crypto Libraries"))
                return false
            }

            // The innermost stream closes first, so the encryption stream finishes its output
            // before the buffered and file streams close.
            FileOutputStream(encryptedImage).use { fileStream ->
                BufferedOutputStream(fileStream).use { bufferedStream ->
                    crypto.encryptStream(bufferedStream, Entity("filename")).use { fos ->
                        StreamCopier.copy(inputStream, fos)
                    }
                }
            }
        } catch (ex: Exception) {
            // Only these three exception types are reported. An InterruptedException is only
            // printed, and any other exception is turned into false without a report.
            when (ex) {
                is IOException,
                is KeyChainException,
                is CryptoInitializationException -> {
                    ex.printStackTrace()
                    logUtils.reportError(ex)
                }
                is InterruptedException -> ex.printStackTrace()
            }
            return false
        }
        return true
    }
}
