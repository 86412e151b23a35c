package app.documents

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import app.loan.LoanDocFolder
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType

/**
 * A scanned or imported document, stored as one row of the saveddocs table (SavedDocsRepository).
 * Its pages are [DocumentPage] rows whose docId is this document's id; an imported file is kept at
 * [filePath] instead. An id of -1 marks a document not yet saved.
 *
 * The same fields travel in a Bundle or Intent under keys prefixed with "scan_doc_", so a page
 * written to the same Intent does not overwrite them.
 */
class ScanDocument() : DocumentBase() {

    // ******************************  stored fields *************************************************

    var id = -1L
    var name = ""
    var loanId: String? = null
    var loanAppGuid: String? = null
    var contactId: ContactID? = null
    var description: String? = null
    /** The imported file (external_path); null for a document built from scanned pages. */
    var filePath: String? = null
    var timestamp: String = defaultTimestamp()
        set(value) {
            field = if (value.isBlank()) defaultTimestamp() else value
        }
    /** Empty while the document is unsent; the upload time in milliseconds once sent. */
    var sentTimestamp = ""
    var assignmentGuid: String? = null
    var folderGuid: String? = null
    var loanDocGuid: String? = null
    var isRejected = false
    var folderName: String? = null

    // ******************************  transient fields **********************************************

    /** Set while the document waits in the upload queue. */
    var isPending = false
    var signed = false
    var sentTo: String? = null

    // ******************************  derived fields ************************************************

    var path: String?
        get() = filePath
        set(value) {
            filePath = value
        }

    val hasPath: Boolean
        get() = !filePath.isNullOrBlank()

    /** Imported files are stored encrypted beside their path; scanned pages are kept per page. */
    val encrypted: Boolean
        get() = hasPath

    val isImported: Boolean
        get() = hasPath

    val isExternal: Boolean
        get() = hasPath

    /** A document made for a loan doc folder is sent with plain "file" part names. */
    val isFileUpload: Boolean
        get() = !folderGuid.isNullOrBlank()

    /** Imported files have no pages to edit. */
    val isLocked: Boolean
        get() = isImported

    val isValid: Boolean
        get() = id > 0

    val isSaved: Boolean
        get() = isValid

    /** A rejected loan doc is sent again as a replacement. */
    val isReplacement: Boolean
        get() = isRejected

    /** Documents made for an assignment (a disclosure) upload to that assignment. */
    val disclosureId: String?
        get() = assignmentGuid

    val dbId: Long
        get() = id

    val documentId: Long
        get() = id

    var loanAppId: String?
        get() = loanAppGuid
        set(value) {
            loanAppGuid = value
        }


    var docName: String?
        get() = name
        set(value) {
            name = value ?: ""
        }

    val docType: String
        get() = name

    val customName: String?
        get() = description

    var title: String
        get() = name
        set(value) {
            name = value
        }

    val subtitle: String
        get() = folderName ?: description ?: ""

    val note: String?
        get() = description

    /** Milliseconds from creation to sending, or 0 while unsent. */
    val timeToSent: Long
        get() {
            val created = timestamp.toLongOrNull() ?: return 0L
            val sent = sentTimestamp.toLongOrNull() ?: return 0L
            return sent - created
        }

    // The upload metadata names: loan app, owner, folder and loan doc.
    val category: String?
        get() = loanAppGuid
    val owner: ContactID?
        get() = contactId
    val comment: String?
        get() = folderGuid
    val source: String?
        get() = loanDocGuid

    /** The name of the imported file: the document name with a .pdf extension. */
    val fileName: String
        get() = if (name.endsWith(".pdf")) name else "${name.ifBlank { timestamp }}.pdf"

    // ******************************  constructors **************************************************

    constructor(cursor: Cursor) : this() {
        id = CursorUtils.getLong(cursor, "_id", -1L)
        name = CursorUtils.getString(cursor, "name", "")
        loanId = CursorUtils.getStringOrNull(cursor, "loan_id")
        loanAppGuid = CursorUtils.getStringOrNull(cursor, "loan_app_guid")
        contactId = contactOf(
            CursorUtils.getStringOrNull(cursor, "contact_type"),
            CursorUtils.getStringOrNull(cursor, "contact_id")
        )
        description = CursorUtils.getStringOrNull(cursor, "description")
        filePath = CursorUtils.getStringOrNull(cursor, "external_path")
        timestamp = CursorUtils.getString(cursor, "timestamp", "")
        sentTimestamp = CursorUtils.getString(cursor, "sent_timestamp", "")
        assignmentGuid = CursorUtils.getStringOrNull(cursor, "assignment_id")
        folderGuid = CursorUtils.getStringOrNull(cursor, "loan_doc_folder_guid")
        loanDocGuid = CursorUtils.getStringOrNull(cursor, "loan_doc_guid")
        isRejected = CursorUtils.getInt(cursor, "is_rejected", 0) == 1
        folderName = CursorUtils.getStringOrNull(cursor, "folder_name")
    }

