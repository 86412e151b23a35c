package app.ui.util

import android.os.Looper
import aq.a_2
import pb.b_2

/**
 * "" and 0 are falsy. " " and NaN are truthy.
 */
val Any?.isTruthy: Boolean
  get() = when (this) {
    is Boolean -> this
    is String -> this.isNotEmpty()
    is Number -> this.toDouble() != 0.0
    else -> this != null
  }

val Any?.isFalsy get() = !isTruthy

val deviceName2: String
  get() = runCatching { b_2.d().replace("[^\\x00-\\x7F]".toRegex(), "") }
    .onFailure { a_2.a.b(it) }
    .getOrDefault("")

val isMainThread get() = Thread.currentThread() == Looper.getMainLooper().thread

fun Any?.equalsAny(vararg types: Any?) = types.any { this == it }

/**
 * Later ops still run after one throws. Only Exception is caught.
 */
fun runAllSafely(vararg ops: () -> Any?): Unit = ops.toList().forEach {
  try {
    it()
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

/**
 * Concurrent first access may run op more than once.
 */
fun <T> createUnsynchronizedLazy(op: () -> T) = lazy(mode = LazyThreadSafetyMode.NONE) {
  op()
}
