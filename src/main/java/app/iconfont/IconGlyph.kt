package app.iconfont

/**
 * One icon of an icon font: its name and the character that draws it.
 */
data class IconGlyph(val name: String, val character: Char)
