package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.ButtonSize
import app.avatar.PrimaryButton

/**
 * The primary button of a screen. While loading it is disabled and a small spinner sits over it,
 * so the action cannot be sent twice.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.LARGE,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        PrimaryButton(onClick = onClick, text = text, enabled = !isLoading, size = size)
        if (isLoading) {
            CircularProgressIndicator(Modifier.size(24.dp))
        }
    }
}
