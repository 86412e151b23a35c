/*
 * Holds the app's colour palette and the schemes the screens draw from. AppColors keeps the raw
 * palette steps as functions returning opaque Color literals. It maps role names onto those steps
 * in three forms: properties, functions, and JvmName-ed getters for Java. AppColorScheme gathers
 * the roles read through AppTheme.colors, with light-mode defaults. lightAppColors uses the
 * defaults unchanged, while darkAppColors is the same class with overrides, so any role it does
 * not override keeps its light value. Nothing here holds mutable state; each read builds the
 * colour again from constants.
 */
package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The app's palette. Every colour is offered both as a property and as a function, because the
 * screens read it in both forms; the two forms return the same value, except surface(), which is
 * light grey: a switch's off track is drawn in it and must show on a white row, and highlight(),
 * the brand blue: a count is drawn in it on a white row.
 */
object AppColors {
    // Palette
    fun primary01(): Color = Color(0xFF6B7785)
    /**
     * Within each family the colour darkens as the suffix grows: primary01 is the lightest and
     * primary04 the darkest, and the gray, success, warning, error and brand families follow the
     * same order.
     */
    fun primary02(): Color = Color(0xFF3E4C5C)
    fun primary03(): Color = Color(0xFF1B2A3A)
    fun primary04(): Color = Color(0xFF0E1620)
    /**
     * The leading FF byte of each literal is the alpha, so every palette colour is fully opaque;
     * translucent shades appear only later, made with copy(alpha).
     */
    fun white(): Color = Color(0xFFFFFFFF)
    fun gray01(): Color = Color(0xFFF5F6F8)
    fun gray02(): Color = Color(0xFFE4E7EB)
    fun gray03(): Color = Color(0xFFC3C9D0)
    fun gray04(): Color = Color(0xFF8A939D)
    fun success01(): Color = Color(0xFFE6F6EE)
    fun success02(): Color = Color(0xFFA6DFC2)
    fun success03(): Color = Color(0xFF1E9E61)
    fun success04(): Color = Color(0xFF12683F)
    fun warning01(): Color = Color(0xFFFFF5E0)
    fun warning02(): Color = Color(0xFFFFD98A)
    fun warning03(): Color = Color(0xFFF2A000)
    fun warning04(): Color = Color(0xFF9E6800)
    fun error01(): Color = Color(0xFFFDECEC)
    fun error02(): Color = Color(0xFFF5A9A9)
    fun error03(): Color = Color(0xFFD93636)
    fun error04(): Color = Color(0xFF8F1F1F)
    /**
     * Brand has five steps, while every other family has four.
     */
    fun brand01(): Color = Color(0xFFE5F1FB)
    fun brand02(): Color = Color(0xFF9CC8EE)
    /**
     * brand03 backs accent, brand, textButtonColor, selected, infoTint, blue, highlight(),
     * checkedTint and onActive, so changing it recolours all of them at once.
     */
    fun brand03(): Color = Color(0xFF1F78C8)
    fun brand04(): Color = Color(0xFF14548D)
    fun brand05(): Color = Color(0xFF0B3460)
    /**
     * These aliases call the palette functions instead of repeating the hex, so changing
     * success03, brand03 or gray04 moves them as well.
     */
    fun green(): Color = success03()
    fun blue(): Color = brand03()
    fun grey(): Color = gray04()

