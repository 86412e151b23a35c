package com.ralmetia.loans.liabilities.data

import app.domain.Property

/**
 * One-line form of a liability's property address, e.g. "1 Main St, Apt 2, Springfield, IL 62701".
 * Missing or blank parts are left out.
 */
object AddressFormatter {
    fun format(property: Property): String {
        val stateZip = listOfNotNull(property.state, property.zip).filter { it.isNotBlank() }.joinToString(" ")
        return listOfNotNull(property.street1, property.street2, property.city, stateZip)
            .filter { it.isNotBlank() }
            .joinToString(", ")
    }
}
