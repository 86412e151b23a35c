/*
 * Exercises prepareAttachment and prepareFile. A stream attachment read through the content
 * resolver is copied to a file named after the attachment guid and comes back as a FILE
 * attachment. prepareFile then deletes that copy. A missing or unreadable source gives null, and a
 * file with the same name in filesDir is not deleted.
 */
package com.ralmetia.chat.utils

import android.app.Application
import android.net.Uri
import app.chat.ChatAttachment
import app.chat.SourceType
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A picked chat attachment is copied into the cache so a failed send can be retried, and removed once sent. */
@RunWith(RobolectricTestRunner::class)
class AttachmentFilesTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aPickedStreamIsCopiedIntoTheCacheAndThenRemovedOnceSent() {
        val picked = Uri.parse("content://media/external/images/42")
        // Robolectric's resolver hands out this stream for the URI; with no stream registered,
        // opening it fails, as in the unreadable case below.
        shadowOf(context.contentResolver).registerInputStream(picked, "JPEG bytes".byteInputStream())
        val attachment = ChatAttachment(guid = "A1", parentMessageGuid = "M1",
            attachmentType = SourceType.STREAM.type, fileUrl = picked.toString())

        val prepared = prepareAttachment(attachment, context)!!

        assertEquals(SourceType.FILE.type, prepared.attachmentType)
        val copy = File(prepared.fileUrl!!)
        assertEquals("JPEG bytes", copy.readText())
        assertEquals("A1", copy.name)
        // A true result means the copy was deleted, which the exists check after it confirms.
        assertTrue(prepareFile(copy.path))
        assertFalse(copy.exists())
    }

    @Test
    fun anAttachmentWithoutASourceOrWithAnUnreadableOneIsNotPrepared() {
        assertNull(prepareAttachment(ChatAttachment(parentMessageGuid = "M1"), context))
        assertNull(prepareAttachment(ChatAttachment(parentMessageGuid = "M1", fileUrl = "content://gone/1"), context))
    }

    @Test
    fun filesThatAreNotCopiesAreLeftAlone() {
        // This file has the same name A1 as the copy above but sits in filesDir, so matching the
        // name alone is not enough to delete it.
        val own = File(context.filesDir, "A1").apply { writeText("saved scan") }

        assertFalse(prepareFile(own.path))
        assertTrue(own.exists())
    }
}
