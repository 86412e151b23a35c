package app.domain

import app.R

/**
 * The state of a liability's account.
 */
enum class AccountStatus(val value: Int) {
    CLOSED(R.string.account_status_closed),
    FROZEN(R.string.account_status_frozen),
    OPEN(R.string.account_status_open),
    PAID(R.string.account_status_paid),
    TRANSFERRED(R.string.account_status_transferred);

    /** The label resource, as the status pickers name it. */
    val label: Int
        get() = value

    companion object {
        /** The status named [key] (an enum name); unknown keys give null. */
        fun fromKey(key: String): AccountStatus? = values().firstOrNull { it.name == key }
    }
}
