package app.dashboard.state

import androidx.lifecycle.MutableLiveData
import app.documents.ScanDocument
import app.loan.Assignment2
import task.TaskStatus

/**
 * One entry of the borrower dashboard as the dashboard queries describe it: the mapper in
 * borrower.home builds these from the server's fragments, and the dashboard screens draw them.
 */
sealed class BorrowerDashboardItem : DashboardItem() {

    data class Title(
        val iconName: String? = null,
        val label: String? = null,
        val level: Int = 0,
        val param: String? = null,
    ) : BorrowerDashboardItem()

    /** A button; [target] is where it leads and [browserTarget] how a link opens. */
    data class SelectableItem(
        val label: String? = null,
        val iconName: String? = null,
        val target: String? = null,
        val browserTarget: String? = null,
        val isTheme: Boolean = true,
        val size: String? = null,
        val variant: String? = null,
        val isDisabled: Boolean = false,
        val analyticsId: String? = null,
        val analyticsItem: String? = null,
        val analyticsParentItem: String? = null,
    ) : BorrowerDashboardItem() {
        var selected: Boolean = false
    }

    data class Illustration(
        val id: String? = null,
        val title: String? = null,
        val altText: String? = null,
        val fileName: String = "",
    ) : BorrowerDashboardItem()

    data class Section(
        val items: List<BorrowerDashboardItem> = emptyList(),
        val footer: List<BorrowerDashboardItem> = emptyList(),
    ) : BorrowerDashboardItem()

    /** A task card of a loan or loan application. */
    data class Loan(
        val id: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val metric: String? = null,
        val status: TaskStatus = TaskStatus.Incomplete,
        val progressLabel: String? = null,
        val footer: String? = null,
        val statusLabel: String? = null,
        val dateLabel: String? = null,
        val flags: List<Any?> = emptyList(),
        val iconName: String? = null,
        val summary: Assignment2? = null,
        val typeLabel: String? = null,
        val action: String? = null,
        val route: String? = null,
        val documents: List<String> = emptyList(),
    ) : BorrowerDashboardItem()

    /** A label and value; two "half" tidbits in a row share one line. */
    data class Tidbit(
        val label: String? = null,
        val value: String? = null,
        val icon: String? = null,
        val size: String? = null,
    ) : BorrowerDashboardItem()

    data class TidbitList(val tidbits: List<Tidbit> = emptyList()) : BorrowerDashboardItem()

    data class Stat(
        val label: String? = null,
        val iconName: String? = null,
    ) : BorrowerDashboardItem()

    /** A document folder's header as the folder's query maps it: title, subtitle and its colour, description. */
    data class Badge(
        val label: String? = null,
        val color: String? = null,
        val tooltip: String? = null,
        val iconName: String? = null,
        val subtitle: String? = null,
    ) : FolderHeaderFragment(label)

    data class Icon(
        val id: String? = null,
        val title: String = "",
        val iconName: String = "",
        val altText: String? = null,
        val orientation: String? = null,
        val style: String? = null,
    ) : BorrowerDashboardItem()

    data class Divider(val isVisible: Boolean = true) : BorrowerDashboardItem()

    data class Link(
        val label: String? = null,
        val eventType: String? = null,
        val target: String? = null,
        val analyticsName: String? = null,
        val analyticsId: String? = null,
        val iconName: String? = null,
    ) : BorrowerDashboardItem()

    data class Notice(val text: String? = null) : BorrowerDashboardItem()

    /** A document of the folder, with the url that opens it. */
    data class DocumentEntry(
        val label: String? = null,
        val value: String? = null,
        val eventType: String? = null,
        val mimeType: String? = null,
        val fileName: String? = null,
        val documentGuid: String? = null,
        val isUploaded: Any? = null,
        val analyticsId: String? = null,
        val analyticsName: String? = null,
        val color: String? = null,
    ) : BorrowerDashboardItem()

    data class Flag(val isWarning: Boolean = false) : BorrowerDashboardItem()

    /** A card holding [items]; its button, when [action] is set, shows [actionText]. */
    data class ExpansionCard(
        val title: Title? = null,
        val items: List<BorrowerDashboardItem> = emptyList(),
        val id: String? = null,
        val label: String? = null,
        val action: String? = null,
        val actionText: String? = null,
    ) : BorrowerDashboardItem() {
        /** The card's title as the heading drawn above its items. */
        val heading: Heading? = title?.let { Heading(it.label) }
    }

    data class Group(
        val id: String? = null,
        val title: String? = null,
        val description: String? = null,
        val isExpanded: Boolean = false,
        val items: List<BorrowerDashboardItem> = emptyList(),
        val iconName: String? = null,
        val tag: String? = null,
    ) : BorrowerDashboardItem()

    /** A quick link; [isVisible] says whether it opens in the browser. */
    data class QuickLink(
        val text: String? = null,
        val subtitle: String? = null,
        val url: String? = null,
        val isVisible: Boolean = false,
    ) : BorrowerDashboardItem()

