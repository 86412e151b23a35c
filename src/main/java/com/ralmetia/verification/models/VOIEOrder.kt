/*
 * Models a verification order with its status flags, timestamps and an optional report.
 * gqlConverter builds it from OrderFragment and converts the nested report through
 * VOIEReport.gqlConverter. The order travels between Android components as a Parcelable. The
 * report is written inline behind a 0 or 1 marker, and all fields must be read back in exactly the
 * order writeToParcel writes them.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import fragment.OrderFragment
import java.util.Date

data class VOIEOrder(
    val guid: String,
    val loanDocGuid: String?,
    val isRefreshing: Boolean,
    val orderType: String,
    val report: VOIEReport?,
    val reportApproved: Boolean,
    val reportReady: Boolean,
    val reportReadyAt: Date?,
    val reportRefreshedAt: Date?,
    val updatedAt: Date
) : Parcelable {
    // The flags under the names the verification screens read them by
    val isReportApproved: Boolean get() = reportApproved
    val isReportReady: Boolean get() = reportReady
    val refreshing: Boolean get() = isRefreshing

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VOIEOrder> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // Booleans are stored as ints, and any non-zero value is read back as true.
                VOIEOrder(
                    readString()!!,
                    readString(),
                    readInt() != 0,
                    readString()!!,
                    when (readInt()) {
                        // A marker of 0 means no report was written. Any other value means
                        // VOIEReport's creator reads the report fields from the current parcel
                        // position.
                        0 -> null
                        else -> VOIEReport.CREATOR.createFromParcel(this)
                    },
                    readInt() != 0,
                    readInt() != 0,
                    readSerializable() as Date?,
                    readSerializable() as Date?,
                    readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<VOIEOrder?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * report is null when either it.report or its reportFragment is null.
         */
        val gqlConverter: (OrderFragment) -> VOIEOrder = {
            VOIEOrder(
                guid = it.guid,
                loanDocGuid = it.loanDocGuid,
                isRefreshing = it.isRefreshing,
                orderType = it.orderType,
                report = it.report?.reportFragment?.let(VOIEReport.gqlConverter),
                reportApproved = it.reportApproved,
                reportReady = it.reportReady,
                reportReadyAt = it.reportReadyAt,
                reportRefreshedAt = it.reportRefreshedAt,
                updatedAt = it.updatedAt
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeString(loanDocGuid)
        dest.writeInt(if (isRefreshing) 1 else 0)
        dest.writeString(orderType)
        // The marker tells the reader whether report data follows. Without it, the reader could
        // not tell the report fields from the flags that come after.
        if (report != null) {
            dest.writeInt(1)
            report.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (reportApproved) 1 else 0)
        dest.writeInt(if (reportReady) 1 else 0)
        // Dates are written as Serializable values. The two optional dates may be null, and
        // updatedAt is cast back to a non-null Date when read.
        dest.writeSerializable(reportReadyAt)
        dest.writeSerializable(reportRefreshedAt)
        dest.writeSerializable(updatedAt)
    }
}
