/*
 * Identifies a loan entity by its type and guid, plus an alternate id that falls back to the guid
 * when null or blank. It is parcelled as type id, guid and alternate id, and the parcel
 * constructor reads them back in that same order. Equality and hashing ignore alternateId.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.ui.util.enumByCodeOrDefault

class LoanKey(
    val loanType: LoanType,
    val guid: String = "",
    alternateId: String? = guid
) : Parcelable {
    // Falls back to the guid when no usable alternate id is given.
    val alternateId: String = alternateId.takeUnless { it.isNullOrBlank() } ?: guid

    /**
     * The default guid is empty, so a key built from a type alone reports false here.
     */
    fun hasGuid(): Boolean = guid.isNotBlank()

    val isValid: Boolean
        get() = hasGuid()

    override fun equals(other: Any?): Boolean {
        if (other !is LoanKey) {
            return false
        }
        return other.guid == guid && other.loanType == loanType
    }

    override fun hashCode(): Int =
        31 * loanType.hashCode() + guid.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(loanType.id)
        parcel.writeString(guid)
        parcel.writeString(alternateId)
    }

    companion object CREATOR : Parcelable.Creator<LoanKey> {
        override fun createFromParcel(parcel: Parcel): LoanKey = LoanKey(parcel)
        override fun newArray(size: Int): Array<LoanKey?> = arrayOfNulls(size)
    }

    /**
     * A null guid read from the parcel becomes empty, which leaves the key invalid, and LOAN is
     * passed as the default for the type code.
     */
    constructor(parcel: Parcel) : this(
        enumByCodeOrDefault(parcel.readInt(), LoanType.LOAN),
        parcel.readString() ?: "",
        parcel.readString()
    )

}
