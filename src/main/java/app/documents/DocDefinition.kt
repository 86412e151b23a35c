package app.documents

/**
 * A type of document that can be requested from a borrower: its name and the description shown
 * with the request. Both are edited in place while a request is written.
 */
data class DocDefinition(
    var name: String,
    var description: String,
)
