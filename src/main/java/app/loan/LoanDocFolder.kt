/*
 * Represents a folder of loan documents, with its status, its borrower completion and the loan and
 * loan app keys it belongs to. Folders come in through PARSER from JSON, through dtoMapper from a
 * LoanDocFolderFragment, or through the Parcel constructor. They go out through writeToParcel or
 * toMap. A wrapped folder stands for its first LoanDoc, so isBorrowerCompleted and unwrap defer to
 * that document. An unwrapped folder holding just one INCOMPLETE document is treated as being in
 * its initial state.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.dashboard.fragment.LoanDocFolderFragment
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import app.ui.util.optBooleanValue as optJsonBoolean
import app.ui.util.optDate
import app.ui.util.optIntValue as optJsonInt
import app.ui.util.optMappedList
import app.ui.util.optStringValue as optJsonString
import app.ui.util.optStringOrNull
import org.json.JSONObject
import java.util.Date

@Suppress("HardCodedStringLiteral")
data class LoanDocFolder (
    val id                      : String = "",
    val borrower_complete_count : Int = 0,
    val borrower_marked_completed_at : Date? = null,
    val guid                    : String = "",
    val loanDocs                : List<LoanDoc> = emptyList(),
    val name                    : String = "",
    val status                  : LoanDocStatus = LoanDocStatus.UNDEFINED,
    val status_string           : String = "",
    val status_message          : String = "",
    val isWrapped               : Boolean = false,
    var loanID                  : LoanKey? = null,
    var loanAppID               : LoanKey? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string becomes empty
     * and an unknown status becomes UNDEFINED. Both keys are always rebuilt as LoanKey objects. So
     * a folder parcelled with loanID null comes back with a LoanKey of type LOAN, an empty guid
     * and a null alternate id, and ref then returns that key instead of loanAppID.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        DateParser.parse( parcel.readString()),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(LoanDoc.CREATOR) ?: listOf(),
        parcel.readString() ?: "",
        LoanDocStatus.fromValue(parcel.readString()) ?: LoanDocStatus.UNDEFINED,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() == 1,
        LoanKey(LoanType.fromKey(parcel.readString() ?: "") ?: LoanType.LOAN,
            parcel.readString() ?: "",
            parcel.readString()),
        LoanKey(LoanType.fromKey(parcel.readString() ?: "") ?: LoanType.LOAN_APP,
                parcel.readString() ?: "",
                parcel.readString())
    )

    /**
     * The target folder of a new document: the folder's guid, the loan number the document is
     * filed under (kept as the folder's name) and the loan and loan app it belongs to.
     */
    constructor(folderGuid: String, loanNumber: String, loanId: LoanKey?, loanAppId: LoanKey?) : this(
        guid = folderGuid,
        name = loanNumber,
        loanID = loanId,
        loanAppID = loanAppId,
    )

    /** The loan, else the loan app, the folder belongs to. */
    val ref: LoanKey?
        get() = loanID ?: loanAppID

    /** When the borrower marked the folder complete. */
    val date: Date?
        get() = borrower_marked_completed_at

    companion object CREATOR : Parcelable.Creator<LoanDocFolder> {

        /**
         * Returns the same function as PARSER under a second name.
         */
        val parser: (JSONObject) -> LoanDocFolder
            get() = PARSER

        /**
         * A missing borrower_complete_count becomes -1 here, while the other constructors and
         * dtoMapper use 0. Both keys are always built, even from absent fields, so ref on a parsed
         * folder always returns loanID.
         */
        val PARSER: (JSONObject) -> LoanDocFolder = {
            LoanDocFolder(
                id                      = it.optJsonString("id"),
                borrower_complete_count = it.optJsonInt("borrower_complete_count", -1),
                borrower_marked_completed_at = it.optDate("borrower_marked_completed_at"),
                guid                    = it.optJsonString("guid"),
                loanDocs                = it.optMappedList("loan_docs", LoanDoc.CREATOR.jsonParser),
                name                    = it.optJsonString("name"),
                status                  = LoanDocStatus.fromValue(it.optJsonString("status")) ?: LoanDocStatus.UNDEFINED,
                status_string           = it.optJsonString("status_string"),
                status_message          = it.optJsonString("status_message"),
                isWrapped               = it.optJsonBoolean("is_wrapped", false),
                loanID                  = LoanKey(
                                            LoanType.fromKey(it.optJsonString("loanID_type")) ?: LoanType.LOAN,
                                            it.optJsonString("loanID_guid"),
                                            it.optStringOrNull("loanID_id")
                                        ),
                loanAppID               = LoanKey(
                                            LoanType.fromKey(it.optJsonString("loanAppID_type")) ?: LoanType.LOAN_APP,
                                            it.optJsonString("loanAppID_guid"),
                                            it.optStringOrNull("loanAppID_id")
                                        )
            )
        }

        /**
         * A folder of a full loan: its documents are mapped as cached document rows are, and the
         * status text stays empty, as the fragment carries only the status key.
         */
        fun dtoMapper(fragment: LoanDocFolderFragment): LoanDocFolder =
            LoanDocFolder(
                borrower_complete_count = fragment.borrowerCompleteCount ?: 0,
                borrower_marked_completed_at = fragment.borrowerMarkedCompletedAt,
                guid = fragment.guid,
                loanDocs = fragment.loanDocs.orEmpty().filterNotNull().map { LoanDoc.rowMapper(it.loanDocFragment) },
                name = fragment.name ?: "",
                status = LoanDocStatus.fromValue(fragment.status) ?: LoanDocStatus.UNDEFINED,
                status_message = fragment.statusMessage ?: ""
            )

        override fun createFromParcel(parcel: Parcel): LoanDocFolder = LoanDocFolder(parcel)

        override fun newArray(size: Int): Array<LoanDocFolder?> = arrayOfNulls(size)
    }

    /**
     * A wrapped folder answers from its single document. Any other folder counts as complete once
     * borrower_marked_completed_at is set.
     */
    val isBorrowerCompleted: Boolean get() = isWrapped.let { isWrapped ->
        when  {
            isWrapped -> unwrap.isBorrowerCompleted
            else -> borrower_marked_completed_at != null
        }
    }

    /**
     * True only for an unwrapped folder with exactly one document whose status is INCOMPLETE. With
     * zero or two documents it is false.
     */
    val isInitialState: Boolean get() = !isWrapped && loanDocs.count() == 1 && loanDocs[0].status == LoanDocStatus.INCOMPLETE
    /**
     * A wrapped folder is judged by the folder's own status. An unwrapped folder counts as
     * rejected exactly when it is in its initial state: one INCOMPLETE document gives true, two
     * documents give false.
     */
    val isRejected: Boolean get() = isWrapped.let { isWrapped ->
        when {
            isWrapped -> status == LoanDocStatus.REJECTED
            else -> isInitialState
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes sixteen values in a fixed order that the Parcel constructor reads back in the same
     * order. Adding or moving a value here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(borrower_complete_count)
        // The date is written as a formatted string, or null when unset, and is parsed back with
        // DateParser.
        parcel.writeString(borrower_marked_completed_at?.let { DateFormatter.format(it) })
        parcel.writeString(guid)
        parcel.writeTypedList(loanDocs)
        parcel.writeString(name)
        parcel.writeString(status.key)
        parcel.writeString(status_string)
        parcel.writeString(status_message)
        parcel.writeInt(if (isWrapped) 1 else 0)
        // A null key writes three nulls, and reading them back yields a default LoanKey rather
        // than null.
        parcel.writeString(loanID?.loanType?.key)
        parcel.writeString(loanID?.guid)
        parcel.writeString(loanID?.alternateId)

        parcel.writeString(loanAppID?.loanType?.key)
        parcel.writeString(loanAppID?.guid)
        parcel.writeString(loanAppID?.alternateId)
    }

    /**
     * Allowed only for a wrapped folder or one in its initial state, and returns the first
     * document. Any other folder throws UnsupportedOperationException.
     */
    val unwrap: LoanDoc get() {
        if (!isWrapped && !isInitialState) {
            throw UnsupportedOperationException(
                    "Can only call unwrap() on a LoanDocFolder that was created with wrap() or is in initial state")
        }
        return loanDocs[0]
    }

    /**
     * Uses the same keys that PARSER reads. The date is formatted by DateFormatter, and nested
     * documents are mapped by their own toMap.
     */
    fun toMap() = mapOf(
        "id" to id,
        "borrower_complete_count" to borrower_complete_count,
        "borrower_marked_completed_at" to borrower_marked_completed_at?.let { DateFormatter.format(it)},
        "guid" to guid,
        "loan_docs" to loanDocs.map { it.toMap() },
        "name" to name,
        "status" to status.key,
        "status_string" to status_string,
        "status_message" to status_message,
        "is_wrapped" to isWrapped,
        "loanID_type" to loanID?.loanType?.key,
        "loanID_id" to loanID?.alternateId,
        "loanID_guid" to loanID?.guid,
        "loanAppID_type" to loanAppID?.loanType?.key,
        "loanAppID_id" to loanAppID?.alternateId,
        "loanAppID_guid" to loanAppID?.guid
    )
}
