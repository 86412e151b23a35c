package com.ralmetia.contacts.controllers

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import contacts.AbstractContact
import models.ContactDetails
import resources.R

// A partner's address as the partner address page shows it, one line each: the two street
// lines, then city and state, then the zip code. Missing parts are blank.
val AbstractContact.PartnerContact.addressLine1: String get() = street1
val AbstractContact.PartnerContact.addressLine2: String get() = street2
val AbstractContact.PartnerContact.addressLine3: String
    get() = listOf(city, state).filter { it.isNotBlank() }.joinToString(", ")
val AbstractContact.PartnerContact.addressLine4: String get() = zip

/** The name the partner pages show. */
val AbstractContact.PartnerContact.displayName: String get() = fullName

/**
 * The partner's details as the partner page lists them; details the partner has not filled in
 * are left out.
 */
val AbstractContact.PartnerContact.details: List<ContactDetails>
    @Composable get() = listOf(
        ContactDetails(stringResource(R.string.name_label), fullName),
        ContactDetails(stringResource(R.string.partner_detail_company), companyName.orEmpty()),
        ContactDetails(stringResource(R.string.partner_detail_phone), formattedPhone),
        ContactDetails(stringResource(R.string.partner_detail_office_phone), formattedOfficePhone),
        ContactDetails(stringResource(R.string.email), email),
        ContactDetails(stringResource(R.string.partner_detail_website), website),
        ContactDetails(stringResource(R.string.license_label), license),
        ContactDetails(stringResource(R.string.about_me), bio),
    ).filter { it.value.isNotBlank() }
