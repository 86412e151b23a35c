package app.ui.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * This inflates a recyclerview list item from a resource id.
 * @receiver [ViewGroup]
 */
fun ViewGroup.inflate2(@LayoutRes layoutId: Int): View {
    // attachToRoot is false, so the parent's layout params are used while RecyclerView adds the
    // view itself.
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}
