package com.ralmetia.loans.client.fragments

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes for as long as [owner] is alive, handing each non-null value to [block].
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { value -> if (value != null) block(value) }
}
