package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's text styles by role. The heading and body styles come from the bundled typography in
 * TextStyles.kt; the other roles are copies of those with the weight or size their role needs.
 */
@Immutable
class AppTypography(base: androidx.compose.material.Typography = getTypography()) {
    val h1: TextStyle = base.h1
    val h2: TextStyle = base.h2
    val h3: TextStyle = base.h3
    val h4: TextStyle = base.h4
    val h6: TextStyle = base.h6
    val subtitle1: TextStyle = base.subtitle1
    val subtitle2: TextStyle = base.subtitle2
    val body1: TextStyle = base.body1
    val body2: TextStyle = base.body2
    val button: TextStyle = base.button
    val caption: TextStyle = base.caption

    val headlineLarge: TextStyle = h1
    val headlineMedium: TextStyle = h2
    val headlineSmall: TextStyle = h3
    val headline: TextStyle = h2
    val heading: TextStyle = h3
    val subheading: TextStyle = subtitle2
    val title: TextStyle = h4
    val titleLarge: TextStyle = h3
    val titleMedium: TextStyle = subtitle1
    val titleSmall: TextStyle = subtitle2
    val title1: TextStyle = h2
    val title2: TextStyle = h3
    val title3: TextStyle = h4
    val toolbarTitle: TextStyle = subtitle1
    val sectionTitle: TextStyle = subtitle2
    val headerStyle: TextStyle = subtitle1
    val subtitle: TextStyle = subtitle2
    val body: TextStyle = body2
    val bodyLarge: TextStyle = body1
    val bodyMedium: TextStyle = body2
    val bodySmall: TextStyle = caption
    val description: TextStyle = caption
    val textStyle: TextStyle = body2
    val value: TextStyle = body2
    val valueStyle: TextStyle = body2
    val amount: TextStyle = subtitle1
    val status: TextStyle = caption.copy(fontWeight = FontWeight.SemiBold)
    val label: TextStyle = caption.copy(fontWeight = FontWeight.SemiBold)
    val labelStyle: TextStyle = label
    val labelLarge: TextStyle = subtitle2
    val labelMedium: TextStyle = label
    val labelSmall: TextStyle = caption.copy(fontSize = 11.sp, lineHeight = 16.sp)
    val action: TextStyle = button
    val buttonHighlighted: TextStyle = button.copy(fontWeight = FontWeight.ExtraBold)
    val tabText: TextStyle = subtitle2.copy(fontWeight = FontWeight.Normal)
    val selectedTabText: TextStyle = subtitle2
    val offsetHeadline: TextStyle = h2

    // Sizes for content that scales with its container (avatars, badges)
    val extraLarge: TextStyle = h2
    val large: TextStyle = subtitle1
    val medium: TextStyle = subtitle2
    val small: TextStyle = caption
    val extraSmall: TextStyle = labelSmall

    fun textStyle(): TextStyle = textStyle
    fun title(): TextStyle = title
    fun body(): TextStyle = body
}

/** This style at medium weight, as a heading set in medium reads it. */
val TextStyle.medium: TextStyle
    get() = copy(fontWeight = FontWeight.Medium)

@Immutable
data class AppShapes(
    val small: Shape = RoundedCornerShape(4.dp),
    val medium: Shape = RoundedCornerShape(8.dp),
    val large: Shape = RoundedCornerShape(16.dp),
    val card: Shape = RoundedCornerShape(8.dp),
    val container: Shape = RoundedCornerShape(8.dp),
    val dialog: Shape = RoundedCornerShape(16.dp),
    val input: Shape = RoundedCornerShape(8.dp),
    val thumbnail: Shape = RoundedCornerShape(4.dp),
    val placeholder: Shape = RoundedCornerShape(4.dp),
    val circle: Shape = CircleShape
)

@Immutable
data class AppElevations(
    val none: Dp = 0.dp,
    val small: Dp = 2.dp,
    val card: Dp = 2.dp,
    val button: Dp = 2.dp,
    val medium: Dp = 4.dp,
    val large: Dp = 8.dp
)

@Immutable
data class AppDimens(
    val cornerRadius: Dp = 8.dp,
    val cardElevation: Dp = 2.dp,
    val padding: Dp = 16.dp
)

