/*
 * Builds a LoanProperty from a possibly null fragment, giving "" for a null fragment or any null
 * field.
 */
package app.loan

import app.dashboard.fragment.LoanPropertyFragment

object LoanPropertyRecordMapper {
    fun parse(record: LoanPropertyFragment?) = LoanProperty(
            unformattedStreet = record?.street ?: "",
            unformattedCity = record?.city ?: "",
            unformattedState = record?.state ?: "",
            unformattedZip = record?.zip ?: ""
    )
}
