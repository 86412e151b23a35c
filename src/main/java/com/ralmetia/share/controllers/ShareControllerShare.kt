package com.ralmetia.share.controllers

import app.contacts3.ContactRole
import app.contacts3.ShareTarget
import app.profile.ShareController
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.AddressContact
import java.io.File

/**
 * Shares [profile]'s app link with the recipient of the share wizard: by text message to
 * [recipientPhone] when [isTextApp], otherwise through the app the user picks, addressed to
 * [recipientEmail]; [file] (the screenshot) goes along when given.
 */
fun ShareController.share(
    context: SNAppCompatActivity,
    profile: AddressContact,
    sharingContent: ShareTarget,
    role: ContactRole?,
    recipientEmail: String,
    recipientPhone: String,
    file: File?,
    isTextApp: Boolean,
) = shareViaSmsOrEmail(context, profile, sharingContent, role, recipientEmail, recipientPhone, file, isTextApp)
