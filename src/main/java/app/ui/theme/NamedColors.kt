package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Named colours of the palette, for screens that take a colour by its role name rather than
// through AppTheme.colors. Each is the light theme's value of that role.

val TextPrimary: Color = AppColors.primary03()
val TextSecondary: Color = AppColors.primary01()
val TextTertiary: Color = AppColors.gray04()
val TitleTextColor: Color = AppColors.primary03()
val SecondaryTextColor: Color = AppColors.primary01()
val LabelTextColor: Color = AppColors.primary01()
val ConversationTheme: Color = AppColors.primary03()
val AccentColor: Color = AppColors.brand03()
val ActionColor: Color = AppColors.brand03()
val TaskColor: Color = AppColors.warning03()
val SelectedColor: Color = AppColors.brand03()
val UnselectedColor: Color = AppColors.gray04()
val IconTint: Color = AppColors.primary02()
val ErrorRed: Color = AppColors.error03()
val StatusDot: Color = AppColors.success03()
val DisabledContent: Color = AppColors.gray03()
val DividerColor: Color = AppColors.gray02()
val DividerGray: Color = AppColors.gray02()
val TrackColor: Color = AppColors.gray02()
val BackgroundColor: Color = AppColors.white()
val ScreenBackground: Color = AppColors.gray01()
val ListBackgroundColor: Color = AppColors.gray01()
val CardBackgroundColor: Color = AppColors.white()
val SurfaceWhite: Color = AppColors.white()
val DocumentBackground: Color = AppColors.gray02()
val SecondaryContainer: Color = AppColors.brand01()

// The colour of the line under an illustration's title
@Composable
fun subtitleColor(): Color = AppTheme.colors.textSecondary
