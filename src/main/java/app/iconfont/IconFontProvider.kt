package app.iconfont

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

interface IconFontProvider {
    val mappingPrefix: String
    /**
     * Implementations supply only fontRes; this getter reloads the font on every read because
     * nothing caches the result.
     */
    val rawTypeface: Typeface
        // Falls back to the default typeface when the font resource cannot be loaded
        get() = runCatching {
            ResourcesCompat.getFont(ChatController.appContext(), fontRes)
        }.getOrNull() ?: Typeface.DEFAULT
    val fontRes: Int
    fun getIcon(iconName: String): IconGlyph
}
