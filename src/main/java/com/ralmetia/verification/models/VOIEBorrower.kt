/*
 * Models a borrower as a first name, last name, phone number and an optional guid, and is passed
 * between Android components as a Parcelable. The companion's converter lambdas each map one
 * source type onto these fields. The fragment converters turn null names into empty strings and
 * use the first phone number that is present. fromLoanApp splits a single name string and leaves
 * guid at its empty default. writeToParcel and CREATOR must handle the four strings in the same
 * order.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import contacts.AbstractContact.AppUserContact
import fragment.LoanFragment
import fragment.UserLoanAppFragment
import app.dashboard.fragment.VOIELoanAppBorrowerFragment
import app.dashboard.fragment.VOIELoanBorrowerFragment
import app.loan.LoanApp
import app.loan.LoanBorrower
import app.ui.util.firstWord
import app.ui.util.lastSplitPart

data class VOIEBorrower(
    val firstName: String,
    val lastName: String,
    val phone: String,
    private val guid: String = ""
) : Parcelable {
    /**
     * Joins the two names with a space and then trims, so a blank part leaves no stray space: ""
     * and "Lee" give "Lee".
     */
    val fullName
        get() = "$firstName $lastName".trim()

    companion object {
        val fromLoanBorrower: (LoanBorrower) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = it.firstName,
                lastName = it.lastName,
                phone = it.unformattedPhone,
                guid = it.loanBorrowerGuid
            )
        }

        val fromAppUser: (AppUserContact) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = it.firstName,
                lastName = it.lastName,
                phone = it.phone,
                guid = it.contactKey.guid
            )
        }

        // No guid is passed here, so guid stays "". Both name parts come from the one validName
        // string.
        val fromLoanApp: (LoanApp) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = it.validName.firstWord(),
                lastName = it.validName.lastSplitPart(),
                phone = it.normalizedPhone
            )
        }

        // The phone falls back through the numbers in order, the first one present wins.
        val fromUserLoanAppFragment: (UserLoanAppFragment) -> VOIEBorrower = { voieBorrower ->
            VOIEBorrower(
                firstName = voieBorrower.firstName ?: "",
                lastName = voieBorrower.lastName ?: "",
                phone = voieBorrower.cellPhone ?: voieBorrower.homePhone ?: voieBorrower.workPhone ?: ""
            )
        }

        // Null names become "". The phone uses the same cell, home, work fallback as
        // fromUserLoanAppFragment.
        val fromLoanFragment: (LoanFragment) -> VOIEBorrower = { voieBorrower ->
            VOIEBorrower(
                firstName = voieBorrower.firstName ?: "",
                lastName = voieBorrower.lastName ?: "",
                phone = voieBorrower.cellPhone ?: voieBorrower.homePhone ?: voieBorrower.workPhone ?: ""
            )
        }

        /** The loan's borrower as the VOIE loan query returns it; same phone fallback. */
        val loanFragmentConverter: (VOIELoanBorrowerFragment) -> VOIEBorrower = {
            fromLoanFragment(LoanFragment(it.firstName, it.lastName, it.cellPhone, it.homePhone, it.workPhone))
        }

        /** The loan application's borrower as the VOIE loan-app query returns it. */
        val userLoanAppFragmentConverter: (VOIELoanAppBorrowerFragment) -> VOIEBorrower = {
            fromUserLoanAppFragment(UserLoanAppFragment(it.firstName, it.lastName, it.cellPhone, it.homePhone, it.workPhone))
        }

        // @JvmField exposes CREATOR as a static field, which is how Android's Parcelable mechanism
        // finds the creator.
        @JvmField
        val CREATOR = object : Parcelable.Creator<VOIEBorrower> {
            // Reads the four strings in the order writeToParcel wrote them. The !! assertions
            // throw if any of them comes back null.
            override fun createFromParcel(source: Parcel) = with(source) {
                VOIEBorrower(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<VOIEBorrower?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel. The flags argument is
     * not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(firstName)
        writeString(lastName)
        writeString(phone)
        writeString(guid)
    }
}