    // Roles, property form
    val primary: Color get() = primary03()
    /**
     * Roles are getters, not stored fields, so each read calls the palette function again and
     * yields an equal Color. Many names share one step: text, textPrimary, primaryText, bodyText,
     * titleText and headerText all resolve to primary03.
     */
    val primaryPressed: Color get() = primary04()
    val primaryLight: Color get() = primary01()
    val onPrimary: Color get() = white()
    val accent: Color get() = brand03()
    val accentBackground: Color get() = brand01()
    val brand: Color get() = brand03()
    val onBrand: Color get() = white()
    val background: Color get() = white()
    val screenBackground: Color get() = gray01()
    val surface: Color get() = white()
    val surfaceVariant: Color get() = primary02()
    val text: Color get() = primary03()
    val textPrimary: Color get() = primary03()
    val primaryText: Color get() = primary03()
    val bodyText: Color get() = primary03()
    val titleText: Color get() = primary03()
    val headerText: Color get() = primary03()
    val sectionTitle: Color get() = primary02()
    val secondaryText: Color get() = primary01()
    val labelText: Color get() = primary01()
    val labelColor: Color get() = primary01()
    val textBackground: Color get() = gray01()
    val textButtonColor: Color get() = brand03()
    /**
     * Disabled roles step down the grey family: disabled and outline are gray03, while
     * disabledContainer and divider are the lighter gray02.
     */
    val disabled: Color get() = gray03()
    val disabledContainer: Color get() = gray02()
    val divider: Color get() = gray02()
    val dividerColor: Color get() = gray02()
    val outline: Color get() = gray03()
    val border: Color get() = gray03()
    val cardBorder: Color get() = gray02()
    val dashedBorder: Color get() = gray03()
    val cardBackground: Color get() = white()
    val buttonBarBackground: Color get() = white()
    val indicatorBackground: Color get() = gray02()
    val selected: Color get() = brand03()
    val selectedContainer: Color get() = brand01()
    val unselected: Color get() = gray04()
    /**
     * The highlight property is brand01, the lightest brand step, but highlight() below returns
     * brand03, so the property and the function give different colours.
     */
    val highlight: Color get() = brand01()
    val iconTint1: Color get() = primary02()
    val iconTint2: Color get() = primary01()
    val infoTint: Color get() = brand03()
    val avatarBackground: Color get() = brand01()
    val avatarBorderColor: Color get() = white()
    val systemBarsColor: Color get() = white()
    val prettyGray60: Color get() = gray03()
    val prettyGray100: Color get() = gray04()
    /**
     * A new vertical gradient is built on each read, running from brand01 at the top to white at
     * the bottom.
     */
    val backgroundBrush: Brush get() = Brush.verticalGradient(listOf(brand01(), white()))

    // Roles, function form
    fun primary(): Color = primary
    /**
     * Each function here either returns the matching property, and so follows it if that changes,
     * or names a palette step directly, as primaryDisabled does with gray03.
     */
    fun primaryDisabled(): Color = gray03()
    fun accent(): Color = accent
    fun background(): Color = background
    /**
     * background() and backgroundColor() are two names for the same white background property.
     */
    fun backgroundColor(): Color = background
    /**
     * pageBackground reads screenBackground, which is gray01, not background, which is white.
     */
    fun pageBackground(): Color = screenBackground
    /**
     * Example of the split between the forms: surface() gives gray02, while surfaceColor() returns
     * the surface property and so gives white; surfaceDisabled() is the lighter gray01.
     */
    fun surface(): Color = gray02()
    fun surfaceColor(): Color = surface
    fun surfaceDisabled(): Color = gray01()
    fun text(): Color = text
    fun textPrimary(): Color = textPrimary
    fun titleText(): Color = titleText
    fun headerTextColor(): Color = headerText
    fun secondaryText(): Color = secondaryText
    fun textDisabled(): Color = gray03()
    fun textButtonColor(): Color = textButtonColor
    fun disabled(): Color = disabled
    fun divider(): Color = divider
    fun dividerColor(): Color = dividerColor
    fun highlight(): Color = brand03()
    fun iconTint(): Color = primary02()
    fun iconBackground(): Color = gray01()
    /**
     * The three placeholder functions are three steps of the grey family, lightest last:
     * placeholder() is gray03, placeholderColor() gray02 and placeholderHighlightColor() gray01.
     */
    fun placeholder(): Color = gray03()
    fun placeholderColor(): Color = gray02()
    fun placeholderHighlightColor(): Color = gray01()
    fun progressTrack(): Color = gray02()
    fun checkedTint(): Color = brand03()
    fun uncheckedTint(): Color = gray04()
    fun activeBackground(): Color = brand01()
    fun onActive(): Color = brand03()
    /**
     * Info, success and warning each come as a pair: the background is step 01 and the content on
     * it step 04 of one family, so warning() is warning01 and onWarning() is warning04. error() is
     * instead the strong error03, with white on it.
     */
    fun info(): Color = brand01()
    fun onInfo(): Color = brand04()
    fun success(): Color = success01()
    fun onSuccess(): Color = success04()
    fun warning(): Color = warning01()
    fun onWarning(): Color = warning04()
    fun error(): Color = error03()
    fun onError(): Color = white()
    /**
     * The three submission states use step 03 of warning, success and error, in that order.
     */
    fun submitting(): Color = warning03()
    fun submitted(): Color = success03()
    fun failed(): Color = error03()

