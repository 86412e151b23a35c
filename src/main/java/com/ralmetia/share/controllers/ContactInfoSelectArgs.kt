/*
 * Carries the contact-info step's navigation arguments: two flags that allow preselecting the
 * contact's default email and phone, and two filter strings. fromBundle turns a null string stored
 * under a filter key into an empty one, the same result as an absent key.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of UnifiedShareFlowContactInfoSelectFragment, as
 * [SelectContactInfoFragmentDirections] puts them.
 */
class ContactInfoSelectArgs(
    val allowDefaultEmail: Boolean = true,
    val allowDefaultPhone: Boolean = true,
    val emailFilter: String = "",
    val phoneFilter: String = "",
) : NavArgs {
    companion object {
        /**
         * Bundle keys shared with SelectContactInfoFragmentDirections, which writes through these
         * same constants, so a renamed key stays matched on both sides.
         */
        const val ALLOW_DEFAULT_EMAIL = "allowDefaultEmail"
        const val ALLOW_DEFAULT_PHONE = "allowDefaultPhone"
        const val EMAIL_FILTER = "emailFilter"
        const val PHONE_FILTER = "phoneFilter"

        /** Read by navArgs(); missing arguments take their defaults. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactInfoSelectArgs = ContactInfoSelectArgs(
            bundle.getBoolean(ALLOW_DEFAULT_EMAIL, true),
            bundle.getBoolean(ALLOW_DEFAULT_PHONE, true),
            bundle.getString(EMAIL_FILTER).orEmpty(),
            bundle.getString(PHONE_FILTER).orEmpty(),
        )
    }
}
