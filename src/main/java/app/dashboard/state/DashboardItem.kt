package app.dashboard.state

import androidx.lifecycle.MutableLiveData
import app.documents.ScanDocument
import app.loan.Assignment2
import contacts.LOProfile

/**
 * One entry of the borrower home and dashboard lists: the screens draw each kind with its own
 * composable and hand a tapped entry to DashboardActionHandler, which acts on its type and action.
 */
sealed class DashboardItem {

    /** Vertical space of the given height in dp. */
    data class Spacer(val height: Double = 0.0) : DashboardItem()

    /** The greeting line at the top of the home screen. */
    data class Greeting(val text: String = "") : DashboardItem()

    /** The loan officer's contact entry, shown last on the home screen. */
    data class Contact(
        val loanOfficer: LOProfile? = null,
        val showWatermark: Boolean = false,
    ) : DashboardItem()

    data class Header(val title: String = "") : DashboardItem()

    /** A card block; with no content it stands as a loading placeholder. */
    data class Card(
        val title: String? = null,
        val body: String? = null,
    ) : DashboardItem()

    /** A titled list section: its header, subheader and the rows below them. */
    data class Section(
        val title: String? = null,
        val header: String? = null,
        val subheader: String? = null,
        val hasBody: Boolean = false,
        val items: List<DashboardItem> = emptyList(),
    ) : DashboardItem()

    /** A loan summary with its pills and tiles. */
    data class Loan(
        val pills: List<DashboardItem> = emptyList(),
        val tiles: List<DashboardItem> = emptyList(),
    ) : DashboardItem()

    data class Group(val children: List<DashboardItem> = emptyList()) : DashboardItem()

    /** A step counter: [value] of [total]. */
    data class Badge(val value: Int = 0, val total: Int = 0) : DashboardItem()

    data class Title(
        val text: String = "",
        val styleKey: String? = null,
        val count: Int = 0,
        val countColor: String? = null,
    ) : DashboardItem()

    data class Row(val tiles: List<DashboardItem> = emptyList()) : DashboardItem()

    /** A tile; [width] is "half" or "full". */
    data class Tile(
        val title: String = "",
        val subtitle: String = "",
        val width: String = "full",
    ) : DashboardItem()

    class Divider : DashboardItem()

    data class Tidbit(
        val title: String? = null,
        val body: String? = null,
    ) : DashboardItem()

    /** A loan milestone: [current] of [target] steps done. */
    data class Milestone(
        val name: String? = null,
        val description: String? = null,
        val current: Int = 0,
        val target: Int = 0,
        @get:JvmName("getIsActive") val isActive: Boolean = false,
        val isComplete: Boolean = false,
        val status: String? = null,
    ) : DashboardItem() {
        fun getTitle(): String = name ?: ""

        fun getBody(): String = description ?: ""

        fun getProgress(): Int = current

        fun getTotal(): Int = target

        fun isCompleted(): Boolean = isComplete

        fun isActive(): Boolean = isActive

        /** Whether the milestone carries a status label of its own. */
        fun statusLabel(): Boolean = !status.isNullOrBlank()
    }

    /** A document row; [status] follows an upload of the document from this device. */
    data class DocumentEntry(
        val type: String? = null,
        val guid: String? = null,
        var title: String? = null,
        val subtitle: String? = null,
        val color: String? = null,
        val icon: String? = null,
        val enabled: Boolean = true,
        val docType: String? = null,
        val loanId: String? = null,
        val loanGuid: String? = null,
        val loanAppGuid: String? = null,
        val scanDocument: ScanDocument? = null,
        val status: MutableLiveData<DocumentStatus> = MutableLiveData(),
    ) : DashboardItem() {
        enum class DocumentStatus {
            SUBMITTING,
            SUBMITTED,
            FAILED
        }
    }

    /** A document that may stand for a group of linked documents sharing [groupKey]. */
    data class Document(
        val guid: String? = null,
        val title: String? = null,
        val groupKey: String? = null,
        val isPrimary: Boolean = false,
        var isMerged: Boolean = false,
    ) : DashboardItem()

    /** A small button; [type] names what a tap does. */
    data class SelectableItem(
        val type: String? = null,
        val text: String? = null,
        val label: String? = null,
        val icon: String? = null,
        val leadingIcon: String? = null,
        val style: String? = null,
        val isFilled: Boolean = false,
        val showLabel: Boolean = false,
        val isEnabled: Boolean = true,
    ) : DashboardItem()

    data class LinkItem(
        val type: String? = null,
        val url: String? = null,
        val isDirect: Boolean = false,
    ) : DashboardItem()

    /** A task for the borrower; [action] names what a tap starts, a [message] is shown instead. */
    open class AssignmentItem(
        val action: String? = null,
        val assignment: Assignment2? = null,
        val guid: String? = null,
        val message: String? = null,
        val route: String? = null,
        val documents: List<String> = emptyList(),
        val loanId: String? = null,
        val loanAppId: String? = null,
    ) : DashboardItem()

    /** Starts the disclosure flow of [assignment], as a tap on its task does. */
    class StartDisclosureAssignment(
        action: String,
        assignment: Assignment2?,
    ) : AssignmentItem(action = action, assignment = assignment, guid = assignment?.guid)

    data class Assignment(val assignment: Assignment2? = null) : DashboardItem()

    data class ExpandItem(val type: String? = null) : DashboardItem()

    data class ExpandLoanItem(val type: String? = null) : DashboardItem()

    data class MenuItem(val type: String? = null) : DashboardItem()

    data class ActionItem(val type: String? = null) : DashboardItem()

    /** A two-factor prompt; [params] are passed on to the verification screen. */
    data class TwoFactorAuthItem(
        val guid: String? = null,
        val authHash: String? = null,
        val params: Map<String, String> = emptyMap(),
    ) : DashboardItem() {
        fun additionalParams(): Map<String, String> = params
    }

    data class AddDocPane(
        val iconName: String? = null,
        val label: String? = null,
    ) : DashboardItem()

    data class MilestoneListItem(
        val title: String? = null,
        val subtitle: String? = null,
        val isComplete: Boolean = false,
    ) : DashboardItem()

    data class NoteListItem(
        val title: String? = null,
        val body: String? = null,
    ) : DashboardItem()

    data class MilestoneCardListItem(val milestone: Milestone = Milestone()) : DashboardItem()

    class DividerListItem : DashboardItem()

    data class SpacerListItem(val height: Int = 0) : DashboardItem()
}
