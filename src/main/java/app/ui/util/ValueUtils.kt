package app.ui.util

import android.os.Looper
import timber.log.Timber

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
  get() = runCatching { getDeviceName().replace("[^\\x00-\\x7F]".toRegex(), "") }
    .onFailure { Timber.e(it) }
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

/**
 * Static forms of the value helpers, for callers that name the holder.
 */
object ValueUtils {
  @JvmStatic fun isTruthy(value: Any?): Boolean = value.isTruthy

  @JvmStatic fun isFalsy(value: Any?): Boolean = value.isFalsy

  @JvmStatic fun getDeviceName2(): String = deviceName2

  /** Null entries stand for steps left out and are skipped. */
  @JvmStatic fun runAllSafely(vararg ops: (() -> Any?)?) = app.ui.util.runAllSafely(*ops.filterNotNull().toTypedArray())

  @JvmStatic fun <T> createUnsynchronizedLazy(op: () -> T) = app.ui.util.createUnsynchronizedLazy(op)
}

fun <T> unsynchronizedLazy(op: () -> T) = createUnsynchronizedLazy(op)

/**
 * Reads a flag from a value of any form: a Boolean as it is, "true"/"1" (any case) as true, a number as non-zero.
 */
fun Any?.asBoolean(): Boolean = when (this) {
    is Boolean -> this
    is Number -> toInt() != 0
    is String -> trim().equals("true", ignoreCase = true) || trim() == "1"
    else -> false
}
