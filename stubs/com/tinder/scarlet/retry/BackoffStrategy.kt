package com.tinder.scarlet.retry

// Stand-in for Scarlet 0.1.12's retry strategies (see com/tinder/scarlet/Scarlet.kt).

import java.util.Random
import kotlin.math.min
import kotlin.math.pow

interface BackoffStrategy {
    fun backoffDurationMillisAt(retryCount: Int): Long

    companion object {
        internal val DEFAULT: BackoffStrategy = ExponentialWithJitterBackoffStrategy(1000L, 10000L)
    }
}

/** Doubles the delay on each retry up to [maxDurationMillis], then picks a random point in its upper half. */
class ExponentialWithJitterBackoffStrategy(
    val baseDurationMillis: Long,
    val maxDurationMillis: Long,
    private val random: Random = Random(),
) : BackoffStrategy {
    override fun backoffDurationMillisAt(retryCount: Int): Long {
        val exponential = min(maxDurationMillis.toDouble(), baseDurationMillis * 2.0.pow(retryCount)).toLong()
        val half = exponential / 2
        return half + (random.nextDouble() * (exponential - half)).toLong()
    }
}
