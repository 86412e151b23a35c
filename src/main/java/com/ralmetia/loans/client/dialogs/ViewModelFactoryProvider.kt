/*
 * Chooses the view-model factory for a lazily resolved owner: the owner's own default factory when
 * it offers one, otherwise the fragment's.
 */
package com.ralmetia.loans.client.dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<*>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy, and a value that is not a ViewModelStoreOwner fails with
        // a ClassCastException.
        val owner = lazy.value as ViewModelStoreOwner
        val hasDefaults = owner as? HasDefaultViewModelProviderFactory
        // For example, an owner that implements only ViewModelStoreOwner falls back to the
        // fragment's default factory.
        return hasDefaults?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
