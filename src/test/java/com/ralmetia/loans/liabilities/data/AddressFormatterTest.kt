/*
 * Checks that AddressFormatter.format builds one comma-separated line from a Property's street
 * lines, city, state and zip, with state and zip joined by a space.
 */
package com.ralmetia.loans.liabilities.data

import app.domain.Property
import org.junit.Assert.assertEquals
import org.junit.Test

/** The one-line property address on the liabilities screens. */
class AddressFormatterTest {

    /**
     * The arguments are positional, so city comes before state and the streets; the other five
     * fields stay null.
     */
    private fun property(street1: String?, street2: String?, city: String?, state: String?, zip: String?) =
        Property(null, city, state, street1, street2, zip, null, null, null, null)

    @Test
    fun allPartsJoinWithStateAndZipTogether() {
        assertEquals("1 Main St, Apt 2, Springfield, IL 62701",
            AddressFormatter.format(property("1 Main St", "Apt 2", "Springfield", "IL", "62701")))
    }

    @Test
    fun missingOrBlankPartsLeaveNoEmptySeparators() {
        assertEquals("1 Main St, Springfield, 62701", AddressFormatter.format(property("1 Main St", " ", "Springfield", null, "62701")))
        // A lone state yields just "IL", with no comma or space left by the empty street2 and zip.
        assertEquals("IL", AddressFormatter.format(property(null, "", null, "IL", "")))
    }
}
