package com.ralmetia.activityFeed.controllers

import contacts.ContactID
import contacts.LOProfile

/** The profile's contact id under the name the feed screens use. */
val LOProfile.contactId: ContactID
    get() = contactID
