package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import fragment.ReportFragment

/**
 * A VOIE report: its id and the employers it found for the borrower.
 */
data class VOIEReport(
    val reportId: String?,
    val employers: List<VOIEEmployer>
) : Parcelable {
    companion object {
        val gqlConverter: (ReportFragment) -> VOIEReport = {
            VOIEReport(
                reportId = it.reportId,
                employers = it.employers.orEmpty().mapNotNull { employer ->
                    employer?.employerFragment?.let(VOIEEmployer.gqlConverter)
                }
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VOIEReport> {
            // Reads the id, then the employers, in the order writeToParcel writes them.
            override fun createFromParcel(source: Parcel) = with(source) {
                VOIEReport(
                    readString(),
                    createTypedArrayList(VOIEEmployer.CREATOR).orEmpty()
                )
            }

            override fun newArray(size: Int): Array<VOIEReport?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order in step with createFromParcel: reportId, then employers.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reportId)
        dest.writeTypedList(employers)
    }
}
