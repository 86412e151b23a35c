package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.controllers.SNFragment

/**
 * Wrapper to resolve colors from the context that this view or fragment is inside. Simply provide the
 * color resource id as a parameter and it'll return you the actual color at the given resource
 * id.
 *
 * @see loadColor
 */
fun Resources.resolveColor(@ColorRes id: Int): Int = loadColor(id)

/**
 * This returns a lazy color for the given resource id, and it will resolve the
 * value during runtime when the lazy color is first accessed.
 */
fun Context.lazyContextColor(@ColorRes id: Int) = unsynchronizedLazy {
    resources.resolveColor(id)
}


/**
 * This returns a lazy color for the given resource id, and it will resolve the
 * value during runtime when the lazy color is first accessed.
 */
fun View.lazyViewColor(@ColorRes id: Int) = unsynchronizedLazy {
    resources.resolveColor(id)
}

/**
 * This returns a lazy color for the given resource id, and it will resolve the
 * value during runtime when the lazy color is first accessed.
 */
fun RecyclerView.ViewHolder.lazyViewHolderColor(@ColorRes id: Int) = unsynchronizedLazy {
    // The lookup goes through itemView because a ViewHolder has no resources of its own.
    itemView.resources.resolveColor(id)
}

/**
 * This returns a lazy color for the given resource id, and it will resolve the
 * value during runtime when the lazy color is first accessed.
 */
fun SNFragment.lazyFragmentColor(@ColorRes id: Int) = unsynchronizedLazy {
    resources.resolveColor(id)
}

/**
 * A wrapper around the resources to get the color for the associated id.
 */
@ColorInt
private fun Resources.loadColor(@ColorRes id: Int) = ResourcesCompat.getColor(this, id, null)
