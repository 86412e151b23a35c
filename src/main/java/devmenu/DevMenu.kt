package devmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.launch.AccountTabSectionContent
import app.launch.DevMenuButtons

/** The buttons that open the developer screens; [onNavigate] gets the screen's class. */
@Composable
fun ActivityShortcuts(onNavigate: (Class<*>) -> Unit) = DevMenuButtons(onNavigate)

/** The switch that shows or hides the account tab. */
@Composable
fun ShowAccountToggle(checked: Boolean, modifier: Modifier = Modifier, onCheckedChange: (Boolean) -> Unit) =
    AccountTabSectionContent(checked, modifier, onCheckedChange)
