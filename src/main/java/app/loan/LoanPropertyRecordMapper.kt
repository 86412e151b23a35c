package app.loan

import app.dashboard.fragment.AddressRecord

object LoanPropertyRecordMapper {
    /**
     * A null record, or any null field, becomes an empty string, never null.
     */
    fun parse(record: AddressRecord?) = LoanProperty(
            unformattedStreet = record?.street ?: "",
            unformattedCity = record?.city ?: "",
            unformattedState = record?.state ?: "",
            unformattedZip = record?.zip ?: ""
    )
}
