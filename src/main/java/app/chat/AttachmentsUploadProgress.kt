/*
 * Tracks attachment upload counts; fraction divides uploaded by total, giving 0 when there are no
 * attachments.
 */
package app.chat

data class AttachmentsUploadProgress(val numAttachments: Int = 0,
                                     val numUploaded: Float = 0f) {

    companion object;

    val fraction
        get() = if (numAttachments == 0) 0f else numUploaded / numAttachments.toFloat()

}
