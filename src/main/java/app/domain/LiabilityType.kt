package app.domain

/**
 * The kind of account a liability is; anything the app does not list is OTHER_LIABILITY.
 */
enum class LiabilityType {
    CHILDCARE,
    COLLECTIONS_JUDGMENTS_AND_LIENS,
    HELOC,
    INSTALLMENT,
    LEASE_PAYMENTS,
    MORTGAGE,
    OPEN_THIRTY_DAYS_CHARGE_ACCOUNT,
    REVOLVING,
    TAXES,
    TAXLIEN,
    OTHER_LIABILITY
}
