/*
 * Defines the app's Compose text styling: private font families built from bundled font resources,
 * and two Material typographies that share heading roles at different sizes. A builder turns these
 * into themed AppTextStyles, with every style colored by the light or dark text color. Helpers
 * expose the families and base typography, and provide a composition local whose default holds
 * TextStyle.Default. Other helpers carry a TextStyle into non-Compose rendering, either as a
 * platform Typeface resolved through a FontFamily.Resolver or as an HTML page whose @font-face
 * loads the matching font file. fontResourceName connects the two by mapping a family and weight
 * back to a resource name.
 */
package app.ui.theme

import android.graphics.Typeface
import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fonts.R

/**
 * Only Medium and SemiBold are bundled, so a style that asks this family for another weight gets
 * whatever Compose's font matching picks from these two.
 */
private val sourceSerifFamily: FontFamily = FontFamily(
    Font(
        resId = R.font.sourceserifpro_medium,
        weight = FontWeight.Medium,
    ),
    Font(
        resId = R.font.sourceserifpro_semibold,
        weight = FontWeight.SemiBold
    )
)

/**
 * These three weights and the two serif weights are exactly the cases fontResourceName maps to
 * files, so a weight added here also needs a branch there for HTML rendering.
 */
private val openSansFamily: FontFamily = FontFamily(
    Font(
        resId = R.font.opensans_regular,
        weight = FontWeight.Normal,
    ),
    Font(
        resId = R.font.opensans_bold,
        weight = FontWeight.Bold,
    ),
    Font(
        resId = R.font.opensans_semibold,
        weight = FontWeight.SemiBold,
    ),
)

/**
 * No style in this file uses this family; it is reached only through getDefaultFamily.
 */
private val defaultFamily: FontFamily = FontFamily(
    Font(
        resId = R.font.default_regular,
        weight = FontWeight.Normal,
    ),
    Font(
        resId = R.font.default_bold,
        weight = FontWeight.Bold,
    ),
    Font(
        resId = R.font.default_semibold,
        weight = FontWeight.SemiBold,
    ),
    Font(
        resId = R.font.default_extralight,
        weight = FontWeight.ExtraLight,
    ),
    Font(
        resId = R.font.default_extrabold,
        weight = FontWeight.ExtraBold,
    ),
    Font(
        resId = R.font.default_light,
        weight = FontWeight.Light,
    )
)

/**
 * Only the listed roles are set, so roles left out, such as h5, h6 and overline, keep Typography's
 * own defaults; no color is set, so every style here has an unspecified color.
 */
private val baseTypography = Typography(
    h1 = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = sourceSerifFamily,
        lineHeight = 36.sp
    ),

    h2 = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = sourceSerifFamily,
        lineHeight = 32.sp
    ),

    h3 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = openSansFamily,
        lineHeight = 32.sp
    ),

    h4 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = openSansFamily,
        lineHeight = 30.sp
    ),

    button = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = openSansFamily,
        lineHeight = 24.sp
    ),

    subtitle1 = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = openSansFamily,
        lineHeight = 24.sp
    ),

    subtitle2 = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = openSansFamily,
        lineHeight = 22.sp
    ),

    body1 = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = openSansFamily,
        lineHeight = 24.sp
    ),

    body2 = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = openSansFamily,
        lineHeight = 22.sp
    ),

    caption = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = openSansFamily,
        lineHeight = 18.sp
    )
)

// большой типограф
val compactTypography = Typography(
    h1 = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = sourceSerifFamily,
        lineHeight = 50.sp
    ),
    h2 = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = sourceSerifFamily,
        lineHeight = 42.sp
    ),
    h3 = TextStyle(
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = openSansFamily,
        lineHeight = 36.sp
    ),
    h4 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = openSansFamily,
        lineHeight = 32.sp
    ),
    h5 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = openSansFamily,
        lineHeight = 30.sp
    )

)

fun getDefaultFamily(): FontFamily {
    return defaultFamily
}

// Name of the bundled font file under res/font that matches the style's family and weight
private fun fontResourceName(style: TextStyle): String {
    // The checks run in order and the first match wins. Any family or weight not listed falls back
    // to "opensans_regular", including defaultFamily or a null fontWeight. Example:
    // baseTypography.h1 (serif, SemiBold) reaches the fourth branch and yields
    // "sourceserifpro_semibold", while caption (Open Sans, Normal) yields "opensans_regular".
    return if (style.fontFamily == openSansFamily && style.fontWeight == FontWeight.Normal) {
        "opensans_regular"
    } else if (style.fontFamily == openSansFamily && style.fontWeight == FontWeight.Bold) {
        "opensans_bold"
    } else if (style.fontFamily == openSansFamily && style.fontWeight == FontWeight.SemiBold ||
        style.fontFamily == openSansFamily && style.fontWeight == FontWeight.SemiBold
    ) {
        "opensans_semibold"
    } else if (style.fontFamily == sourceSerifFamily && style.fontWeight == FontWeight.SemiBold ||
        style.fontFamily == sourceSerifFamily && style.fontWeight == FontWeight.Medium
    ) {
        // Inside this branch the weight can only be Medium or SemiBold, so the else arm means
        // SemiBold; displayLarge (Medium) gives "sourceserifpro_medium".
        if (style.fontWeight == FontWeight.Medium) "sourceserifpro_medium" else "sourceserifpro_semibold"
    } else {
        "opensans_regular"
    }
}


