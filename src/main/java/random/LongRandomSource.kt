package random

import java.util.Random

class LongRandomSource(private val min: Long, private val max: Long, private val random: Random = Random(
)) : LongSource {
    private val generator = LongGenerator(min, max)

    override fun next(step: Int): Long {
        val nextRandom = generator.next(step)

        // Values that reached the cap are returned as they are; others are replaced by a random value below them.
        return when {
            nextRandom == max -> nextRandom
            else -> nextRandom.toInt().upTo(0)
        }
    }

    /**
     * Picks uniformly in [from, this), so 10 upTo 0 gives 0 to 9. Random.nextInt throws unless
     * this exceeds from.
     */
    private infix fun Int.upTo(from: Int) = random.nextInt(this - from).toLong() + from
}
