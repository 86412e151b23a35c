package app.documents

/**
 * Common base of the stored scan records ([ScanDocument] and [DocumentPage]).
 */
abstract class DocumentBase {

    /**
     * The creation stamp given to a record that has none: the current time in milliseconds, which
     * also names the page files.
     */
    protected fun defaultTimestamp(): String = System.currentTimeMillis().toString()
}
