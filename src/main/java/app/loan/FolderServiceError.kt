package app.loan

/**
 * The error the folder service reports when a call fails.
 */
data class FolderServiceError(val message: String? = null)
