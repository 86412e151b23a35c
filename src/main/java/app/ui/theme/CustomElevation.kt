/*
 * Bundles five required shadow elevation sizes; none has a default value.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp

data class CustomElevation(
    val Shadow0: Dp,
    val Shadow1: Dp,
    val Shadow2: Dp,
    val Shadow3: Dp,
    val Shadow4: Dp
)
