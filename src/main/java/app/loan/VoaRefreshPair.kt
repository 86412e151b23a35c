/*
 * Carries two optional LoanKey values across Android Parcel boundaries. Both may be null, and
 * hashCode treats a null key as 0. CREATOR rebuilds instances through the Parcel constructor.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable

class VoaRefreshPair(
    val loanAppId: LoanKey? = null,
    val loanId: LoanKey? = null,
): Parcelable {
    /**
     * Reads loanAppId first and loanId second. This must mirror the write order in writeToParcel,
     * or the two keys come back swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LoanKey::class.java.classLoader),
        parcel.readParcelable(LoanKey::class.java.classLoader),
    )

    override fun toString(): String {
        return "VOARefreshPair(loanAppId=$loanAppId, loanId=$loanId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoaRefreshPair) return false
        if (loanAppId != other.loanAppId) return false
        if (loanId != other.loanId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = loanAppId?.hashCode() ?: 0
        result = 31 * result + (loanId?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(metadataWaiverParcel: Parcel, flags: Int) {
        metadataWaiverParcel.writeParcelable(loanAppId, flags)
        metadataWaiverParcel.writeParcelable(loanId, flags)
    }

    /**
     * Android locates this companion by the name CREATOR. newArray returns an array of the given
     * size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<VoaRefreshPair> {
        override fun createFromParcel(parcel: Parcel): VoaRefreshPair {
            return VoaRefreshPair(parcel)
        }

        override fun newArray(size: Int): Array<VoaRefreshPair?> {
            return arrayOfNulls(size)
        }
    }
}
