/*
 * Round-trips each LabeledPricingError subtype through a Bundle written to a Parcel, then checks
 * that class, label and error survive, null labels and errors included.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rate-lock errors of the pricing flow travel in a Bundle between its screens; each must come back as the same
 * kind, with its label and error.
 */
@RunWith(RobolectricTestRunner::class)
class PricingResultTest {

    /**
     * Writes a Bundle holding the error, rewinds the Parcel and reads a new Bundle back, so the
     * error is rebuilt from its parcelled form.
     */
    private fun roundTrip(error: PricingResult.LabeledPricingError): Any? {
        val parcel = Parcel.obtain()
        try {
            Bundle().apply { putParcelable("result", error) }.writeToParcel(parcel, 0)
            // Without the rewind, reading would start where writing stopped.
            parcel.setDataPosition(0)
            val bundle = Bundle.CREATOR.createFromParcel(parcel)
            // The app's class loader lets the Bundle resolve the PricingResult classes when it
            // unparcels them.
            bundle.classLoader = PricingResult::class.java.classLoader
            @Suppress("DEPRECATION")
            return bundle.getParcelable("result")
        } finally {
            // Recycled in finally, so the pooled Parcel is returned even when a read throws.
            parcel.recycle()
        }
    }

    @Test
    fun everyRateLockErrorKindComesBackAsItself() {
        val errors = listOf(
            PricingResult.ExpiredSearchRateLockError("Search expired", "Run the search again"),
            PricingResult.InvalidProductRateLockError("Product unavailable", null),
            PricingResult.RateLockError("Lock failed", "500"),
            PricingResult.TimeoutError("Timed out", "Try again"),
            PricingResult.ConnectionError(null, "Offline"),
        )

        errors.forEach { sent ->
            val back = roundTrip(sent) as PricingResult.LabeledPricingError
            assertEquals(sent.javaClass, back.javaClass)
            assertEquals(sent.label, back.label)
            assertEquals(sent.error, back.error)
        }
    }
}
