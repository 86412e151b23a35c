package com.ralmetia.share.controllers

import android.os.Bundle
import androidx.navigation.NavDirections
import app.R

/**
 * Navigation from the share flow's main step to the choice of a contact's phone number and
 * email (UnifiedShareFlowContactInfoSelectFragment), with its arguments.
 */
class SelectContactInfoFragmentDirections private constructor() {

    private class ActionChooseContactInfo(
        val isEmail: Boolean,
        val isPhone: Boolean,
        val contactInfo: String,
        val contactName: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionChooseContactInfo

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean(ContactInfoSelectArgs.ALLOW_DEFAULT_EMAIL, isEmail)
                putBoolean(ContactInfoSelectArgs.ALLOW_DEFAULT_PHONE, isPhone)
                putString(ContactInfoSelectArgs.EMAIL_FILTER, contactInfo)
                putString(ContactInfoSelectArgs.PHONE_FILTER, contactName)
            }
    }

    companion object {
        /**
         * [isEmail]/[isPhone]: whether the contact's default email/phone may be preselected;
         * [contactInfo]/[contactName]: the typed email/phone that preselects a matching row.
         */
        fun actionChooseContactInfo(
            isEmail: Boolean = true,
            isPhone: Boolean = true,
            contactInfo: String = "",
            contactName: String = "",
        ): NavDirections = ActionChooseContactInfo(isEmail, isPhone, contactInfo, contactName)
    }
}
