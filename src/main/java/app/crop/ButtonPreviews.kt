/*
 * Holds two composable lambdas for button content slots; each call creates a new content object,
 * and each content object renders an empty Text.
 */
package app.crop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("SameParameterValue")
object ButtonPreviews {
    class PrimaryButtonContent {
        @Composable
        fun render() {
            Text("")
        }
    }

    class SecondaryButtonContent {
        @Composable
        fun render() {
            Text("")
        }
    }

    val primaryButtonContent: @Composable () -> Unit = { PrimaryButtonContent().render() }

    val secondaryButtonContent: @Composable () -> Unit = { SecondaryButtonContent().render() }
}
