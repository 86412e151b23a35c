/*
 * Holds one borrower's name, role and optional email, phone and app user id, with EMPTY as a blank
 * placeholder of unknown type.
 */
package com.ralmetia.loanApp.lo1003.data

import roles.BorrowerType

data class Borrower(val name: String, val type: BorrowerType, val email: String? = null, val phone: String? = null, val appUserGuid: String? = null) {

    override fun toString(): String {
        return "LO1003Borrower(name=$name, type=$type, email=$email, phone=$phone, appUserGuid=$appUserGuid)"
    }

    companion object {
        val EMPTY = Borrower(name = "", type = BorrowerType.UNKNOWN)
    }
}
