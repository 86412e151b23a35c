package app.loan3

import java.util.Date

/** A document on the loan's documents card. */
sealed class UploadDoc {

    /** An uploaded file: its name and when it came in, if known. */
    data class File(val name: String, val uploadedAt: Date? = null) : UploadDoc()
}
