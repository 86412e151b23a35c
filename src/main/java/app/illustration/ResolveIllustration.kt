package app.illustration

import android.content.Context
import app.ui.theme.FlowScreen

/**
 * The drawable an illustration name stands for, with the name to describe it by. A name of a
 * FlowScreen (in any case, with or without hyphens) gives that screen's illustration; any other
 * name is looked up among the drawables, and an unknown one falls back to the empty-box picture.
 */
fun resolveIllustration(context: Context, name: String): Pair<Int, String> {
    val key = name.replace("-", "").replace("_", "")
    FlowScreen.entries.firstOrNull { it.name.equals(key, ignoreCase = true) }?.let { return it.id to it.name }
    val id = context.resources.getIdentifier(name.replace('-', '_'), "drawable", context.packageName)
    return if (id != 0) id to name else FlowScreen.EmptyBox.id to FlowScreen.EmptyBox.name
}
