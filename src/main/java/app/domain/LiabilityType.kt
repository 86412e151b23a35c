package app.domain

import app.R

/**
 * The kind of account a liability is; anything the app does not list is OTHER_LIABILITY.
 */
enum class LiabilityType(val labelRes: Int) {
    CHILDCARE(R.string.liability_type_childcare),
    COLLECTIONS_JUDGMENTS_AND_LIENS(R.string.liability_type_collections_judgments_and_liens),
    HELOC(R.string.liability_type_heloc),
    INSTALLMENT(R.string.liability_type_installment),
    LEASE_PAYMENTS(R.string.liability_type_lease_payments),
    MORTGAGE(R.string.liability_type_mortgage),
    OPEN_THIRTY_DAYS_CHARGE_ACCOUNT(R.string.liability_type_open_thirty_days_charge_account),
    REVOLVING(R.string.liability_type_revolving),
    TAXES(R.string.liability_type_taxes),
    TAXLIEN(R.string.liability_type_taxlien),
    OTHER_LIABILITY(R.string.liability_type_other_liability);

    /** The label resource, as the type pickers name it. */
    val label: Int
        get() = labelRes

    companion object {
        /** Types secured by a property, whose liability is tied to one of the report's addresses. */
        fun requiresAddress(type: LiabilityType?): Boolean = type == MORTGAGE || type == HELOC

        /** The type named [key] (an enum name); unknown keys give OTHER_LIABILITY. */
        fun fromKey(key: String): LiabilityType = values().firstOrNull { it.name == key } ?: OTHER_LIABILITY
    }
}
