/*
 * A row key that pairs a guid with a run number, with the run number as its AusTask header title;
 * equality and hashing use both fields, so rows that share a guid but differ in run stay distinct.
 */
package app.aus.ui

import model.AusTask

class AusFindingRow
constructor( val guid: String,  val runNumber: Int) : AusTask {
     /** A row's tab is titled with its run number. */
     override val header: AusTask.Header
        get() = AusTask.Header(title = runNumber.toString())

     override fun equals(other: Any?): Boolean {
        if (this === other) {
           return true
        }
        if (other !is AusFindingRow) {
           return false
        }
        val auFindingRow = other
        return (this.guid == auFindingRow.guid) && this.runNumber == auFindingRow.runNumber
     }

     override fun hashCode(): Int {
        return (31 * this.guid.hashCode()) + Integer.hashCode(this.runNumber)
     }

     override fun toString(): String {
       return "AUSFindingRow(guid=${this.guid}, runNumber=${this.runNumber})"
     }
}
