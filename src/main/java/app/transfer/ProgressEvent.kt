/*
 * Holds one progress snapshot for a tagged transfer.
 */
package app.transfer

data class ProgressEvent(
    val progressIdentifier: String,
    private val contentLength: Long,
    private val bytesRead: Long,
    private val direction: Int
) {
    /**
     * For example, 200 of 400 bytes gives 200 / 4.0 = 50.
     */
    val percent: Int = (bytesRead / (contentLength / 100F)).toInt()

    private val hasContentLength: Boolean = (contentLength > 0)

    companion object
}
