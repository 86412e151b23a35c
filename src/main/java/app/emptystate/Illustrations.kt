/*
 * Draws vector drawables as Compose images, either in a box of fixed or scaled size or stretched
 * across a share of the available width. The size-based functions all end in IllustrationImage,
 * which loads the vector resource and sizes it from an explicit width and height or from the
 * vector's own default size times a scale. The string form first turns its argument into a
 * drawable id and a description through resolveIllustration. The width-fraction functions skip
 * that path and let FillWidth set the height from the picture's proportions.
 */
package app.emptystate

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.FlowScreen
import app.illustration.resolveIllustration

@Composable
fun IllustrationImage(
    @DrawableRes id: Int, contentDescription: String, modifier: Modifier = Modifier,
    height: Dp = 130.dp,
    width: Dp = 160.dp,
    scale: Float? = null
) {
    val painter = ImageVector.vectorResource(id)
    // A non-null scale overrides width and height. For example, a vector with a 100dp by 80dp
    // default size and scale 1.5 is boxed at 150dp by 120dp, whatever width and height were
    // passed.
    val maybeScale = scale?.let { scale ->
        Modifier.size(painter.defaultWidth * scale, painter.defaultHeight * scale)
    } ?:
    Modifier.size(width, height)
    // The size is chained after the caller's modifier. ContentScale.Fit keeps the aspect ratio
    // inside that box, so a box of another shape leaves empty space on one side.
    Image(
        painter, contentDescription, modifier.then(maybeScale),
        contentScale = ContentScale.Fit
    )
}

@Composable
fun EnumIllustration(
    illustration: FlowScreen, modifier: Modifier = Modifier,
    height: Dp = 130.dp, width: Dp = 160.dp, scale: Float? = null
) {
    // The enum constant's name becomes the content description, so it is what accessibility
    // services read out.
    IllustrationImage(illustration.id, illustration.name, modifier, height, width, scale)
}

/** [illustration] as wide as [widthFraction] of the space it is given, keeping its shape. */
@Composable
fun EnumIllustration(illustration: FlowScreen, widthFraction: Float, modifier: Modifier = Modifier) {
    // fillMaxWidth fixes only the width. FillWidth then scales the vector to that width, and its
    // height follows the picture's aspect ratio.
    val painter = ImageVector.vectorResource(illustration.id)
    Image(
        painter, illustration.name, modifier.fillMaxWidth(widthFraction),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
fun ResourceIllustration(
    illustration: String, modifier: Modifier = Modifier, height: Dp = 130.dp,
    width: Dp = 160.dp, scale: Float? = null
) {
    // The parameter is shadowed by the resolved pair: its first part is used as the drawable id
    // and its second as the content description.
    val illustration = resolveIllustration(LocalContext.current, illustration)
    IllustrationImage(
        illustration.first, illustration.second, modifier, height, width, scale
    )
}

/**
 * [ResourceIllustration] for a theme illustration given as its enum constant.
 */
@Composable
fun ResourceIllustration(
    illustration: FlowScreen, modifier: Modifier = Modifier, height: Dp = 130.dp,
    width: Dp = 160.dp, scale: Float? = null
) = EnumIllustration(illustration, modifier, height, width, scale)

/**
 * A theme illustration [fraction] of the available width wide, its height following the
 * picture's proportions.
 */
@Composable
fun Illustration(
    illustration: FlowScreen, modifier: Modifier = Modifier, fraction: Float = 1f
) {
    Image(
        ImageVector.vectorResource(illustration.id), illustration.name,
        modifier.fillMaxWidth(fraction),
        contentScale = ContentScale.FillWidth
    )
}
