/*
 * File helpers for chat attachments: deleting a saved copy with timed retries, and copying an
 * attachment's content Uri into app-private storage. The copy switches to Dispatchers.IO itself,
 * while the delete runs on the caller's dispatcher.
 */
package com.ralmetia.chat.utils

import android.content.Context
import android.net.Uri
import app.chat.ChatAttachment
import app.chat.SourceType
import java.io.File
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun deleteLocallySavedAttachment(filePath: String, tries: Int = 0): Boolean {
    // Allows four attempts, tries 0 through 3, and returns false after the last failure.
    if (tries > 3) {
        return false
    }
    // Waits even before the first attempt: tries 0 gives 2^-1 s, so 500 ms plus jitter, and tries
    // 3 gives about 4 s.
    waitBeforeRetry(tries)
    val success = try {
        // delete returns false for a missing file too, so that case also uses all retries.
        File(filePath).delete()
    } catch (e: Exception) {
        false
    }
    return when (success) {
        true -> success
        false -> deleteLocallySavedAttachment(filePath, tries = tries + 1)
    }
}

// Exponential backoff plus up to one second of random jitter.
suspend fun waitBeforeRetry(tryCount: Int) {
    delay(2f.pow(tryCount - 1).times(1000)
        .plus(Random.nextInt(0, 1000)).toLong())
}

suspend fun ChatAttachment.saveAttachmentToAppStorage(context: Context) = withContext(Dispatchers.IO) {
    try {
        // The file is named by guid in MODE_PRIVATE, replacing any earlier copy with that guid.
        context
            .openFileOutput(this@saveAttachmentToAppStorage.guid, Context.MODE_PRIVATE)
            .use { fos ->
                context.contentResolver.openInputStream(Uri.parse(this@saveAttachmentToAppStorage.fileUrl))?.use { inputStream ->
                    val buffer = ByteArray(1024)
                    var byteCount: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while (inputStream.read(buffer).also { byteCount = it } > 0) {
                        fos.write(buffer, 0, byteCount)
                    }
                } ?: return@withContext null

                // Returns a copy pointing at the saved file's absolute path; a null input stream
                // or any exception yields null instead.
                this@saveAttachmentToAppStorage.copy(
                    fileUrl = File(context.filesDir, this@saveAttachmentToAppStorage.guid).absolutePath,
                    attachmentType = SourceType.FILE.type,
                )
            }
    } catch (e: Exception) {
        null
    }
}
