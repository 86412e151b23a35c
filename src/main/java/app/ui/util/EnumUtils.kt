package app.ui.util

import app.loan.LoanType
import contacts.ContactType

/**
 * Returns null when no id matches. With duplicate ids, the first declared entry wins.
 */
fun typeByCode(id: Int) = ContactType.values().find { it.id == id }

fun typeByCodeOrDefault(id: Int, defaultType: ContactType) =
  ContactType.values().find { it.id == id } ?: defaultType

fun byCodeOrDefault(id: Int, defaultType: LoanType) = LoanType.values().find { it.id == id } ?: defaultType

/**
 * Null becomes 0.
 */
fun Int?.orZero(): Int = if (this != null) this else 0

fun Int.isOne() = this == 1