/**
 * With staticCompositionLocalOf, this factory runs only when no provider above the reader sets a
 * value. Changing a provided value recomposes the whole subtree instead of tracking individual
 * readers.
 */
private val lazyDefaultStyles: ProvidableCompositionLocal<AppTextStyles> = staticCompositionLocalOf {
    AppTextStyles(TextStyle.Default, TextStyle.Default)
}

/**
 * Returns the local itself, so callers can both provide a value, such as createTextStyles output,
 * and read it.
 */
fun getLazyDefaultStyles(): ProvidableCompositionLocal<AppTextStyles> = lazyDefaultStyles

/**
 * Builds a new set on every call, copying sizes and families from the base or compact typography
 * and giving every style the same theme text color.
 */
fun createTextStyles(darkTheme: Boolean): AppTextStyles {
    // The chosen palette's textColor colors every style this function returns.
    val color = (if (darkTheme) darkAppColors else lightAppColors).textColor

    val displayLarge = TextStyle(
        color = color,
        fontSize = 48.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = sourceSerifFamily,
        lineHeight = 56.sp
    )
    val displayMedium = TextStyle(
        color = color,
        fontSize = 36.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = sourceSerifFamily,
        lineHeight = 48.sp
    )
    val h1 = baseTypography.h1.copy(color = color)
    val h2 = baseTypography.h2.copy(color = color)
    val h3 = baseTypography.h3.copy(color = color)
    val h4 = baseTypography.h4.copy(color = color)

    // Six styles in order: the large display style, the medium display style, then h1 to h4, with
    // the same specs as the values above.
    val regularHeadings = TextStyleSet(
        TextStyle(
            color = color,
            fontSize = 48.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = sourceSerifFamily,
            lineHeight = 56.sp
        ),
        TextStyle(
            color = color,
            fontSize = 36.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = sourceSerifFamily,
            lineHeight = 48.sp
        ),
        baseTypography.h1.copy(color = color),
        baseTypography.h2.copy(color = color),
        baseTypography.h3.copy(color = color),
        baseTypography.h4.copy(color = color),
    )

    // Differs from regularHeadings only in the last four slots, which come from compactTypography;
    // h1 becomes 40sp on 50sp instead of 28sp on 36sp.
    val largeHeadings = TextStyleSet(
        TextStyle(
            color = color,
            fontSize = 48.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = sourceSerifFamily,
            lineHeight = 56.sp
        ),
        TextStyle(
            color = color,
            fontSize = 36.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = sourceSerifFamily,
            lineHeight = 48.sp
        ),
        compactTypography.h1.copy(color = color),
        compactTypography.h2.copy(color = color),
        compactTypography.h3.copy(color = color),
        compactTypography.h4.copy(color = color),
    )

    // baseTypography sets no overline, so this is Typography's built-in default overline with only
    // the color changed.
    val overline = baseTypography.overline.copy(color = color)
    val subtitle1 = baseTypography.subtitle1.copy(color = color)
    val body1 = baseTypography.body1.copy(color = color)
    val body2 = baseTypography.body2.copy(color = color)
    val button = baseTypography.button.copy(color = color)
    val caption = baseTypography.caption.copy(color = color)

    // The arguments are positional, so their order must match the AppTextStyles constructor
    // parameters.
    return AppTextStyles(
        displayLarge,
        displayMedium,
        h1,
        h2,
        h3,
        h4,
        regularHeadings,
        largeHeadings,
        overline,
        subtitle1,
        body1,
        body2,
        button,
        caption,
    )
}


/**
 * Returns the shared instance, whose styles carry no color, unlike the output of createTextStyles.
 */
fun getTypography(): Typography = baseTypography

// Wraps HTML content in a page that uses this style's font and size
fun TextStyle.wrapHtml(content: String): String {
    // Uses the same mapping as native rendering, so a style with an unmapped family or weight
    // loads opensans_regular.ttf.
    val fontId = fontResourceName(this)

    return "<html><head>" +
            "<style type=\"text/css\">" +
            "@font-face {" +
            "font-family: '$fontFamily';" +
            "src: url(\"file:///android_res/font/$fontId.ttf\")" +
            "}" +
            "body {" +
            "font-family: '$fontFamily';" +
            "font-size: ${fontSize.value}px;" +
            "text-align: left;" +
            "}" +
            "</style>" +
            "</head>" +
            "<body>" + content + "</body></html>"
}


fun TextStyle.createTypeface(resolver: FontFamily.Resolver): Typeface {

    // A null weight, style or synthesis is replaced by Normal, Normal and All before resolving.
    // The resolver returns a State whose value is cast to Typeface, so the call throws
    // ClassCastException if that value is of another type.
    val typeface = resolver.resolve(fontFamily, fontWeight ?: FontWeight.Normal, fontStyle ?: FontStyle.Normal, fontSynthesis ?: FontSynthesis.All).value as Typeface
    return typeface
}

/** The same style at the regular (normal) weight. */
val TextStyle.regular: TextStyle
    get() = copy(fontWeight = FontWeight.Normal)

/** The body style of a typography, as the small buttons use it. */
val Typography.default: TextStyle
    get() = body1

/** The body style of a typography at the regular weight. */
val Typography.regular: TextStyle
    get() = body1.regular
