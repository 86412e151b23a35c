/*
 * Builds the developer menu's pieces as stateless composables: a labelled switch for showing the
 * account tab, and a column of full-width buttons that each hand an activity class to a callback
 * from the caller. Neither composable holds state or starts anything itself. The caller owns the
 * switch value and decides what to do with each class it receives.
 */
package app.launch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.ButtonSize
import app.avatar.Switch
import app.avatar.button
import com.ralmetia.devtools.FeatureFlagActivity
import com.ralmetia.devtools.SystemInfoActivity
import com.ralmetia.devtools.TEMPScannerLauncherActivity
import com.ralmetia.devtools.UserDataActivity
import com.ralmetia.snui.demo.SNUIComposeDemoActivity
import com.ralmetia.snui.demo.SNUIDemoActivity

/**
 * The switch shows the caller's checked value and forwards each change unchanged to
 * onCheckedChange. The given modifier applies to the row, while the switch only gets its own 8dp
 * start gap.
 */
@Composable
internal fun AccountTabSectionContent(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
            modifier = modifier.padding(16.dp),
    ) {
        Text("Show Account Tab")
        Switch(
                checked = checked,
                enabled = true,
                modifier = Modifier.padding(start = 8.dp),
                onChange = onCheckedChange,
        )
    }
}

/**
 * Buttons appear top to bottom in the order written, 16dp apart. A tap passes the matching
 * activity class to onNavigate; for example, "Feature Flags" passes FeatureFlagActivity.
 */
@Composable
internal fun DevMenuButtons(onNavigate: (Class<*>) -> Unit) {
    Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
    ) {
        button({ onNavigate(SystemInfoActivity::class.java) }, "System Info", size = ButtonSize.FULLSCREEN)
        button({ onNavigate(UserDataActivity::class.java) }, "User Data", size = ButtonSize.FULLSCREEN)
        button({ onNavigate(FeatureFlagActivity::class.java) }, "Feature Flags", size = ButtonSize.FULLSCREEN)
        button({ onNavigate(SNUIComposeDemoActivity::class.java) }, "SNUI Components", size = ButtonSize.FULLSCREEN)
        button({ onNavigate(SNUIDemoActivity::class.java) }, "Old SNUI Componenets", size = ButtonSize.FULLSCREEN)
        button({ onNavigate(TEMPScannerLauncherActivity::class.java) }, "New Scanner Revamp", size = ButtonSize.FULLSCREEN)
    }
}
