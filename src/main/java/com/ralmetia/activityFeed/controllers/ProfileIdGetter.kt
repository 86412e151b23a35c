package com.ralmetia.activityFeed.controllers

import contacts.ContactID
import contacts.LOProfile

/** The profile's contact id, in getter form. */
fun LOProfile.getContactId(): ContactID = contactID
