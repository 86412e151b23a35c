package app.auth2

import android.os.Environment
import app.prefs.BasePreferences
import app.ui.util.recordException
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.utils.PasscodeTamperedException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class PasscodeStorage(private val application: GlobalApplication) : BasePreferences(application) {

    companion object {
        const val DEFAULT_PASS_CODE_LENGTH = 8
    }
    private val defaultPassCodeLength: Int
        get() = application.appConfig.defaultPassCodeLength

    val lastAuthentication: Long
        get() = getLong("last_authentication", 0L)

    /**
     * Gets the current passcode
     *
     * @return the current passcode (null if not set)
     * @throws PasscodeTamperedException If it was attempted to be tampered
     */
    fun getPassCode(): ByteArray? {
        val file = File(filesDir, "passCode")
        if (!file.exists()) {
            if (getBoolean("pass_code", false)) {
                try {
                    val path = StringBuilder()
                    path.append(Environment.getExternalStorageDirectory().absolutePath).append("/sn")
                    path.append(application.appConfig.groupId).append("/")
                    val oldFile = File(path.toString(), "passCode")
                    if (oldFile.exists()) {
                        val passCode = decryptFile(oldFile)
                        if (passCode.isNotEmpty()) {
                            savePassCode(passCode)
                            return passCode
                        }
                    }
                } catch (e: Exception) {
                    e.recordException()
                }
                // passCode is in true state and we were unable to retrieve it
                throw PasscodeTamperedException()
            }
            return null
        }
        return decryptFile(file)
    }

    private fun decryptFile(passCodeFile: File): ByteArray {
        val finalBuffer: ByteArray
        try {
            ByteArrayOutputStream().use { baos ->
                FileInputStream(passCodeFile).use { input ->
                    val buffer = ByteArray(512)
                    var len = input.read(buffer)
                    while (len != -1) {
                        baos.write(buffer, 0, len)
                        len = input.read(buffer)
                    }
                    finalBuffer = baos.toByteArray()
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            ex.recordException()
            throw PasscodeTamperedException()
        }

        return finalBuffer
    }


    private val filesDir = application.filesDir

    /**
     * Sets the current passcode and stores the default passcode length.
     * Both are removed if passCode is null.
     *
     * @param passCode The passcode to set
     */
    fun setPassCode(passCode: ByteArray?) {
        val length = defaultPassCodeLength
        if (passCode == null) {
            removeKeys("pass_code", "pass_code_length")
        } else {
            putBoolean("pass_code", true)
            putInt("pass_code_length", length)
        }
        savePassCode(passCode)
    }


    private fun savePassCode(passCode: ByteArray?) {
        if (passCode != null) {
            if (!filesDir.exists()) {
                filesDir.mkdirs()
            }
            val passCodeFile = File(filesDir, "passCode")
            if (passCodeFile.exists()) {
                passCodeFile.delete()
                try {
                    passCodeFile.createNewFile()
                } catch (e: IOException) {
                    e.recordException()
                }
            }
            try {
                FileOutputStream(passCodeFile).use { outputStream -> outputStream.write(passCode) }
            } catch (e: Exception) {
                e.printStackTrace()
                e.recordException()
            }
        } else {
            val passCodeFile = File(filesDir, "passCode")
            if (passCodeFile.exists()) {
                passCodeFile.delete()
            }
        }
    }

    /**
     * Gets the current passcode length
     * @return the current passcode length
     */
    fun getPassCodeLength(): Int {
        return getIntOrNull("pass_code_length") ?: defaultPassCodeLength
    }

    private fun clearAuthCounter() {
        removeKeys("authentication_counter")
    }

    private fun clearLastAuth() {
        removeKeys("last_authentication")
    }

    /**
     * Updates the authentication timestamp and clear auth counter
     */
    fun recordAuthentication() {
        putLong("last_authentication", System.currentTimeMillis())
        removeKeys("authentication_counter")
    }

    /**
     * Increments the authentication counter
     * @return the new counter value
     */
    fun incrementAuthCounter(): Int {
        val newCounterValue = getInt("authentication_counter", 0) + 1
        putInt("authentication_counter", newCounterValue)
        return newCounterValue
    }

    /**
     * Removes passcode from the device and the last authentication time
     */
    fun clearPassCode() {
        setPassCode(null)
        clearAuthCounter()
        clearLastAuth()
    }

    /**
     * Checks whether a passcode is stored on the device
     * @return true if there is a passcode stored, otherwise false
     */
    fun hasPassCode(): Boolean = anyTrue("pass_code")
}