/**
 * The icons the screens take from the theme, each a SnuiIcon (drawable id and name).
 */
object AppIcons {
    val add = SnuiIcon.Plus
    val addContact = SnuiIcon.AddContact
    val alert = SnuiIcon.Warning
    val back = SnuiIcon.ArrowLeft
    val navBack = SnuiIcon.ArrowLeft
    val chat = SnuiIcon.Chat
    val check = SnuiIcon.Check
    val checkmark = SnuiIcon.Check
    val chevron = SnuiIcon.ChevronRight
    val chevronRight = SnuiIcon.ChevronRight
    val clear = SnuiIcon.Close
    val clickAction = SnuiIcon.ChevronRight
    val close = SnuiIcon.Close
    val collapse = SnuiIcon.ChevronUp
    val expand = SnuiIcon.ChevronDown
    val dropdown = SnuiIcon.ChevronDown
    val completed = SnuiIcon.CheckCircle
    val incomplete = SnuiIcon.Circle
    val decorativeIcon = SnuiIcon.Picture
    val describedIcon = SnuiIcon.Info
    val download = SnuiIcon.Download
    val drawable = SnuiIcon.Picture
    val email = SnuiIcon.Mail
    val mail = SnuiIcon.Mail
    val findings = SnuiIcon.Document
    val globe = SnuiIcon.Globe
    val web = SnuiIcon.Globe
    val website = SnuiIcon.Globe
    val glyph = SnuiIcon.Info
    val info = SnuiIcon.Info
    val letter = SnuiIcon.Mail
    val letters = SnuiIcon.MailOpen
    val newLetter = SnuiIcon.MailOpen
    val licenseInfo = SnuiIcon.Info
    val link = SnuiIcon.Link
    val loan = SnuiIcon.House
    val message = SnuiIcon.Chat
    val more = SnuiIcon.More
    val notes = SnuiIcon.Note
    val paperclip = SnuiIcon.Paperclip
    val phone = SnuiIcon.Phone
    val print = SnuiIcon.Print
    val report = SnuiIcon.Document
    val requestRevisions = SnuiIcon.Edit
    val revisions = SnuiIcon.Edit
    val resendInvite = SnuiIcon.Send
    val send = SnuiIcon.Send
    val services = SnuiIcon.Clipboard
    val share = SnuiIcon.Share
    val showDialog = SnuiIcon.Info
    val slot = SnuiIcon.Plus
    val primary = SnuiIcon.ChevronRight
    val secondary = SnuiIcon.ChevronLeft
    val slotIcon = SnuiIcon.Document
    val providerIcon = SnuiIcon.Info
    val sms = SnuiIcon.Chat
    val tasks = SnuiIcon.Clipboard
    val trailing = SnuiIcon.ChevronRight
    val warning = SnuiIcon.Warning
    val camera = SnuiIcon.Camera
    val file = SnuiIcon.File
    val gallery = SnuiIcon.Picture
}

/**
 * Pictures the screens take from the theme: the error screen's illustration and the edit glyph.
 */
object AppImages {
    val error: SnuiIcon = SnuiIcon.Warning
    val icons: AppImageIcons = AppImageIcons
}

object AppImageIcons {
    val edit: Int get() = SnuiIcon.Edit.resId
}

enum class ThemeVariant { Light, Dark }

/**
 * Which variant of the theme is applied.
 */
data class AppThemeConfiguration(val variant: ThemeVariant)

/**
 * The theme as the screens read it. Colours are those of the mode the nearest ThemedSurface (or
 * AppTheme) applied, which it provides as LocalExtendedColors; so they are read in composition.
 */
object AppTheme {
    internal var darkMode by mutableStateOf(false)

    val colors: AppColorScheme @Composable @ReadOnlyComposable get() = LocalExtendedColors.current
    val typography: AppTypography = AppTypography()
    val shapes: AppShapes = AppShapes()
    val icons: AppIcons = AppIcons
    val appIcons: AppIcons get() = icons
    val illustrations: Illustrations = Illustrations()
    val images: AppImages = AppImages
    val elevations: AppElevations = AppElevations()
    val dimens: AppDimens = AppDimens()
    val dimensions: AppDimens get() = dimens
    val textStyles: AppTypography get() = typography

