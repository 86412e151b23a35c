package common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/** One gallery tile: the drawable at [imageSize] with its name underneath. */
@Composable
private fun DrawablePreview(drawableRes: Int, name: String, imageSize: Int, tileWidth: Int) {
    Column(
        modifier = Modifier.width(tileWidth.dp).padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(drawableRes),
            contentDescription = name,
            modifier = Modifier.size(imageSize.dp)
        )
        Text(name, style = AppTheme.typography.caption, textAlign = TextAlign.Center)
    }
}

/** An icon of the design system with its name. */
@Composable
fun IconPreview(drawableRes: Int, name: String) = DrawablePreview(drawableRes, name, imageSize = 24, tileWidth = 80)

/** An illustration of the design system with its name. */
@Composable
fun IllustrationPreview(drawableRes: Int, name: String) = DrawablePreview(drawableRes, name, imageSize = 96, tileWidth = 120)
