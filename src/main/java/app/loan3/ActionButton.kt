/*
 * Renders an enabled, clickable SlotCard with title and description turned on, using the shared
 * slot content from ButtonPreviews and passing through the caller's modifier and click handler.
 */
package app.loan3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.avatar.SlotCard

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    SlotCard(
        titleEnabled = true,
        descriptionEnabled = true,
        enabled = true,
        onClick = onClick,
        modifier = modifier,
        content = ButtonPreviews.slotButtonPreview,
    )
}
