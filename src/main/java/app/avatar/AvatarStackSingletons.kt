/*
 * Holds two no-op composable lambdas, one plain and one with a RowScope receiver.
 */
package app.avatar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object AvatarStackSingletons {
    val emptyContent: @Composable () -> Unit = { }
    val emptyRowContent: @Composable RowScope.() -> Unit = { }
}
