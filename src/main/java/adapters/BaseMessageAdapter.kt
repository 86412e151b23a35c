package adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows come from submitted lists, compared with diffCallback; items is the
 * list shown now.
 */
abstract class BaseMessageAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    val items: List<T>
        get() = currentList
}
