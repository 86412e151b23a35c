package app.avatar

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

/**
 * Avatar diameters, smallest first. Each size names the text style its initials are drawn in.
 */
enum class AvatarSize(val dp: Dp) {
    ExtraExtraSmall(24.dp),
    ExtraSmall(32.dp),
    Small(40.dp),
    Medium(48.dp),
    Large(64.dp),
    ExtraLarge(96.dp);

    val size: Dp get() = dp
    val diameter: Float get() = dp.value

    fun size(): Dp = dp

    fun textStyle(typography: AppTypography): TextStyle = when (this) {
        ExtraExtraSmall -> typography.labelSmall
        ExtraSmall -> typography.body
        Small -> typography.small
        Medium -> typography.medium
        Large -> typography.large
        ExtraLarge -> typography.extraLarge
    }
}

/**
 * Screens that name the avatar sizes AvatarStyle use the same sizes.
 */
typealias AvatarStyle = AvatarSize
