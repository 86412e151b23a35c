/*
 * Shows the support contact screen inside a modal bottom sheet layout and recolors the system bars
 * to match the theme background. Tapping a profile phone number stores it in phone and slides up a
 * sheet whose two buttons pass that stored number to textNumber or callNumber. ResponsiveLayout
 * picks SupportScreen for compact widths and ContactContent for expanded widths. Both receive the
 * caller's callbacks, with onCallNumber wired to the profile number tap.
 */
package app.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.avatar.iconLabelButton
import app.format.isDark
import app.emptystate.ResponsiveLayout
import app.emptystate.SNUIModalBottomSheetLayout
import app.emptystate.SheetBody
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import contacts.LOProfile
import kotlinx.coroutines.launch

/**
 * The opt-in is required because rememberModalBottomSheetState and ModalBottomSheetValue are
 * marked experimental in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showContactSheet(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    loProfile: LOProfile,
    callNumber: (String) -> Unit,
    textNumber: (String) -> Unit,
    sendEmail: (uri: String, internal: Boolean) -> Unit,
    openChat: () -> Unit,
    openWebsite: (String) -> Unit,
    viewProfile: (profile: LOProfile) -> Unit,
    onBack: () -> Unit,
    ) {
    val systemUiController = rememberSystemUiController()
    val navigationBarColor = AppTheme.palette.background
    // This runs on every recomposition. Icons are dark only when the background is not dark, so a
    // light background gets dark icons and a dark one gets light icons.
    systemUiController.setNavigationBarColor(navigationBarColor, darkIcons = !navigationBarColor.isDark())
    // The status bar is transparent so content can draw beneath it. Its icon shade follows the
    // navigation bar background, not whatever content sits behind the status bar.
    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !navigationBarColor.isDark())

    // The sheet starts Hidden, so only the contact screen shows until a profile number is tapped.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // This stays empty until the first tap, and the sheet is hidden until then. The button labels
    // formatted from it are therefore not seen before a number is set.
    var phone by remember { mutableStateOf("") }

    // Remembers the tapped number and opens the sheet offering to call or text it.
    fun onCallNumber(phoneNumber: String) {
        phone = phoneNumber
        // show is a suspending animation, so it must run in a coroutine. This scope is cancelled
        // when the composable leaves the composition.
        scope.launch {
            sheetState.show()
        }
    }

    SNUIModalBottomSheetLayout(
        sheetContent = {
            SheetBody {
                // The column has only vertical padding so the full-width buttons reach the sheet
                // edges, with 16dp between the two options.
                Column(
                    modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each label passes the stored number into its string resource, so the tapped
                    // number appears in both options.
                    iconLabelButton(
                        icon = ImageVector.vectorResource(AppTheme.icons.message.resId),
                        label = stringResource(ResourceIds.textNumberLabel, phone),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { textNumber(phone) }
                    )
                    iconLabelButton(
                        icon = ImageVector.vectorResource(AppTheme.icons.phone.resId),
                        label = stringResource(ResourceIds.callNumberLabel, phone),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { callNumber(phone) }
                    )
                }
            }
        },
        sheetState = sheetState,
        modifier = Modifier.navigationBarsPadding(),
    ) {
        // The caller's modifier goes to the responsive container and to whichever screen is
        // chosen. The sheet layout itself gets only navigation bar padding.
        ResponsiveLayout(
            modifier = modifier,
            compactContent = {
                SupportScreen(
                    modifier = modifier,
                    enabled = enabled,
                    loProfile = loProfile,
                    callNumber = ::onCallNumber,
                    textNumber = callNumber,
                    sendEmail = sendEmail,
                    openChat = openChat,
                    openWebsite = openWebsite,
                    viewProfile = viewProfile,
                    onBack = onBack,
                )
            },
            expandedWidth = {
                ContactContent(
                    modifier = modifier,
                    enabled = enabled,
                    loProfile = loProfile,
                    profilePhoneNumberClick = ::onCallNumber,
                    supportPhoneNumberClick = callNumber,
                    emailClick = sendEmail,
                    chatClick = openChat,
                    webSiteClick = openWebsite,
                    viewProfileClick = viewProfile,
                    onBack = onBack,
                )
            }
        )
    }
}
