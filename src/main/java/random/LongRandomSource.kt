package random

import java.util.Random
import kotlin.random.asKotlinRandom

class LongRandomSource(private val min: Long, private val max: Long, private val random: Random = Random(
)) : LongSource {
    private val generator = LongGenerator(min, max)

    override fun next(step: Int): Long {
        val exponential = generator.next(step)

        // Values that reached the cap, or are not positive, are returned as they are; others are replaced by a random value below them.
        return when {
            exponential == max -> exponential
            exponential <= 0L -> exponential
            else -> exponential upTo 0L
        }
    }

    /**
     * Picks uniformly in [from, this), so 10 upTo 0 gives 0 to 9. Random.nextInt throws unless
     * this exceeds from.
     */
    private infix fun Int.upTo(from: Int) = random.nextInt(this - from).toLong() + from

    /** Picks uniformly in [from, this) over the full Long range; requires this to exceed from. */
    private infix fun Long.upTo(from: Long) = random.asKotlinRandom().nextLong(from, this)
}
