package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/** Colours the status and navigation bars [color], with dark icons when [darkIcons]. */
@Composable
fun SystemBarsColor(color: Color, darkIcons: Boolean) {
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setSystemBarsColor(color, darkIcons = darkIcons)
    }
}
