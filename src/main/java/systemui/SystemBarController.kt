package systemui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Colours the status and navigation bars of the window the composition is in.
 */
class SystemBarController(private val systemUi: SystemUiController) {

    /** Both bars take [color]; [darkIcons] asks for dark icons on a light colour. */
    fun setBarColor(color: Color, darkIcons: Boolean) {
        systemUi.setSystemBarsColor(color, darkIcons)
    }
}

@Composable
fun rememberSystemBarController(): SystemBarController {
    val systemUi = rememberSystemUiController()
    return remember(systemUi) { SystemBarController(systemUi) }
}
