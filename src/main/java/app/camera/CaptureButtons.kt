/*
 * Places the round capture button in two bar layouts. One is a full-width horizontal bar with the
 * button centered. The other is a full-height vertical bar with the button at the bottom. Both
 * bars use an 80% opaque background and forward clicks to `takePicture`.
 */
package app.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

@Composable
fun CaptureButton(
    modifier: Modifier = Modifier,
    takePicture: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.barBackground.copy(alpha = 0.80f)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
            // `padding` comes before `navigationBarsPadding`, so the navigation bar inset is added
            // inside the 16 dp bottom gap.
            TintedClickButton(modifier = Modifier.padding(top = 24.dp, bottom = 16.dp).navigationBarsPadding(),
                onClick = { takePicture() })

    }
}

@Composable
fun CaptureBar(
    modifier: Modifier = Modifier,
    takePicture: () -> Unit
) {
    Column(
        modifier = modifier
            .widthIn(min = 112.dp)
            .fillMaxHeight()
            .background(AppTheme.colors.barBackground.copy(alpha = 0.80f)),
        verticalArrangement = Arrangement.Bottom
    ) {
        TintedClickButton(modifier = Modifier.align(Alignment.CenterHorizontally)
            .padding(top = 24.dp, bottom = 16.dp).navigationBarsPadding(),
            onClick = { takePicture() })

    }
}
