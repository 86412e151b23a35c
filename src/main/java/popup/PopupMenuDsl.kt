package popup

import android.content.Context
import android.os.Build
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat

/**
 * Builds a popup menu of sections, each with an optional title and its items (title, icon and
 * click action). show anchors it to a view; a tapped item runs its action and closes the menu.
 */
fun popupMenu(init: PopupMenuBuilder.() -> Unit): PopupMenuBuilder = PopupMenuBuilder().apply(init)

class PopupMenuBuilder {

    private val sections = mutableListOf<Section>()

    fun section(init: Section.() -> Unit) {
        sections.add(Section().apply(init))
    }

    fun show(context: Context, anchor: View) {
        val popup = PopupMenu(context, anchor)
        val actions = mutableMapOf<Int, () -> Unit>()
        var nextId = 1
        sections.forEachIndexed { group, section ->
            // A section title is shown as a disabled row above its items.
            section.title?.let { popup.menu.add(group, Menu.NONE, Menu.NONE, it).isEnabled = false }
            for (item in section.items) {
                val id = nextId++
                val menuItem = popup.menu.add(group, id, Menu.NONE, item.title)
                item.iconRes?.let { menuItem.icon = ContextCompat.getDrawable(context, it) }
                actions[id] = item.action
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) popup.setForceShowIcon(true)
        popup.setOnMenuItemClickListener { menuItem ->
            actions[menuItem.itemId]?.invoke()
            actions.containsKey(menuItem.itemId)
        }
        popup.show()
    }

    class Section {
        internal var title: String? = null
        internal val items = mutableListOf<Item>()

        fun title(text: String) {
            title = text
        }

        fun item(init: Item.() -> Unit) {
            items.add(Item().apply(init))
        }
    }

    class Item {
        internal var title: String = ""
        internal var iconRes: Int? = null
        internal var action: () -> Unit = {}

        fun title(text: String) {
            title = text
        }

        fun icon(resId: Int) {
            iconRes = resId
        }

        fun onClick(block: () -> Unit) {
            action = block
        }
    }
}
