/*
 * Lifecycle observer that forwards every changed value, including null, to the wrapped function.
 */
package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        function(obj)
    }

}
