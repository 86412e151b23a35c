/*
 * Holds borrower details for prefilling the VOIE order form, every one nullable. @Parcelize makes
 * it Parcelable, so it can be passed between Android components. fromFragment builds it from a
 * VOIEOrderFormDataFragment.
 */
package com.ralmetia.verification.models

import android.os.Parcelable
import app.dashboard.fragment.VOIEOrderFormDataFragment
import kotlinx.parcelize.Parcelize

/**
 * What the server already knows about a borrower, used to prefill the VOIE order form. Any field
 * may be missing.
 */
@Parcelize
data class VOIEOrderFormData(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val ssn: String?,
    val dob: String?,
    val streetLine1: String?,
    val streetLine2: String?,
    val city: String?,
    val stateCode: String?,
    val zipCode: String?
) : Parcelable {
    companion object {
        /**
         * Copies each fragment field as it is, renaming street1, street2, state and zip to the
         * longer property names. Nulls carry over, and no value is checked or trimmed.
         */
        fun fromFragment(fragment: VOIEOrderFormDataFragment) = VOIEOrderFormData(
            email = fragment.email,
            firstName = fragment.firstName,
            lastName = fragment.lastName,
            phone = fragment.phone,
            ssn = fragment.ssn,
            dob = fragment.dob,
            streetLine1 = fragment.street1,
            streetLine2 = fragment.street2,
            city = fragment.city,
            stateCode = fragment.state,
            zipCode = fragment.zip
        )
    }
}
