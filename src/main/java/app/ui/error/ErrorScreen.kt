/*
 * Renders a full-width, centered error panel for a LO1003Error: an illustration, then the error's
 * title and message turned into text through the current context, then one full-screen-size
 * button. The panel keeps no state of its own; a tap only calls the caller's errorAction.
 */
package app.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.avatar.ButtonSize
import app.avatar.button
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.util.resolveStringResource
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel

/**
 * The caller supplies both the error to describe and the action for the single button, and nothing
 * is stored between recompositions.
 */
@Composable
fun ErrorDialog(
    error: LO1003ViewModel.LO1003Error,
    errorAction: () -> Unit
) {
    // Background comes before padding, so the 16 dp inset lies inside the colored area. Center
    // arrangement groups the children in the middle when the column has spare height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding follows size, so the 32 dp bottom gap falls inside the 160 by 120 dp box,
        // leaving 160 by 88 dp for the drawing.
        Image(
            imageVector = ImageVector.vectorResource(AppTheme.images.error.illustration),
            contentDescription = stringResource(ResourceIds.error_image_description),
            modifier = Modifier
                .size(160.dp, 120.dp)
                .padding(bottom = 32.dp)
        )
        // getTitle() and message go through resolveStringResource with the current context rather
        // than being shown as-is. The title gets 16 dp below it, the message 32 dp before the
        // button.
        Text(
            text = resolveStringResource(error.getTitle(), LocalContext.current),
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline
        )
        Text(
            text = resolveStringResource(error.message, LocalContext.current),
            modifier = Modifier.padding(bottom = 32.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        // disabled is fixed to false, so this button never shows its busy state here.
        button(
            onClick = errorAction,
            text = stringResource(ResourceIds.error_button_label),
            disabled = false,
            size = ButtonSize.FULLSCREEN
        )
    }
}
