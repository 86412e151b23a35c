/*
 * Holds one employer result: a confidence value, an optional employer name and a gross monthly
 * income. It is built from EmployerFragment by gqlConverter and carried between Android components
 * as a Parcelable.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import fragment.EmployerFragment

data class VOIEEmployer(
    val confidence: Int,
    val employerName: String?,
    val grossMonthlyIncome: Double
) : Parcelable {
    companion object {
        val gqlConverter: (EmployerFragment) -> VOIEEmployer = {
            VOIEEmployer(
                confidence = it.confidence,
                employerName = it.employerName,
                grossMonthlyIncome = it.grossMonthlyIncome
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VOIEEmployer> {
            // Reads an int, a string and a double in the order writeToParcel wrote them.
            // employerName is not asserted, so it may come back null.
            override fun createFromParcel(source: Parcel) = with(source) {
                VOIEEmployer(
                    readInt(),
                    readString(),
                    readDouble()
                )
            }

            override fun newArray(size: Int): Array<VOIEEmployer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must keep the same int, string, double order that createFromParcel reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(confidence)
        dest.writeString(employerName)
        dest.writeDouble(grossMonthlyIncome)
    }
}
