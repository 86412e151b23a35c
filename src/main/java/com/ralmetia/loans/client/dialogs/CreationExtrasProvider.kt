/*
 * Supplies view-model creation extras on demand, preferring an explicit provider and otherwise
 * using defaults from a lazily resolved owner.
 */
package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val lazy: Lazy<*>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null result from the provider wins, while a null provider or a null result falls
        // through to the owner.
        provider?.invoke()?.let { return it }
        // Reading value forces the lazy, and a value that is not a ViewModelStoreOwner fails the
        // cast.
        val owner = lazy.value as ViewModelStoreOwner
        val hasDefaults = owner as? HasDefaultViewModelProviderFactory
        // An owner without default-factory support yields empty extras.
        return hasDefaults?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
