/*
 * Exposes a composable lambda that shows the sample_text string resource as text.
 */
package app.support

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

object SampleContentOne {
    val content: @Composable () -> Unit = {
        Text(stringResource(R.string.sample_text))
    }
}
