package app.documents

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import java.io.File
import org.opencv.core.Mat

/**
 * A dbId of -1 marks a page not yet saved; equals and hashCode compare dbId alone, so any two
 * unsaved pages are equal.
 */
class DocumentPage() : DocumentBase() {

    // ******************************  inner fields *****************************************************

    private var type = 1
    /**
     * setFilterFactor keeps this within 0..100.
     */
    private var factor = 50

    // ******************************  public fields ***************************************************

    var pageNum = 1L
        set(value) {
            // Page numbers start at 1, so 0 or -3 are stored as 1.
            field = if (value < 1) 1 else value
        }

    var totalPages = 1
    var docId = -1L
    var dbId = -1L
    var filterCleanCrop = 1
    var fileDir = ""

    val filterType: Int
        get() = type

    val filterFactor: Int
        get() = factor

    // loaded from db or bundle; null or empty values fall back to a default timestamp
    var timestamp: String? = defaultTimestamp()
        set(value) {
            field = if (value.isNullOrEmpty()) defaultTimestamp() else value
        }

    // released in releaseResources()
    var imageMat: Mat? = null

    // released in releaseResources()
    var processedMat: Mat? = null



    // ******************************  factory ***************************************************

    companion object {

        fun fromBundle(bundle: Bundle?): DocumentPage? {
            return bundle?.let {
                DocumentPage(bundle)
            }
        }


        /**
         * If the filter type isn't recognized, just return 1
         */
        private fun matchFilterType(ordinal: Int): Int {
            for (f in FileType.values()) {
                if (ordinal == f) {
                    return f
                }
            }
            return 1
        }
    }

    // ******************************  constructors ****************************************************

    constructor(bundle: Bundle) : this() {
        dbId = bundle.getLong("_id", -1L)
        pageNum = bundle.getLong("page_num", 1L)
        totalPages = bundle.getInt("totalPages", 1)
        docId = bundle.getLong("doc_id", -1L)
        timestamp = bundle.getString("timestamp", "")
        fileDir = bundle.getString("file_dir", "")
        // Factor and type go through their setters, so out-of-range stored values are normalized
        // on load.
        setFilterFactor(bundle.getInt("filter_factor", 50))
        setFilterType(bundle.getInt("filter_type", 1))
        filterCleanCrop = bundle.getInt("filter_clean_crop", 1)
    }


    constructor(cursor: Cursor) : this() {
        dbId = CursorUtils.getLong(cursor, "_id", -1L)
        pageNum = CursorUtils.getLong(cursor, "page_num", 1L)
        // totalPages is taken from the number of rows in the whole cursor, not from a column.
        totalPages = cursor.count
        docId = CursorUtils.getLong(cursor, "doc_id", -1L)
        timestamp = CursorUtils.getString(cursor, "timestamp", "")
        fileDir = CursorUtils.getString(cursor, "file_dir", "")
        setFilterFactor(CursorUtils.getInt(cursor, "filter_factor", 50))
        setFilterType(CursorUtils.getInt(cursor, "filter_type", 1))
        filterCleanCrop = CursorUtils.getInt(cursor, "filter_clean_crop", 1)
    }


    // ******************************  private methods ******************************************

    /**
     * Deletes the file at the given path.

     * @param path the file to delete; null or empty paths are ignored
     * *
     * @return true if the file existed and was deleted
     */
    private fun deleteFile(path: String?): Boolean {
        // Returns false for a null or empty path, a missing file, a failed delete, or any
        // exception.
        var didDelete = false

        try {
            if (!path.isNullOrEmpty()) {
                with(File(path)) {
                    if (this.exists() && this.delete()) {
                        didDelete = true
                    }
                }
                return didDelete
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    // ******************************  public methods ******************************************

    fun toContentValues(): ContentValues {
        val ret = ContentValues()

        if (isSaved()) {
            // only include the db record id once the page has been saved
            ret.put("_id", dbId)
        }

        // totalPages is not written here; it is rebuilt from the row count when a page is read
        // back from a cursor.
        ret.put("doc_id", docId)
        ret.put("page_num", pageNum)
        ret.put("timestamp", timestamp)
        ret.put("file_dir", fileDir)
        ret.put("filter_type", filterType)
        ret.put("filter_clean_crop", filterCleanCrop)
        ret.put("filter_factor", filterFactor)
        return ret
    }


    /**
     * Creates the next page of the stack, carrying over the document id, file directory and
     * filter settings of this page.
     */

    fun nextPage(): DocumentPage {
        // The new page keeps dbId -1, so it is unsaved, and gets a fresh default timestamp; this
        // page's totalPages is left unchanged.
        val next = DocumentPage()
        next.pageNum = pageNum + 1
        next.totalPages = totalPages + 1
        next.docId = docId
        next.fileDir = fileDir

        // others from this
        next.setFilterType(filterType)
        next.filterCleanCrop = this.filterCleanCrop
        next.setFilterFactor(this.filterFactor)

        return next
    }


    fun releaseResources() {
        // delete every file variant of this page, including its _enc copy
        val types = FileType.values()
        // getFilePath throws for any type outside 1..5 and nothing here catches it, so one such
        // value stops the loop and the Mats below are not released.
        for (k in types) {
            val path = getFilePath(k)
            deleteFile(path)
            deleteFile(path + "_enc")
        }

        imageMat?.release()
        processedMat?.release()
    }


    /**
     * Keys match those the Bundle constructor reads, so these extras can rebuild the page.
     */
    fun writeToIntent(intent: Intent) {
        intent.putExtra("_id", dbId)
        intent.putExtra("doc_id", docId)
        intent.putExtra("page_num", pageNum)
        intent.putExtra("totalPages", totalPages)
        intent.putExtra("timestamp", timestamp)
        intent.putExtra("file_dir", fileDir)
        intent.putExtra("filter_type", filterType)
        intent.putExtra("filter_clean_crop", filterCleanCrop)
        intent.putExtra("filter_factor", filterFactor)
    }

    // ******************************  public overrides ******************************************

    override fun equals(other: Any?): Boolean {
        return (other != null && other is DocumentPage && dbId == other.dbId)
    }


    fun getFilePath(type: Int): String {
        val name: String = when (type) {
            1 -> "IMG"
            2 -> "THUMB"
            3 -> "CROPPED"
            4 -> "CROPPED_CLEANED"
            5 -> "FINAL"

            else -> {
                throw NotImplementedError("Need to implement another FileType name.")
            }
        }

        // For example, fileDir "pages", type 2 and timestamp "123" give "pages/THUMB_123.jpg".
        return "$fileDir/${name}_$timestamp.jpg"
    }


    override fun hashCode(): Int {
        return dbId.hashCode()
    }


    fun isSaved(): Boolean {
        return dbId != -1L
    }


    fun setFilterType(type: Int): Boolean {
        // Returns true whenever the input differs from the stored type, even if matchFilterType
        // maps it back: with 1 stored, 99 stores 1 and returns true.
        return if (type != this.type) {
            this.type = matchFilterType(type)
            true
        } else {
            false
        }
    }


    /**
     * Negative factors fall back to 50, factors above 100 are capped at 100.

     * @param factor the filter factor
     * *
     * @return true if the stored value changed.
     */
    fun setFilterFactor(factor: Int): Boolean {
        val finalFactor: Int
        // For example, -5 becomes 50, 150 becomes 100, and 0 stays 0.
        if (factor < 0) {
            finalFactor = 50
        } else if (factor > 100) {
            finalFactor = 100
        } else {
            finalFactor = factor
        }

        if (finalFactor != this.factor) {
            this.factor = finalFactor
            return true
        }

        return false
    }
}
