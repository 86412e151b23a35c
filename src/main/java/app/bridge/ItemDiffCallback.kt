package app.bridge

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {

    /**
     * Identity and content checks both use equals, so an item whose fields change shows up as
     * removed and re-added, not as changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    // Note: DiffUtil needs individual items to implement equals for this to work
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldItemPosition, newItemPosition)

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size

}
