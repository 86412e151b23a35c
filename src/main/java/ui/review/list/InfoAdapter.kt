/*
 * Base adapter that inflates item_info for every view type and wraps it in an InfoViewHolder,
 * leaving item count and binding to subclasses.
 */
package ui.review.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutRes

abstract class InfoAdapter(
    private val inf: LayoutInflater
) : RecyclerView.Adapter<InfoViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InfoViewHolder {
        val view = inf.inflate(LayoutRes.item_info, parent, false)
        return InfoViewHolder(view)
    }
}
