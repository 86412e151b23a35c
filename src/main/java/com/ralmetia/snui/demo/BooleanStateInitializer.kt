/*
 * Supplies a fresh Compose boolean state that starts as false on each call.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object BooleanStateInitializer : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
