/*
 * Lays out a column with an illustration that fills the spare height above a full-screen button,
 * and passes taps on that button to the caller's callback.
 */
package app.credit2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.avatar.ButtonStyle
import app.avatar.button
import app.emptystate.EmptyStates
import app.graphql.ResourceIds
import app.ui.theme.AppTheme

@Composable
fun ActionScreen(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    // The caller's modifier sizes the whole column; children stack from the top and are centred
    // across its width.
    Column(modifier,
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        // Weight 1f gives the illustration all the height the button leaves, which keeps the
        // button at the bottom.
        EmptyStates.IllustratedContent(
            AppTheme.colors.background,
            modifier = Modifier.weight(1f),
            resource = ChatController.illustration
        )
        // Loading is fixed to false here.
        button(
            onButtonClick,
            stringResource(ResourceIds.actionButtonText),
            isLoading = false,
            style = ButtonStyle.FULLSCREEN
        )
    }
}