    // Getter form, as Java reads the roles
    @JvmName("primaryColor")
    fun getPrimary(): Color = primary
    /**
     * Renamed for the same reason, since getSurface would clash with the surface property's
     * getter. Java's surfaceColorValue() therefore returns the white property, not surface()'s
     * gray02.
     */
    @JvmName("surfaceColorValue")
    fun getSurface(): Color = surface
    /**
     * These getters have no property of the same name, so they need no JvmName, and Java calls
     * them by their own names.
     */
    fun getMuted(): Color = primary01()
    fun getPrimaryContainer(): Color = brand01()
    fun getNeutralText(): Color = primary02()
    fun getNeutralContainer(): Color = gray01()
}

/**
 * The colours the screens read through AppTheme.colors, for one theme mode.
 */
@Immutable
data class AppColorScheme(
    val isLight: Boolean = true,
    val primary: Color = AppColors.primary03(),
    val secondary: Color = AppColors.primary01(),
    val accent: Color = AppColors.brand03(),
    val brand: Color = AppColors.brand03(),
    val background: Color = AppColors.white(),
    val surface: Color = AppColors.white(),
    val surface60: Color = AppColors.white().copy(alpha = 0.6f),
    val onSurface: Color = AppColors.primary03(),
    val content: Color = AppColors.primary03(),
    val defaultContent: Color = AppColors.primary03(),
    val lightContent: Color = AppColors.white(),
    val text: Color = AppColors.primary03(),
    val textColor: Color = AppColors.primary03(),
    val textPrimary: Color = AppColors.primary03(),
    val primaryText: Color = AppColors.primary03(),
    val textStrong: Color = AppColors.primary04(),
    val titleText: Color = AppColors.primary03(),
    val title: Color = AppColors.primary03(),
    val textSecondary: Color = AppColors.primary01(),
    val secondaryText: Color = AppColors.primary01(),
    val mutedText: Color = AppColors.gray04(),
    val muted: Color = AppColors.gray04(),
    val hint: Color = AppColors.gray04(),
    val placeholder: Color = AppColors.gray04(),
    val textDisabled: Color = AppColors.gray03(),
    val inverseText: Color = AppColors.white(),
    val selectedText: Color = AppColors.brand03(),
    val actionText: Color = AppColors.brand03(),
    val error: Color = AppColors.error03(),
    val errorIcon: Color = AppColors.error03(),
    val negative: Color = AppColors.error03(),
    val warning: Color = AppColors.warning03(),
    val infoBackground: Color = AppColors.brand01(),
    val border: Color = AppColors.gray03(),
    val borderDisabled: Color = AppColors.gray02(),
    val borderError: Color = AppColors.error03(),
    val borderSelected: Color = AppColors.brand03(),
    val outline: Color = AppColors.gray03(),
    val divider: Color = AppColors.gray02(),
    val disabled: Color = AppColors.gray03(),
    val surfaceDisabled: Color = AppColors.gray01(),
    val backgroundDisabled: Color = AppColors.gray02(),
    val backgroundPressed: Color = AppColors.gray02(),
    val backgroundSelected: Color = AppColors.brand01(),
    val backgroundDefault: Color = AppColors.white(),
    val highlight: Color = AppColors.brand01(),
    val cursor: Color = AppColors.brand03(),
    val icon: Color = AppColors.primary02(),
    val iconTint: Color = AppColors.primary02(),
    val iconDisabled: Color = AppColors.gray03(),
    val primaryIcon: Color = AppColors.primary03(),
    val overlayIcon: Color = AppColors.white(),
    val providerIcon: Color = AppColors.brand03(),
    val slotIcon: Color = AppColors.primary02(),
    val phone: Color = AppColors.success03(),
    val message: Color = AppColors.brand03(),
    val overlay: Color = AppColors.primary04().copy(alpha = 0.5f),
    val imageBackground: Color = AppColors.gray01(),
    val cardBackground: Color = AppColors.white(),
    val card: Color = AppColors.white(),
    val screen: Color = AppColors.gray01(),
    val container: Color = AppColors.white(),
    val scrolledContainer: Color = AppColors.white(),
    val buttonBackground: Color = AppColors.primary03(),
    val captureButton: Color = AppColors.white(),
    val avatarBackground: Color = AppColors.brand01(),
    val avatarText: Color = AppColors.brand04(),
    val badgeBackground: Color = AppColors.brand01(),
    val badgeTint: Color = AppColors.brand03(),
    val statusBar: Color = AppColors.white(),
    val navigationBar: Color = AppColors.white(),
    val systemBars: Color = AppColors.white(),
    val systemBarColor: Color = AppColors.white(),
    val barBackground: Color = AppColors.white(),
    val toolbar: Color = AppColors.white(),
    val toolbarScrolled: Color = AppColors.gray01(),
    val toolbarText: Color = AppColors.primary03(),
    val tooltipContainer: Color = AppColors.primary03(),
    val tooltipContent: Color = AppColors.white(),
    val lightColor: Color = AppColors.white(),
    val darkColor: Color = AppColors.primary03()
) {
    // isDark is computed from isLight rather than stored, so the two can never disagree, and
    // copy() needs only isLight.
    val isDark: Boolean get() = !isLight
}

