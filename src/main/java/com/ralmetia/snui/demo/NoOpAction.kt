/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.ralmetia.snui.demo

object NoOpAction : () -> Unit {
    private fun doNothing() {
        // Do nothing.
    }
    override fun invoke() = doNothing()
}
