/*
 * Resolves the lazy owner on each call and returns its view-model store, and a non-owner value
 * fails the cast.
 */
package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (lazy.value as ViewModelStoreOwner).viewModelStore
    }
}
