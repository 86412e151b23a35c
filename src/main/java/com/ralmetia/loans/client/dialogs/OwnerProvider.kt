/*
 * Calls the wrapped provider and casts its result to a ViewModelStoreOwner, so a null or any other
 * type throws.
 */
package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
