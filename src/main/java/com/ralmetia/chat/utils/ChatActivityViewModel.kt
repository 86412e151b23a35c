/*
 * Reads a user-picked file by Uri on the IO dispatcher, Base64-encodes its bytes and publishes the
 * text with a MIME type through two LiveData streams. importFile first clears both streams, then
 * posts the Uri and, only if reading succeeded, a pair of encoded text and type. Injected fields
 * are filled in init, so they cannot be used before construction finishes.
 */
package com.ralmetia.chat.utils

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import android.util.Base64OutputStream
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiClients
import app.di.providers.AnalyticsTracker
import app.ui.util.postOrSetValue
import com.ralmetia.GlobalApplication
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChatActivityViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var snServiceProvider: ApiClients
    @Inject
    lateinit var logUtils: AnalyticsTracker
    @Inject
    lateinit var chatUtils: ChatUtils

    val appContext: Application = app

    /**
     * Set to the imported Uri after each attempt, including failed ones.
     */
    private val importedUriLiveData = MutableLiveData<Uri?>()
    val importedUri: LiveData<Uri?>
        get() = importedUriLiveData

    /**
     * First is the Base64 text, second the MIME type or an empty string when none was found.
     */
    private val importedFileLiveData = MutableLiveData<Pair<String, String>?>()
    val importedFile: LiveData<Pair<String, String>?>
        get() = importedFileLiveData

    fun clearImportState() {
        importedUriLiveData.postOrSetValue(null)
        importedFileLiveData.postOrSetValue(null)
    }

    init {
        // Fills the lateinit fields above; reading them before this runs throws.
        GlobalApplication.getComponent().inject(this)
    }

    fun importFile(uri: Uri): Job = viewModelScope.launch(Dispatchers.IO) {
                clearImportState()

                val base64Bytes = ByteArrayOutputStream()
                try {
                    // Closing the encoder at the end of use writes the final Base64 block and
                    // flushes the buffered stream into base64Bytes, which must happen before
                    // toByteArray is read.
                    BufferedInputStream(appContext.contentResolver.openInputStream(uri)).use { ism ->
                    Base64OutputStream(
                        BufferedOutputStream(base64Bytes),
                        android.util.Base64.DEFAULT
                    ).use { b64os ->

                    // The whole stream is copied into the encoder. An empty source yields an
                    // empty string.
                        ism.copyTo(b64os)
                    }
                    }
                } catch (e: Throwable) {
                    // Any Throwable from opening, reading or encoding ends the import with
                    // importedFile left null.
                    logUtils.reportError(e)
                    clearImportState()
                    return@launch
                } finally {
                    // Runs on success and failure alike, so on failure importedUri is posted after
                    // the clear.
                    importedUriLiveData.postOrSetValue(uri)
                }

                // Base64.DEFAULT output includes line breaks, so the text spans several lines for
                // larger files.
                val resultData = String(base64Bytes.toByteArray())
                val contentType = when {
                    uri.scheme == ContentResolver.SCHEME_CONTENT -> {
                        appContext.contentResolver.getType(uri)
                    }
                    else -> {
                        val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(fileExtension.lowercase())
                    }
                }

                importedFileLiveData.postOrSetValue(Pair(resultData, contentType ?: ""))
            }
}
