/*
 * Holds a ready Material TopAppBarColors next to the separate bar colours it travels with. Only
 * that object and the title colour are public, and toTopAppBarColors hands the stored object back
 * unchanged.
 */
package app.avatar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
data class SNUITopAppBarColors internal constructor(
    val topAppBarColors: TopAppBarColors,
    private val containerColor: Color,
    private val scrolledContainerColor: Color,
    private val navigationIconContentColor: Color,
    val titleContentColor: Color,
    private val actionIconContentColor: Color
) {
    // The bar colours as Material's TopAppBar takes them
    fun toTopAppBarColors(): TopAppBarColors = topAppBarColors

    /**
     * Lists all six constructor values in declaration order, the private colours included.
     */
    override fun toString(): String {
        return "SNUITopAppBarColors(" +
                "topAppBarColors=$topAppBarColors, " +
                "containerColor=$containerColor, " +
                "scrolledContainerColor=$scrolledContainerColor, " +
                "navigationIconContentColor=$navigationIconContentColor, " +
                "titleContentColor=$titleContentColor, " +
                "actionIconContentColor=$actionIconContentColor" +
                ")"
    }
}