    constructor(bundle: Bundle) : this() {
        id = bundle.getLong(KEY_ID, -1L)
        name = bundle.getString(KEY_NAME) ?: ""
        loanId = bundle.getString(KEY_LOAN_ID)
        loanAppGuid = bundle.getString(KEY_LOAN_APP_GUID)
        contactId = contactOf(bundle.getString(KEY_CONTACT_TYPE), bundle.getString(KEY_CONTACT_ID))
        description = bundle.getString(KEY_DESCRIPTION)
        filePath = bundle.getString(KEY_PATH)
        timestamp = bundle.getString(KEY_TIMESTAMP) ?: ""
        sentTimestamp = bundle.getString(KEY_SENT_TIMESTAMP) ?: ""
        assignmentGuid = bundle.getString(KEY_ASSIGNMENT)
        folderGuid = bundle.getString(KEY_FOLDER_GUID)
        loanDocGuid = bundle.getString(KEY_LOAN_DOC_GUID)
        isRejected = bundle.getBoolean(KEY_REJECTED, false)
        folderName = bundle.getString(KEY_FOLDER_NAME)
        isPending = bundle.getBoolean(KEY_PENDING, false)
        signed = bundle.getBoolean(KEY_SIGNED, false)
        sentTo = bundle.getString(KEY_SENT_TO)
    }

    // ******************************  public methods ************************************************

    fun copy(): ScanDocument = ScanDocument(toBundle())

    fun isSent(): Boolean = sentTimestamp.isNotBlank()

    fun isSubmitted(): Boolean = isSent()

    fun isSigned(): Boolean = signed

    fun isNew(): Boolean = !isValid

    /** A saved document is read again from the database before it is shown. */
    fun needsLoad(): Boolean = isValid

    fun hasNote(): Boolean = !description.isNullOrBlank()

    fun localId(): Long = id

    fun documentName(): String = name

    /** The loan doc this document belongs to on the server. */
    fun getExternalId(): String? = loanDocGuid

    fun setExternalId(externalId: String?) {
        loanDocGuid = externalId?.ifBlank { null }
    }

    fun markUploaded() {
        sentTimestamp = System.currentTimeMillis().toString()
    }

    fun updateTitle(title: String) {
        this.title = title
    }

    fun setContact(contact: AbstractContact?) {
        contactId = contact?.contactKey
    }

    fun clearContact() {
        contactId = null
    }

    fun updateContactId(contactId: ContactID?) {
        this.contactId = contactId
    }

    fun updateLoanId(loanId: String?) {
        this.loanId = loanId
    }

    fun updateLoanAppId(loanAppGuid: String?) {
        this.loanAppGuid = loanAppGuid
    }

    fun updateAssignmentId(assignmentGuid: String?) {
        this.assignmentGuid = assignmentGuid
    }

    /**
     * The row written to saveddocs; the id is included only once the document has been saved, so
     * an insert gets a fresh one.
     */
    fun toContentValues(): ContentValues {
        val ret = ContentValues()
        if (isValid) {
            ret.put("_id", id)
        }
        ret.put("name", name)
        ret.put("loan_id", loanId)
        ret.put("loan_app_guid", loanAppGuid)
        ret.put("contact_id", contactId?.guid)
        ret.put("contact_type", contactId?.contactType?.key)
        ret.put("description", description)
        ret.put("external_path", filePath)
        ret.put("timestamp", timestamp)
        ret.put("sent_timestamp", sentTimestamp)
        ret.put("assignment_id", assignmentGuid)
        ret.put("loan_doc_folder_guid", folderGuid)
        ret.put("loan_doc_guid", loanDocGuid)
        ret.put("is_rejected", if (isRejected) 1 else 0)
        ret.put("folder_name", folderName)
        return ret
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        writeToBundle(bundle)
        return bundle
    }

    /** Keys match those the Bundle constructor reads. */
    fun writeToBundle(bundle: Bundle) {
        bundle.putLong(KEY_ID, id)
        bundle.putString(KEY_NAME, name)
        bundle.putString(KEY_LOAN_ID, loanId)
        bundle.putString(KEY_LOAN_APP_GUID, loanAppGuid)
        bundle.putString(KEY_CONTACT_ID, contactId?.guid)
        bundle.putString(KEY_CONTACT_TYPE, contactId?.contactType?.key)
        bundle.putString(KEY_DESCRIPTION, description)
        bundle.putString(KEY_PATH, filePath)
        bundle.putString(KEY_TIMESTAMP, timestamp)
        bundle.putString(KEY_SENT_TIMESTAMP, sentTimestamp)
        bundle.putString(KEY_ASSIGNMENT, assignmentGuid)
        bundle.putString(KEY_FOLDER_GUID, folderGuid)
        bundle.putString(KEY_LOAN_DOC_GUID, loanDocGuid)
        bundle.putBoolean(KEY_REJECTED, isRejected)
        bundle.putString(KEY_FOLDER_NAME, folderName)
        bundle.putBoolean(KEY_PENDING, isPending)
        bundle.putBoolean(KEY_SIGNED, signed)
        bundle.putString(KEY_SENT_TO, sentTo)
    }