/**
 * The light scheme is every constructor default, unchanged.
 */
val lightAppColors: AppColorScheme = AppColorScheme()

/**
 * Dark mode swaps the light and dark ends of the palette; accent, error and status colours stay.
 */
val darkAppColors: AppColorScheme = AppColorScheme(
    isLight = false,
    primary = AppColors.white(),
    secondary = AppColors.gray03(),
    background = AppColors.primary04(),
    surface = AppColors.primary03(),
    surface60 = AppColors.primary03().copy(alpha = 0.6f),
    onSurface = AppColors.white(),
    content = AppColors.white(),
    defaultContent = AppColors.white(),
    lightContent = AppColors.primary03(),
    text = AppColors.white(),
    textColor = AppColors.white(),
    textPrimary = AppColors.white(),
    primaryText = AppColors.white(),
    textStrong = AppColors.white(),
    titleText = AppColors.white(),
    title = AppColors.white(),
    textSecondary = AppColors.gray03(),
    secondaryText = AppColors.gray03(),
    inverseText = AppColors.primary03(),
    divider = AppColors.primary02(),
    icon = AppColors.gray02(),
    iconTint = AppColors.gray02(),
    primaryIcon = AppColors.white(),
    imageBackground = AppColors.primary02(),
    cardBackground = AppColors.primary03(),
    card = AppColors.primary03(),
    screen = AppColors.primary04(),
    container = AppColors.primary03(),
    scrolledContainer = AppColors.primary02(),
    buttonBackground = AppColors.white(),
    statusBar = AppColors.primary04(),
    navigationBar = AppColors.primary04(),
    systemBars = AppColors.primary04(),
    systemBarColor = AppColors.primary04(),
    barBackground = AppColors.primary03(),
    toolbar = AppColors.primary03(),
    toolbarScrolled = AppColors.primary02(),
    toolbarText = AppColors.white(),
    tooltipContainer = AppColors.gray02(),
    tooltipContent = AppColors.primary03(),
    backgroundDefault = AppColors.primary04()
)
