package util

import io.reactivex.Maybe
import timber.log.Timber

/**
 * Logs where a request was answered from: "[tag] [source]" when this source gives a value, and
 * nothing when it is empty, so a chain of sources logs only the one that answered.
 */
fun <T> Maybe<T>.logRequestResult(tag: String, source: String): Maybe<T> =
    doOnSuccess { Timber.d("%s %s", tag, source) }
