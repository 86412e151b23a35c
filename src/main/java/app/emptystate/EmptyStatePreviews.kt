/*
 * Two preview lambdas: one draws nothing, the other shows one text.
 */
package app.emptystate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object EmptyStatePreviews {
    val emptyPreview: @Composable () -> Unit = { }
    val testPreview: @Composable () -> Unit = { Text("Test") }
}
