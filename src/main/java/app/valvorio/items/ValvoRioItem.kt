package app.valvorio.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.documents.ScanDocument

/**
 * One entry of the document portal: the mapper builds these from the portal query, the view model
 * adds the drafts scanned on this device, and ValvoRioItemRenderer draws each kind as its view.
 * The renderer and the cards read the entries through accessor functions (title(), iconName(), …)
 * beside the properties the mapper fills.
 */
sealed class ValvoRioItem {

    /** A title of the portal, drawn as a [Header] in the style of its heading level. */
    class TitleItem(
        title: String? = null,
        val subTitle: String? = null,
        val level: Int = 0,
        val iconUrl: String? = null,
    ) : Header(title, if (level in 1..3) "sn-title-$level" else null)

    /** A notice of the portal, drawn as a plain [Banner]. */
    class NoticeItem(text: String? = null) : Banner(text)

    /** A folder of the portal, drawn as a card of its set's slider; a tap opens its documents. */
    class FolderItem(
        val guid: String? = null,
        val name: String? = null,
        val loanId: String? = null,
        val loanAppId: String? = null,
    ) : DocumentItem(name, null, "sn-icon-folder")

    /** The folders of a document set, drawn together as a [Section] (a slider of their cards). */
    class DocumentSetItem(items: List<FolderItem> = emptyList()) : Section(items)

    /** A row standing for documents still to come, or the empty portal's illustration. */
    data class DocumentPlaceholder(
        val title: String? = null,
        val subTitle: String? = null,
        val iconUrl: String? = null,
        val large: Boolean = false,
        val id: String? = null,
        val url: String? = null,
        val size: String? = null,
    ) : ValvoRioItem() {
        fun title(): String? = title

        fun subtitle(): String? = subTitle

        fun iconName(): String? = iconUrl

        fun isLarge(): Boolean = large

        fun isMedium(): Boolean = !large && size == "medium"
    }

    /** A button of the portal, drawn as a small [Banner] showing its label; [key] names what a tap does. */
    class ActionItem(
        val id: String? = null,
        val label: String? = null,
        val key: String? = null,
        val value: String? = null,
        val enabled: Boolean = true,
        val iconUrl: String? = null,
        style: String? = null,
    ) : Banner(label, style, icon = iconUrl)

    /**
     * A document of the portal, or a draft scanned on this device ([scanDocument]) whose upload
     * [submissionState] follows. [action] and [additionalData] carry a request to open a document
     * that is not listed, such as a disclosure by its assignment guid.
     */
    class DocumentCardButton(
        val id: String? = null,
        var name: String? = null,
        val parentId: String? = null,
        val guid: String? = null,
        val canView: Boolean = false,
        val url: String? = null,
        val notes: String? = null,
        val type: String? = null,
        val action: String? = null,
        val additionalData: String? = null,
        val scanDocument: ScanDocument? = null,
        val color: String = DEFAULT_COLOR,
        val icon: String? = DEFAULT_ICON,
        val actionIcon: String? = DEFAULT_ACTION_ICON,
    ) : ValvoRioItem() {
        constructor(scanDocument: ScanDocument) : this(type = DRAFT_TYPE, scanDocument = scanDocument)

        val submissionState = MutableLiveData<State>()

        /** The card's title: the document's name, renamed with the draft. */
        var title: String?
            get() = name
            set(value) {
                name = value
            }

        enum class State {
            SUBMITTING,
            SUBMITTED,
            FAILED
        }

        /** The upload state in the card's terms. */
        enum class ButtonState {
            SUBMITTING,
            SUBMITTED,
            FAILED
        }

        fun status(): LiveData<ButtonState> = submissionState.map { ButtonState.valueOf(it.name) }

        /** The upload state the card view observes. */
        val cardData: LiveData<ButtonState> by lazy { status() }

        fun scanDocument(): ScanDocument? = scanDocument

        fun title(): String? = name

        fun subtitle(): String? = notes

        fun colorHex(): String = color

        fun iconName(): String? = icon

        fun actionIconName(): String? = actionIcon

        companion object {
            const val DRAFT_TYPE = "draft"
            const val DEFAULT_COLOR = "#1E9E61"
            const val DEFAULT_ICON = "sn-icon-document"
            const val DEFAULT_ACTION_ICON = "sn-icon-chevron-right"
        }
    }

    /** A document row of a section's card slider. */
    open class DocumentItem(
        val title: String? = null,
        val subtitle: String? = null,
        val icon: String? = null,
    ) : ValvoRioItem() {
        fun title(): String? = title

        fun subtitle(): String? = subtitle

        fun iconName(): String? = icon
    }

    /** A horizontal row of document cards. */
    open class Section(val items: List<DocumentItem> = emptyList()) : ValvoRioItem() {
        fun items(): List<DocumentItem> = items
    }

    /** A card of the card slider; its [subtitle] is rewritten as drafts are sent. */
    class SliderCard(
        val key: String? = null,
        var subtitle: String? = null,
    )

    data class CardSlider(val cards: List<SliderCard> = emptyList()) : ValvoRioItem()

    /** A message banner, on a card or plain, with up to two icons. */
    open class Banner(
        val text: String? = null,
        val style: String? = null,
        val hasCard: Boolean = false,
        val backgroundColor: String? = null,
        val icon: String? = null,
        val secondaryIcon: String? = null,
    ) : ValvoRioItem() {
        fun text(): String? = text

        fun style(): String? = style

        fun hasCard(): Boolean = hasCard

        fun backgroundColor(): String? = backgroundColor

        fun iconName(): String? = icon

        fun secondaryIconName(): String? = secondaryIcon
    }

    /** Vertical space of [height] dp. */
    data class Spacer(val height: Double = 0.0) : ValvoRioItem() {
        fun height(): Double = height
    }

    /** A section title with an optional count in [color]. */
    open class Header(
        val title: String? = null,
        val style: String? = null,
        val count: Int = 0,
        val color: String? = null,
    ) : ValvoRioItem() {
        fun title(): String? = title

        fun style(): String? = style

        fun count(): Int = count

        fun color(): String? = color
    }

    /** An entry drawn without the card styling of the others. */
    class PlainItem : ValvoRioItem()
}
