/*
 * Creates a new Compose boolean state starting at false, passed as a rememberSaveable initializer.
 */
package app.checkout.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateInitializer : () -> (MutableState<Boolean>) {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(value = false)
    }
}
