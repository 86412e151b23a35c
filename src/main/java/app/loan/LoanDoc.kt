/*
 * Models one loan document and converts it between JSON, cached database rows, Android parcels and
 * a flat map. The companion's parsers build a doc from a JSON object or a row, and summaryMapper
 * wraps each parsed doc as a one-doc LoanDocFolder through toSummary. writeToParcel and the parcel
 * constructor must keep the same field order, because a parcel holds values by position only. The
 * two secondary constructors serve the viewers and set isMobile or parentLoanKey, which sit
 * outside the primary constructor.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.dashboard.fragment.DocumentRow
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import app.ui.util.isTruthy
import app.ui.util.normalizeCapitalization
import app.ui.util.optBoolean
import app.ui.util.optString
import app.ui.util.optStringOrNull
import org.json.JSONObject
import java.util.Date

/**
 * Fields default to empty strings, false or null, so each source fills only what it has.
 */
class LoanDoc(
  val id: String = "",
  val name: String = "",
  val docType: String = "",
  var imageUrl: String? = null,
  val title: String = "",
  val guid: String = "",
  val status: LoanDocStatus = LoanDocStatus.UNDEFINED,
  val notes: String = "",
  val borrowerCompletedAt: Date? = null,
  val canView: Boolean = false,
  var loanId: LoanKey? = null,
  var loanAppId: LoanKey? = null,
  var folderGuid: String? = null,
  /** A file to show instead of a stored document (e.g. a findings report), and its name. */
  val uri: String? = null,
  val fileName: String = "",
  /** The viewer offers no save action. */
  val hideSave: Boolean = false,
  /** For a credit report: the applicant it belongs to. */
  val fullName: String? = null,
  val email: String = "",
  val isCreditReport: Boolean = false
) : Parcelable {

  val isComplete: Boolean
    get() = status === LoanDocStatus.COMPLETE

  /** The borrower marked the doc completed (the date is set). */
  val isBorrowerCompleted: Boolean
    get() = borrowerCompletedAt != null

  /**
   * Keys match the JSON names jsonParser reads, except status, which is the lowercased constant
   * name: COMPLETE gives "complete", but UNDEFINED gives "undefined", which fromValue cannot map,
   * so jsonParser falls back to UNDEFINED anyway. Each loan key is flattened into three entries,
   * and a null key yields three nulls.
   */
  val properties: Map<String, Any?>
    get() = mapOf(
        "id" to id,
        "name" to name,
        "doc_type" to docType,
        "image_url" to imageUrl,
        "title" to title,
        "guid" to guid,
        "status" to status.name.lowercase(),
        "notes" to notes,
        "borrower_completed_at" to borrowerCompletedAt?.let { DateFormatter.format(it) },
        "can_view" to canView,
        "loanID_type" to loanId?.loanType?.key,
        "loanID_id" to loanId?.alternateId,
        "loanID_guid" to loanId?.guid,
        "loanAppID_type" to loanAppId?.loanType?.key,
        "loanAppID_id" to loanAppId?.alternateId,
        "loanAppID_guid" to loanAppId?.guid,
        "folder_guid" to folderGuid
    )

  fun toMap(): Map<String, Any?> = properties

  /** Opened from the app (a borrower document) rather than from a link. */
  var isMobile: Boolean = false

  /** The loan and loan application the doc belongs to. */
  val loan: LoanKey?
    get() = loanId
  val loanApp: LoanKey?
    get() = loanAppId

  /** The key of the dashboard context the doc was opened from. */
  var parentLoanKey: String? = null

  val isViewable: Boolean
    get() = canView

  /**
   * A doc as the dashboard opens it for viewing: [loanKey] and [loanAppKey] are its own loan and
   * application, [parentLoanKey] the context it was opened from; [loanId] is the loan's id when the
   * doc names no loan key.
   */
  constructor(
      guid: String,
      docType: String?,
      title: String,
      isViewable: Boolean,
      status: LoanDocStatus = LoanDocStatus.UNDEFINED,
      loanId: String = "",
      parentLoanKey: String? = null,
      loanKey: LoanKey? = null,
      loanAppKey: LoanKey? = null
  ) : this(
      guid = guid,
      docType = docType ?: "",
      title = title,
      status = status,
      canView = isViewable,
      loanId = loanKey ?: loanId.takeIf { it.isNotEmpty() }?.let { LoanKey(LoanType.LOAN, alternateId = it) },
      loanAppId = loanAppKey
  ) {
    // parentLoanKey is a body property, so it is set here after delegation, and it is not
    // parceled. If loanKey is null and loanId is "42", the doc gets LoanKey(LOAN, alternateId =
    // "42"); an empty loanId leaves loanId null.
    this.parentLoanKey = parentLoanKey
  }

  /** A doc of the loan or loan application given, opened from the app when [isMobile]; the viewer shows it. */
  constructor(name: String, guid: String, isMobile: Boolean, loan: LoanKey?, loanApp: LoanKey?) : this(
      name = name,
      guid = guid,
      canView = true,
      loanId = loan,
      loanAppId = loanApp
  ) {
    // isMobile is likewise set after delegation and not parceled, and this constructor always
    // makes the doc viewable.
    this.isMobile = isMobile
  }

  /**
   * Reads every value in the order writeToParcel writes it, turning absent strings into empty ones
   * for non-null fields. Both loan keys are always rebuilt from type, guid and alternate id, and a
   * type fromKey cannot resolve defaults to LOAN or LOAN_APP. The written status key goes back
   * through fromValue, so UNDEFINED's empty key returns as UNDEFINED.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString(),
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      LoanDocStatus.fromValue(parcel.readString()) ?: LoanDocStatus.UNDEFINED,
      parcel.readString() ?: "",
      DateParser.parse(parcel.readString()),
      parcel.readInt() == 1,
      LoanKey(
          LoanType.fromKey(parcel.readString() ?: "") ?: LoanType.LOAN,
          parcel.readString() ?: "",
          parcel.readString()
      ),
      LoanKey(
          LoanType.fromKey(parcel.readString() ?: "") ?: LoanType.LOAN_APP,
          parcel.readString() ?: "",
          parcel.readString()
      ),
      parcel.readString(),
      parcel.readString(),
      parcel.readString() ?: "",
      parcel.readInt() == 1,
      parcel.readString(),
      parcel.readString() ?: "",
      parcel.readInt() == 1
  )

  /**
   * Booleans go out as 1 or 0 and the date as DateFormatter text, and a null loan key writes three
   * nulls; any new field needs the same position in the parcel constructor.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(docType)
    parcel.writeString(imageUrl)
    parcel.writeString(title)
    parcel.writeString(guid)
    parcel.writeString(status.key)
    parcel.writeString(notes)
    parcel.writeString(borrowerCompletedAt?.let { DateFormatter.format(it) })
    parcel.writeInt(if (canView) 1 else 0)
    parcel.writeString(loanId?.loanType?.key)
    parcel.writeString(loanId?.guid)
    parcel.writeString(loanId?.alternateId)
    parcel.writeString(loanAppId?.loanType?.key)
    parcel.writeString(loanAppId?.guid)
    parcel.writeString(loanAppId?.alternateId)
    parcel.writeString(folderGuid)
    parcel.writeString(uri)
    parcel.writeString(fileName)
    parcel.writeInt(if (hideSave) 1 else 0)
    parcel.writeString(fullName)
    parcel.writeString(email)
    parcel.writeInt(if (isCreditReport) 1 else 0)
  }

  /**
   * No file descriptors are written, so there are no content flags.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Compares only id through folderGuid, so docs that differ only in uri, fileName, hideSave,
   * fullName, email, isCreditReport, isMobile or parentLoanKey are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDoc) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (docType != other.docType) return false
    if (imageUrl != other.imageUrl) return false
    if (title != other.title) return false
    if (guid != other.guid) return false
    if (status != other.status) return false
    if (notes != other.notes) return false
    if (borrowerCompletedAt != other.borrowerCompletedAt) return false
    if (canView != other.canView) return false
    if (loanId != other.loanId) return false
    if (loanAppId != other.loanAppId) return false
    if (folderGuid != other.folderGuid) return false

    return true
  }

  /**
   * Combines the same fields as equals by multiplying by 31, counting null as 0 and canView as 1
   * or 0, so equal docs hash alike.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + docType.hashCode()
    result = 31 * result + (imageUrl?.hashCode() ?: 0)
    result = 31 * result + title.hashCode()
    result = 31 * result + guid.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + notes.hashCode()
    result = 31 * result + (borrowerCompletedAt?.hashCode() ?: 0)
    result = 31 * result + (if (canView) 1 else 0)
    result = 31 * result + (loanId?.hashCode() ?: 0)
    result = 31 * result + (loanAppId?.hashCode() ?: 0)
    result = 31 * result + (folderGuid?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LoanDoc(id=$id, name=$name, doc_type=$docType, image_url=$imageUrl, title=$title, guid=$guid, status=$status, notes=$notes, borrower_completed_at=$borrowerCompletedAt, can_view=$canView, loanID=$loanId, loanAppID=$loanAppId, folderGuid=$folderGuid)"
  }

  /**
   * Wraps this doc as a single-doc folder marked isWrapped and uses folderGuid as the folder guid,
   * or the doc's own guid when folderGuid is null: a doc with guid "g1" and no folder yields a
   * folder with guid "g1".
   */
  fun toSummary(): LoanDocFolder {
    val actualFolderGuid = folderGuid ?: guid
    val statusString = status.key.normalizeCapitalization()
    return LoanDocFolder(
        id,
        guid = actualFolderGuid,
        loanDocs = listOf(this),
        name = this.name,
        status = this.status,
        status_string = statusString,
        isWrapped = true,
        loanID = this.loanId,
        loanAppID = this.loanAppId
    )
  }

  /**
   * Android finds the creator through the static CREATOR field, which this companion's name
   * supplies. rowMapper fills only id, name, image path, guid, status, notes, completion date and
   * canView, leaving docType, title and both loan keys at their defaults, and fragmentConverter
   * returns that same mapper.
   */
  companion object CREATOR : Parcelable.Creator<LoanDoc> {
    override fun createFromParcel(parcel: Parcel): LoanDoc {
      return LoanDoc(parcel)
    }

    override fun newArray(size: Int): Array<LoanDoc?> {
      return arrayOfNulls(size)
    }

    /**
     * Builds the doc positionally, so argument order must match the primary constructor. Both loan
     * keys are created even when the JSON has none of their fields, and status text goes through
     * fromValue, so "Get Started" becomes INCOMPLETE.
     */
    val jsonParser: (JSONObject) -> LoanDoc = { json ->
      LoanDoc(
          optString(json, "id"),
          optString(json, "name"),
          optString(json, "doc_type"),
          optString(json, "image_url"),
          optString(json, "title"),
          optString(json, "guid"),
          LoanDocStatus.fromValue(optString(json, "status")) ?: LoanDocStatus.UNDEFINED,
          optString(json, "notes"),
          DateParser.parse(optString(json, "borrower_completed_at")),
          optBoolean(json, "can_view", false),
          LoanKey(
              LoanType.fromKey(optString(json, "loanID_type"))
                  ?: LoanType.LOAN,
              optString(json, "loanID_guid"),
              optStringOrNull(json, "loanID_id")
          ),
          LoanKey(
              LoanType.fromKey(optString(json, "loanAppID_type"))
                  ?: LoanType.LOAN_APP,
              optString(json, "loanAppID_guid"),
              optStringOrNull(json, "loanAppID_id")
          ),
          optStringOrNull(json, "folder_guid")
      )
    }

    // Wrap each document so that it is its own folder
    val summaryMapper: (JSONObject) -> LoanDocFolder = { json ->
      // Reuse the jsonParser
      LoanDoc.jsonParser(json).toSummary()
    }

    /**
     * Parse a cached document DB row
     */
    val rowMapper: (DocumentRow) -> LoanDoc = { row ->
      LoanDoc(
          id = row.id,
          name = row.name ?: "",
          imageUrl = row.imagePath,
          guid = row.guid,
          status = LoanDocStatus.fromValue(row.status) ?: LoanDocStatus.UNDEFINED,
          notes = row.notes ?: "",
          borrowerCompletedAt = row.borrowerCompletedAt,
          canView = row.canView.isTruthy()
      )
    }

    /**
     * A document as the document query returns it; the fragment carries the same fields as a
     * cached row.
     */
    val fragmentConverter: (DocumentRow) -> LoanDoc
      get() = rowMapper
  }
}
