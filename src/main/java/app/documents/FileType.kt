package app.documents

/**
 * The file variants stored for each scanned page, as read by [DocumentPage.getFilePath].
 */
object FileType {
    const val IMG = 1
    const val THUMB = 2
    const val CROPPED = 3
    const val CROPPED_CLEANED = 4
    const val FINAL = 5

    fun values(): IntArray = intArrayOf(IMG, THUMB, CROPPED, CROPPED_CLEANED, FINAL)
}
