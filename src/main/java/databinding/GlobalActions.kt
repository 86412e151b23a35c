package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R

/**
 * The views of a document portal folder page (layout document_portal_main: the pull-to-refresh
 * container and the list the items go into), looked up the way a view binding does.
 */
class GlobalActions private constructor(
    val root: SwipeRefreshLayout,
    val swipeContainer: SwipeRefreshLayout,
    val valvoRioList: LinearLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GlobalActions {
            val root = inflater.inflate(R.layout.document_portal_main, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        fun bind(view: View): GlobalActions {
            val list = view.findViewById<LinearLayout>(R.id.valvo_rio_list)
                ?: throw NullPointerException("Missing required view with ID: valvo_rio_list")
            return GlobalActions(view as SwipeRefreshLayout, view, list)
        }
    }
}