    // The same colours under the names the screens use for them
    val colorPalette: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val palette: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val baseColors: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val appColors: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val extendedColors: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val contentColors: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val iconColors: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val surfaces: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val surfaceColors: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val backgrounds: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val barColors: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val systemBarColors: AppColorScheme @Composable @ReadOnlyComposable get() = colors
    val appTypography: AppTypography get() = typography
    val headings: AppTypography get() = typography

    val configuration: AppThemeConfiguration
        @Composable @ReadOnlyComposable get() = AppThemeConfiguration(if (colors.isDark) ThemeVariant.Dark else ThemeVariant.Light)

    @Composable @ReadOnlyComposable fun colors(): AppColorScheme = colors
    @Composable @ReadOnlyComposable fun currentPalette(): AppColorScheme = colors
    fun typography(): AppTypography = typography
}

/**
 * Records the mode the last ThemedSurface applied.
 */
@Composable
fun ThemeModeEffect(isDarkMode: Boolean) {
    SideEffect { AppTheme.darkMode = isDarkMode }
}

/**
 * Applies the app's theme (colours, typography, shapes) to content.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    ThemedSurface(isDarkMode = darkTheme, content = content)
}

// The locals ThemedSurface provides
val LocalTextStyles = staticCompositionLocalOf { createTextStyles(false) }
val LocalExtendedColors = staticCompositionLocalOf { lightAppColors }
val LocalEntityType = staticCompositionLocalOf { defaultEntityType }
val LocalActionOption = staticCompositionLocalOf { defaultActionOption }

// Entity and action defaults offered to the screens below ThemedSurface
const val defaultEntityType: String = "borrower"
const val defaultActionOption: String = "default"

// The base colours of the Material colour sets ThemedSurface builds: the dark-mode set
// (lightColors, which ThemedSurface picks in dark mode) lies on baseColor, the light-mode set on
// contrastColor, and a dark accent or the error colour carries contrastColor
val baseColor: Color = AppColors.primary03()
val contrastColor: Color = AppColors.white()
val accentColor: Color = AppColors.brand03()
val errorColor: Color = AppColors.error03()

fun extendedColors(isDarkMode: Boolean): AppColorScheme = if (isDarkMode) darkAppColors else lightAppColors

// The colour content is drawn in by default for the mode
fun contentTheme(isDarkMode: Boolean): Color = extendedColors(isDarkMode).text

// The app's text styles as a top-level name for the screens that import it
val typography: AppTypography get() = AppTheme.typography
fun typography(): AppTypography = AppTheme.typography

/**
 * The theme container: ThemedSurface under the name the activities use for it.
 */
object ThemedContainer {
    @Composable
    fun ThemedSurface(isDarkMode: Boolean = false, content: @Composable () -> Unit) {
        app.ui.theme.ThemedSurface(isDarkMode = isDarkMode, content = content)
    }
}

@Composable
fun ThemedContainer(isDarkMode: Boolean = false, content: @Composable () -> Unit) {
    ThemedSurface(isDarkMode = isDarkMode, content = content)
}

/**
 * The app's text styles as one object, for screens and views that read them outside the theme.
 */
object TextStyles {
    @get:JvmName("typographyValue")
    val typography: AppTypography get() = AppTheme.typography
    val title: TextStyle get() = typography.title
    val defaultFamily: FontFamily get() = getDefaultFamily()

    fun styles(): AppTypography = typography
    fun getTypography(): AppTypography = typography
    fun card(): AppTypography = typography

    // Wraps HTML content in a page set in style's font and size
    fun wrapHtml(style: TextStyle, content: String): String = style.wrapHtml(content)
}

/**
 * Component defaults read from the theme.
 */
object ComponentDefaults {
    val shapes: AppShapes get() = AppTheme.shapes
}

/**
 * Content in the app's theme (ThemedSurface in light mode).
 */
@Composable
fun ThemedContent(content: @Composable () -> Unit) = ThemedSurface(content = content)

// The platform typeface a text style resolves to
fun resolveTypeface(style: TextStyle, resolver: androidx.compose.ui.text.font.FontFamily.Resolver): android.graphics.Typeface =
    style.createTypeface(resolver)

// HTML content wrapped in a page set in the style's font and size
fun styledHtml(style: TextStyle, content: String): String = style.wrapHtml(content)