    fun writeToIntent(intent: Intent) {
        intent.putExtras(toBundle())
    }

    // Other names callers use for the same two writes.
    fun writeTo(bundle: Bundle) = writeToBundle(bundle)
    fun writeTo(intent: Intent) = writeToIntent(intent)
    fun saveToBundle(bundle: Bundle) = writeToBundle(bundle)
    fun saveTo(bundle: Bundle) = writeToBundle(bundle)
    fun saveState(bundle: Bundle) = writeToBundle(bundle)
    fun toIntent(intent: Intent) = writeToIntent(intent)
    fun putInto(intent: Intent) = writeToIntent(intent)
    fun addToIntent(intent: Intent) = writeToIntent(intent)
    fun putExtras(intent: Intent) = writeToIntent(intent)

    override fun equals(other: Any?): Boolean {
        return other is ScanDocument && id == other.id && timestamp == other.timestamp
    }

    override fun hashCode(): Int = id.hashCode() * 31 + timestamp.hashCode()

    // ******************************  factory *******************************************************

    /** Reads documents written by [writeToBundle]. */
    object ScanRequestFactory {
        fun fromBundle(bundle: Bundle?): ScanDocument? = ScanDocument.fromBundle(bundle)

        fun create(folder: LoanDocFolder?): ScanDocument = ScanDocument.create(folder)
    }

    companion object {
        private const val KEY_ID = "scan_doc_id"
        private const val KEY_NAME = "scan_doc_name"
        private const val KEY_LOAN_ID = "scan_doc_loan_id"
        private const val KEY_LOAN_APP_GUID = "scan_doc_loan_app_guid"
        private const val KEY_CONTACT_ID = "scan_doc_contact_id"
        private const val KEY_CONTACT_TYPE = "scan_doc_contact_type"
        private const val KEY_DESCRIPTION = "scan_doc_description"
        private const val KEY_PATH = "scan_doc_external_path"
        private const val KEY_TIMESTAMP = "scan_doc_timestamp"
        private const val KEY_SENT_TIMESTAMP = "scan_doc_sent_timestamp"
        private const val KEY_ASSIGNMENT = "scan_doc_assignment_id"
        private const val KEY_FOLDER_GUID = "scan_doc_loan_doc_folder_guid"
        private const val KEY_LOAN_DOC_GUID = "scan_doc_loan_doc_guid"
        private const val KEY_REJECTED = "scan_doc_is_rejected"
        private const val KEY_FOLDER_NAME = "scan_doc_folder_name"
        private const val KEY_PENDING = "scan_doc_pending"
        private const val KEY_SIGNED = "scan_doc_signed"
        private const val KEY_SENT_TO = "scan_doc_sent_to"

        private fun contactOf(type: String?, guid: String?): ContactID? {
            if (guid.isNullOrBlank()) return null
            val contactType = ContactType.fromKey(type) ?: return null
            return ContactID(contactType, guid)
        }

        /** Null when the bundle is null or holds no document. */
        fun fromBundle(bundle: Bundle?): ScanDocument? {
            return if (bundle != null && bundle.containsKey(KEY_ID)) ScanDocument(bundle) else null
        }

        fun restoreState(bundle: Bundle?): ScanDocument? = fromBundle(bundle)

        fun fromExtras(extras: Bundle?): ScanDocument? = fromBundle(extras)

        /**
         * A new unsaved document for the folder: the folder's guid, name and loan keys are copied,
         * and a folder holding one rejected doc makes this its replacement.
         */
        fun create(folder: LoanDocFolder? = null, docName: String? = null, guid: String? = null): ScanDocument {
            val doc = ScanDocument()
            if (folder != null) {
                doc.folderGuid = folder.guid.ifBlank { null }
                doc.folderName = folder.name.ifBlank { null }
                doc.loanId = folder.loanID?.guid?.ifBlank { null }
                doc.loanAppGuid = folder.loanAppID?.guid?.ifBlank { null }
                doc.isRejected = folder.isRejected
                if (folder.isWrapped || folder.isInitialState) {
                    doc.loanDocGuid = folder.unwrap.guid.ifBlank { null }
                }
                doc.name = folder.name
            }
            if (!docName.isNullOrBlank()) {
                doc.name = docName
            }
            doc.assignmentGuid = guid
            return doc
        }

        fun fromFolder(folder: LoanDocFolder?): ScanDocument = create(folder)

        fun build(folder: LoanDocFolder?): ScanDocument = create(folder)

        /** A new unsaved document for the loan with the given guid. */
        fun newDraft(loanGuid: String?): ScanDocument {
            val doc = ScanDocument()
            doc.loanId = loanGuid
            return doc
        }
    }
}
