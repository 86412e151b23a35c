/*
 * A full-width progress bar in the primary colour on the app background, shown while the form page
 * loads; it takes no state, so callers decide when it appears.
 */
package loan.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

/** A progress bar across the top of the form while its page loads. */
@Composable
fun LO1003LoadingView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background),
    ) {
        // No progress value is passed, so the bar runs indeterminately.
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.primary,
        )
    }
}
