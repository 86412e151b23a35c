/*
 * A menu list row holding a title, a click listener and an ActionType tag. createView inflates
 * MenuItemBinding, puts the title on its button and wires the listener to the root view. It also
 * places a black forward-arrow drawable at the root's end.
 */
package contacts

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.attrs2.R
import databinding.MenuItemBinding

class MenuItem2(
    override var action: View.OnClickListener,
    override var title: String,
    var type: ActionType,
) : ListItem() {

    /**
     * The possible types used to dispatch an action from this item.
     */
    enum class ActionType {
        SHARE,
        PRICING,
        LINK,
        LICENSES,
        EXPORT
    }

    override fun createView(context: Context): View = MenuItemBinding.inflate(
        LayoutInflater.from(context)
    ).apply {
        // mutate() gives this drawable its own state, so tinting it black does not change other
        // users of the same resource.
        val arrow = context.resources.getDrawable(R.drawable.ic_arrow_forward, null).mutate().apply {
            setTint(Color.BLACK)
        }
        root.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
        button.text = title
        root.setOnClickListener(action)
    }.root

}
