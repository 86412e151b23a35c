package com.ralmetia.chat.utils

import android.content.Context
import android.net.Uri
import app.chat.ChatAttachment
import app.chat.SourceType
import java.io.File

/**
 * Copies a picked stream attachment (a content uri, which may stop being readable later) into the
 * app's cache, so it can be sent again. Returns the attachment pointing at the copy, as a local
 * file, or null when the stream can't be read.
 */
fun prepareAttachment(attachment: ChatAttachment, context: Context): ChatAttachment? {
    val source = attachment.fileUrl ?: return null
    return try {
        val directory = File(context.cacheDir, COPY_DIRECTORY).apply { mkdirs() }
        val copy = File(directory, attachment.guid)
        val input = context.contentResolver.openInputStream(Uri.parse(source)) ?: return null
        input.use { stream -> copy.outputStream().use { stream.copyTo(it) } }
        attachment.copy(attachmentType = SourceType.FILE.type, fileUrl = copy.absolutePath)
    } catch (e: Exception) {
        null
    }
}

/**
 * Removes the local copy of an attachment once the server holds it. Only copies prepareAttachment
 * made are removed; any other file is left alone. Returns whether a file was removed.
 */
fun prepareFile(path: String): Boolean {
    val file = File(path)
    return file.parentFile?.name == COPY_DIRECTORY && file.isFile && file.delete()
}

private const val COPY_DIRECTORY = "chat_attachments"
