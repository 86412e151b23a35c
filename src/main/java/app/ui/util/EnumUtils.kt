/*
 * Looks up ContactType and LoanType constants by numeric id, with small Int helpers and static
 * wrappers that call the top-level functions.
 */
package app.ui.util

import app.loan.LoanType
import contacts.ContactType

/**
 * Scans every constant in turn and returns null when none carries the id.
 */
fun typeByCode(id: Int) = ContactType.values().find { it.id == id }

fun typeByCodeOrDefault(id: Int, defaultType: ContactType) =
  ContactType.values().find { it.id == id } ?: defaultType

/**
 * Any id the enum lacks falls back to defaultType.
 */
fun byCodeOrDefault(id: Int, defaultType: LoanType) = LoanType.values().find { it.id == id } ?: defaultType

fun Int?.orZero(): Int = if (this != null) this else 0

fun Int.isOne() = this == 1

fun Int.enumByVal(defaultType: LoanType): LoanType = byCodeOrDefault(this, defaultType)

fun enumByCodeOrDefault(id: Int, defaultType: LoanType): LoanType = byCodeOrDefault(id, defaultType)

/**
 * Static forms of the enum helpers, for callers that name the holder.
 */
object EnumUtils {
  @JvmStatic fun typeByCodeOrDefault(id: Int, defaultType: ContactType): ContactType = app.ui.util.typeByCodeOrDefault(id, defaultType)

  @JvmStatic fun intOrZero(value: Int?): Int = value.orZero()

  @JvmStatic fun isOne(value: Int?): Boolean = value == 1
}
