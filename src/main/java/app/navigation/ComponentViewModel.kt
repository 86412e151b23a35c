package app.navigation

import androidx.compose.ui.graphics.Color

/**
 * Style overrides a screen hands to a shared component; accentColor colours its primary action.
 */
data class ComponentViewModel(
    val accentColor: Color,
)
