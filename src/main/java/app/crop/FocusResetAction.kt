/*
 * Tap handler that ignores where the tap landed and clears focus through the focus manager it
 * holds.
 */
package app.crop

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class FocusResetAction(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(offset: Offset) { clearFocus(offset) }
    fun clearFocus(offset: Offset) { focusManager.clearFocus() }
}
