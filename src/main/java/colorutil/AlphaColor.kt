package colorutil

/**
 * An ARGB colour with its alpha replaced: [alpha] is the opacity from 0 (clear) to 1 (opaque).
 */
class AlphaColor(private val color: Int, private val alpha: Number) {

    /** The colour as an unsigned ARGB value. */
    fun value(): Long {
        val a = (alpha.toFloat().coerceIn(0f, 1f) * 255).toLong()
        return (a shl 24) or (color.toLong() and 0x00FFFFFFL)
    }
}
