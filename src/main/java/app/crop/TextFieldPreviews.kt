/*
 * Supplies one composable lambda that renders an empty Text; the email login field uses it as its
 * placeholder content.
 */
package app.crop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("SameParameterValue")
object TextFieldPreviews {
    class EmptyTextFieldContent {
        @Composable
        fun render() {
            Text("")
        }
    }

    val textFieldContent: @Composable () -> Unit = { EmptyTextFieldContent().render() }
}
