/*
 * Defines the closed set of outcomes a pricing request can report, from progress states such as
 * Loading and Completed to several kinds of error and a successful rate lock. Only the
 * LabeledPricingError family is Parcelable. Each member writes its label and then its error as two
 * strings, and each subclass declares its own CREATOR that reads them back in that order and
 * rebuilds its own type. The other cases are plain data classes or singleton objects that carry
 * state but cannot be parcelled.
 */
package com.ralmetia.pricing.controllers

import android.os.Parcel
import android.os.Parcelable

sealed class PricingResult {
    open class LabeledPricingError(
        open val label: String?,
        open val error: String?
    ) : PricingResult(), Parcelable {

        /**
         * Reads label before error, mirroring writeToParcel; if either order changed alone, the
         * two fields would swap after a round trip.
         */
        companion object CREATOR : Parcelable.Creator<LabeledPricingError> {
            override fun createFromParcel(parcel: Parcel): LabeledPricingError {
                return LabeledPricingError(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LabeledPricingError?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(label)
            out.writeString(error)
        }
    }

    /**
     * Redeclares label and error as data-class properties so equals, hashCode and copy cover them,
     * while the nested CREATOR hides the parent's so this creator rebuilds an
     * ExpiredSearchRateLockError rather than a plain LabeledPricingError.
     */
    data class ExpiredSearchRateLockError(
        override val label: String?,
        override val error: String?
    ) :
        LabeledPricingError(label, error) {
        companion object CREATOR : Parcelable.Creator<ExpiredSearchRateLockError> {
            override fun createFromParcel(parcel: Parcel): ExpiredSearchRateLockError {
                return ExpiredSearchRateLockError(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ExpiredSearchRateLockError?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Keeps the parent's two-string layout, so every CREATOR in this family can read any of
         * these parcels field for field.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(label)
            out.writeString(error)
        }
    }

    data class InvalidProductRateLockError(
        override val label: String?,
        override val error: String?
    ) :
        LabeledPricingError(label, error) {
        companion object CREATOR : Parcelable.Creator<InvalidProductRateLockError> {
            override fun createFromParcel(parcel: Parcel): InvalidProductRateLockError {
                return InvalidProductRateLockError(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InvalidProductRateLockError?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(label)
            out.writeString(error)
        }
    }

    /**
     * A rate lock that failed. The timeout and connection kinds below may be retried; each has its
     * own CREATOR so that unparcelling gives back the same kind.
     */
    open class RateLockError(
        override val label: String?,
        override val error: String?
    ) :
        LabeledPricingError(label, error) {
        /**
         * RateLockError does not override writeToParcel, so it and its two subclasses use the
         * inherited label-then-error layout.
         */
        companion object CREATOR : Parcelable.Creator<RateLockError> {
            override fun createFromParcel(parcel: Parcel): RateLockError {
                return RateLockError(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RateLockError?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Takes plain constructor parameters rather than properties, so label and error are stored and
     * exposed by RateLockError.
     */
    class TimeoutError(
        label: String?,
        error: String?
    ) :
        RateLockError(label, error) {
        companion object CREATOR : Parcelable.Creator<TimeoutError> {
            override fun createFromParcel(parcel: Parcel): TimeoutError {
                return TimeoutError(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TimeoutError?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ConnectionError(
        label: String?,
        error: String?
    ) :
        RateLockError(label, error) {
        companion object CREATOR : Parcelable.Creator<ConnectionError> {
            override fun createFromParcel(parcel: Parcel): ConnectionError {
                return ConnectionError(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ConnectionError?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A rate lock that went through, held for lockPeriod days.
     */
    data class Locked(val lockPeriod: Int) : PricingResult()

    /**
     * Unlike the labeled errors, both fields here are non-null and the class is not Parcelable.
     */
    data class OBUnknownError(
        val label: String,
        val error: String
    ) :
        PricingResult()

    data class ComplianceError(
        val label: String?,
        val error: String?
    ) :
        PricingResult()

    data class GenericPricingError(val error: String) : PricingResult()

    /**
     * Carries only a flag; nothing here records which fields are missing.
     */
    data class RequiresMoreInfo(val missingLOSFields: Boolean) : PricingResult()

    data class RateLockSuccess(val lockPeriod: Int) : PricingResult()

    /**
     * These objects carry no data, so a single shared instance stands for each state.
     */
    object Pending : PricingResult()

    object Loading : PricingResult()

    object Completed : PricingResult()

    object Cancelled : PricingResult()

    object Idle : PricingResult()
}
