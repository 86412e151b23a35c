/*
 * Defines the shared shape of a loan: abstract details supplied by subclasses, an identity taken
 * from its status key, and a cached serialized map. The map is built lazily from
 * buildSerializedMap on first read, cached in a lock-guarded delegate, and rebuilt only when
 * refreshSerializedMap or an assignment replaces it; toJsonString renders whatever map is cached.
 */
package app.loan

import app.dashboard.fragment.CreditReport
import app.json.toJsonString as mapToJson
import cache.UniqueIdentifiable
import contacts.AbstractContact
import java.util.Date
import kotlin.reflect.KProperty

abstract class AbstractLoan : UniqueIdentifiable {

    companion object {
        /**
         * Reports with a null date count as the epoch, and because the comparison is >= a later
         * list entry wins ties, so two reports with equal dates yield the second one's id; an
         * empty list gives null.
         */
        fun findLatestReportId(creditReports: List<CreditReport>): String? {
            var latestReport: CreditReport? = null
            var latestOpenedAt = Date(0L)
            for (report in creditReports) {
                val openedAt = report.date ?: Date(0L)
                if (openedAt >= latestOpenedAt) {
                    latestOpenedAt = openedAt
                    latestReport = report
                }
            }
            return latestReport?.reportId
        }
    }

    abstract val status: LoanKey

    open val key: LoanKey
        get() = status

    abstract val title: String

    /**
     * Reads return the cached map, so changes in subclass data stay invisible until
     * refreshSerializedMap runs.
     */
    var serializedMap: Map<String, Any?> by SerializedMapDelegate()

    abstract val repaymentInfo: AbstractContact.AppUserContact?

    abstract val loanId: LoanKey?

    abstract val flags: Set<String>

    abstract val phone: String

    abstract val logs: List<LoanAppLog>

    abstract val loanNumber: String

    abstract val description: String

    abstract val docFolders: List<LoanDocFolder>?

    /** The document folders as the loan details list them, one section each. */
    val documentSections: List<LoanDocFolder>?
        get() = docFolders

    abstract fun formatPhase(phase: Int?): String?

    abstract fun buildSerializedMap(): Map<String, Any?>

    /**
     * Comes straight from the status key's loanType.
     */
    val creditReport: EntityType
        get() = status.loanType

    /**
     * Identity for UniqueIdentifiable is the status key's guid, so two loans with the same status
     * guid share an id.
     */
    override val uniqueId: String
        get() = status.guid

    fun refreshSerializedMap() {
        serializedMap = buildSerializedMap()
    }

    /**
     * The first call triggers buildSerializedMap if the map was never read or set.
     */
    fun toJsonString(): String {
        return serializedMap.mapToJson()
    }

    // Builds the map on first read while holding the owning loan's lock; a write replaces it.
    private class SerializedMapDelegate {

        /**
         * Volatile lets the unlocked fast path see a map written by another thread.
         */
        @Volatile
        private var value: Any? = UNINITIALIZED

        operator fun getValue(abstractLoan: AbstractLoan, property: KProperty<*>): Map<String, Any?> {
            val current = value
            if (current !== UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return current as Map<String, Any?>
            }
            // Locking on the loan instance means concurrent first readers build the map only once;
            // the second check inside picks up a map another thread stored while this one waited.
            return synchronized(abstractLoan) {
                val latest = value
                if (latest !== UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST")
                    latest as Map<String, Any?>
                } else {
                    val map = abstractLoan.buildSerializedMap()
                    value = map
                    map
                }
            }
        }

        fun isInitialized(): Boolean {
            return value !== UNINITIALIZED
        }

        /**
         * Writes skip the lock and simply replace whatever value was cached.
         */
        operator fun setValue(abstractLoan: AbstractLoan, property: KProperty<*>, json: Map<String, Any?>) {
            value = json
        }

        override fun toString(): String {
            return if (isInitialized()) value.toString() else "Serialized map not initialized yet."
        }

        /**
         * A private sentinel distinguishes "never set" from any map value.
         */
        companion object {
            private object UNINITIALIZED
        }
    }
}
