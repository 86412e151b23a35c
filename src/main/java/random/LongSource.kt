package random

/**
 * Gives the value for attempt number [step] of a series (a retry delay, for example).
 */
interface LongSource {
    fun next(step: Int): Long
}

/**
 * Exponential series: [min] doubled for each step, capped at [max]. Step 0 gives min.
 */
class LongGenerator(private val min: Long, private val max: Long) : LongSource {
    override fun next(step: Int): Long {
        val shift = step.coerceIn(0, 62)
        val value = if (min > 0 && min > (max shr shift)) max else min shl shift
        return value.coerceIn(min, max)
    }
}