    data class ContactList(val items: List<QuickLink> = emptyList()) : BorrowerDashboardItem()

    /** A step of a progress card; [isLast] says whether the step before it was completed. */
    data class Progress(
        val label: String? = null,
        val value: String? = null,
        val isCompleted: Boolean = false,
        val isLast: Boolean = false,
        val icon: String? = null,
        val tooltip: String? = null,
        val url: String? = null,
    ) : BorrowerDashboardItem()

    data class LineItem(
        val label: String? = null,
        val value: String? = null,
    ) : BorrowerDashboardItem()

    data class Heading(val text: String? = null) : BorrowerDashboardItem()

    data class Banner(
        val text: String? = null,
        val iconName: String? = null,
    ) : BorrowerDashboardItem()

    data class Space(val height: Int = 0) : BorrowerDashboardItem()

    data class Button(
        val text: String? = null,
        val icon: String? = null,
        val enabled: Boolean = true,
        val style: String? = null,
    ) : BorrowerDashboardItem()

    /** The header of a document folder. */
    data class FolderHeader(
        val title: String? = null,
        val subtitle: String? = null,
        val subtitleColor: String? = null,
        val description: String? = null,
    ) : BorrowerDashboardItem()

    /** A folder's header, by its title: the folder screen titles itself with it. */
    open class FolderHeaderFragment(val title: String? = null) : BorrowerDashboardItem()

    /** Marks where a folder's documents begin; local drafts are listed right before it. */
    class DocumentsSection : BorrowerDashboardItem()

    data class Task(val taskGuid: String? = null) : BorrowerDashboardItem()

    /**
     * The task lists of a task group: the tasks still to do and the completed ones, each under its
     * own title (null when the server sends none).
     */
    data class TaskListGroup(
        val activeTitle: String? = null,
        val completedTitle: String? = null,
        val activeItems: List<BorrowerDashboardItem> = emptyList(),
        val completedItems: List<BorrowerDashboardItem> = emptyList(),
    ) : BorrowerDashboardItem() {
        val items: List<BorrowerDashboardItem>
            get() = activeItems + completedItems
    }

    /** A document of a folder that can be picked for submission. */
    open class Document(
        val document: ScanDocument? = null,
        var title: String? = null,
    ) : BorrowerDashboardItem() {
        var selected: Boolean = false

        open val status: Status
            get() = Status(DocumentStatus.NONE)

        data class Status(val state: DocumentStatus)

        enum class DocumentStatus {
            NONE,
            SUBMITTING,
            SUBMITTED,
            FAILED
        }
    }

    /** A document scanned on this device and not yet submitted; [submitStatus] follows its upload. */
    class Draft(val scanDocument: ScanDocument?) : Document(scanDocument, scanDocument?.title) {
        val submitStatus = MutableLiveData(SubmitStatus.DRAFT)

        override val status: Status
            get() = Status(
                when (submitStatus.value) {
                    SubmitStatus.SUBMITTING -> DocumentStatus.SUBMITTING
                    SubmitStatus.SUBMITTED -> DocumentStatus.SUBMITTED
                    SubmitStatus.FAILED -> DocumentStatus.FAILED
                    else -> DocumentStatus.NONE
                }
            )

        enum class SubmitStatus {
            DRAFT,
            SUBMITTING,
            SUBMITTED,
            FAILED
        }
    }
}

/**
 * What a tap on this item asks of DashboardActionHandler: a button its target (sharing the app an action), a card its footer
 * action, a call to action or task card its action (a task's unactionable text is shown instead),
 * a quick link its link, an add-document pane its menu and a folder's document its action (viewDocument
 * opens it in the viewer); null for items a tap does nothing on.
 */
fun BorrowerDashboardItem.toClickItem(): DashboardItem? = when (this) {
    is BorrowerDashboardItem.SelectableItem -> if (target == "share_app") DashboardItem.ActionItem(target)
        else DashboardItem.SelectableItem(type = target, text = label, label = label)
    is BorrowerDashboardItem.ExpansionCard -> action?.let { DashboardItem.ExpandItem(it) }
    is BorrowerDashboardItem.Icon -> DashboardItem.AssignmentItem(action = orientation, guid = id)
    is BorrowerDashboardItem.Loan -> DashboardItem.AssignmentItem(
        action = action,
        assignment = summary,
        guid = id,
        message = footer,
        route = route,
        documents = documents,
    )
    is BorrowerDashboardItem.QuickLink -> DashboardItem.LinkItem(type = subtitle, url = url, isDirect = isVisible)
    is BorrowerDashboardItem.Link -> DashboardItem.MenuItem(eventType)
    is BorrowerDashboardItem.DocumentEntry -> DashboardItem.DocumentEntry(type = eventType, guid = documentGuid, title = label)
    else -> null
}
