/*
 * Draws circular user avatars that show a remote image when the state has a usable URL, and
 * otherwise show initials taken from the first and last name, with an optional badge strip at the
 * bottom-end. snuiAvatar passes its state and size as lambdas to snuiAvatarLayout. That function
 * fixes its layout size on first composition and scales its drawing to follow later sizes.
 * snuiAvatarWithSize draws the same content at one fixed size with no scaling. textStyleForSize
 * picks the initials style from a size, and avatarBorder adds a thin circular outline.
 */
package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.attrs2.ResourceIdsC
import app.emptystate.UrlImage
import app.format.clickToggle
import app.format.isDark
import app.format.snuiBackground
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

@Composable
internal fun snuiAvatar(modifier: Modifier = Modifier, snuiAvatarState: AvatarState, onClick: (() -> Unit)? = null) {
    // The size is read from the state's size enum, and textStyle is chosen here, so
    // snuiAvatarLayout skips its own size-based lookup.
    snuiAvatarLayout(
        modifier = modifier,
        avatarSize = { snuiAvatarState.size.dp },
        stateProvider = { snuiAvatarState },
        onClick = onClick,
        textStyle = snuiAvatarState.size.textStyle(AppTheme.typography)
    )
}

@Composable
fun snuiAvatarLayout(
    stateProvider: () -> AvatarState,
    avatarSize: () -> Dp,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    textStyle: TextStyle? = null
) {
    val state = stateProvider()
    val density = LocalDensity.current
    val bg = AppTheme.colors.avatarBackground
    var textColor = AppTheme.colors.avatarText
    // Layout size is fixed on first composition; later size changes are applied by scaling
    val size = remember { avatarSize() }
    Box(
        modifier = modifier.size(size).graphicsLayer() {
            val diffWidth = (avatarSize().toPx() - size.toPx()) / 2
            translationX = diffWidth
            scaleX = avatarSize().value / size.value
            scaleY = avatarSize().value / size.value
        }
            .clip(CircleShape)
            .background(bg)
            .clickToggle(onClick != null) { onClick?.invoke() }
            .snuiBackground(state.backgroundColor),
    ) {
        val url = state.imageUrl ?: ""
        // A blank URL, or one pointing at the profile silhouette image, falls back to initials.
        val shouldShowImageUrl = url.isNotBlank() && !url.contains("images/profile_sihlouette.png")
        if (shouldShowImageUrl) {
            UrlImage(
                url = url,
                modifier = Modifier.fillMaxSize()
                    .clip(CircleShape)
                    .align(Alignment.Center),
                contentDescription = state.imageDescription,
            )
        } else {
            // firstOrNull turns both a null name and an empty name into an empty string. For
            // example, "Ada" and null give "A", and two null names give empty text.
            val initials = "${state.firstName?.firstOrNull() ?: ""}${
                state.lastName?.firstOrNull()
                    ?: ""
            }"
            Text(
                text = initials,
                modifier = Modifier.align(Alignment.Center),
                color = textColor,
                style = textStyle ?: textStyleForSize(size, AppTheme.typography)
            )
        }

        if (state.showBadge) {
            // Over a photo the badge gets a half-transparent muted backing so it stays readable.
            // Over initials it blends with the avatar background.
            val badgeBg = if (shouldShowImageUrl) {
                AppTheme.colors.mutedText.copy(alpha = 0.5f)
            } else {
                bg
            }

            // This reassignment runs after the Text above has already used textColor, so it only
            // changes the badge icon tint. The tint is picked for contrast with the darkness of
            // the badge background.
            if (shouldShowImageUrl) {
                textColor =
                    if (badgeBg.isDark) AppTheme.colors.inverseText else AppTheme.colors.mutedText
            }
            // The strip is 20dp wide and full height, and the parent's circle clip cuts it to the
            // avatar's curved edge.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(20.dp)
                    .align(Alignment.BottomEnd)
                    .background(badgeBg),
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = ResourceIdsC.avatarBadgeIcon),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                        .align(Alignment.Center),
                    tint = textColor,
                )
            }
        }
    }
}

/**
 * This variant has the same content rules as snuiAvatarLayout but uses a fixed size, with no
 * remembered size or scaling layer.
 */
@Composable
fun snuiAvatarWithSize(
    modifier: Modifier = Modifier,
    snuiAvatarState: AvatarState,
    onClick: (() -> Unit)? = null,
    size: Dp,
    textStyle: TextStyle? = null
) {
    val bg = AppTheme.colors.avatarBackground
    var textColor = AppTheme.colors.avatarText

    Box(
        modifier = modifier.size(size)
            .clip(CircleShape)
            .background(bg)
            .then(
                if (onClick != null) {
                    // The clickable modifier is only added when a handler exists, so an avatar
                    // without onClick has no click handling at all.
                    Modifier.clickable { onClick() }
                } else {
                    Modifier
                }
            )
            .snuiBackground(snuiAvatarState.backgroundColor),
    ) {
        val url = snuiAvatarState.imageUrl
        val shouldShowImageUrl = !url.isNullOrBlank() &&
                !url.contains("images/profile_sihlouette.png")

        if (shouldShowImageUrl) {
            // orEmpty only satisfies the nullable type, because shouldShowImageUrl has already
            // ruled out null.
            UrlImage(
                url = url.orEmpty(),
                modifier = Modifier.fillMaxSize()
                    .clip(CircleShape)
                    .align(Alignment.Center),
                contentDescription = snuiAvatarState.imageDescription,
            )
        } else {
            val initials = "${snuiAvatarState.firstName?.firstOrNull() ?: ""}${
                snuiAvatarState.lastName?.firstOrNull() ?: ""
            }"
            Text(
                text = initials,
                modifier = Modifier.align(Alignment.Center),
                color = textColor,
                style = textStyle ?: textStyleForSize(size, AppTheme.typography)
            )
        }

        if (snuiAvatarState.showBadge) {
            val badgeBg = if (shouldShowImageUrl) {
                AppTheme.colors.mutedText.copy(alpha = 0.5f)
            } else {
                bg
            }

            if (shouldShowImageUrl) {
                // As in snuiAvatarLayout, the initials Text has already read textColor, so only
                // the icon tint follows this value.
                textColor =
                    if (badgeBg.isDark) AppTheme.colors.inverseText else AppTheme.colors.mutedText
            }

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(20.dp)
                    .align(Alignment.BottomEnd)
                    .background(badgeBg),
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = ResourceIdsC.avatarBadgeIcon),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp).align(Alignment.Center),
                    tint = textColor,
                )
            }
        }
    }
}


/**
 * The border is applied before the clip, so a caller can add this outline on top of any avatar
 * modifier chain.
 */
fun Modifier.avatarBorder(borderColor: Color): Modifier = this.composed {
    Modifier
        .border(1.dp, borderColor, CircleShape)
        .clip(CircleShape)
}

/**
 * Checks run in order, so the first smaller threshold wins. Sizes at or above ExtraLarge minus 5dp
 * fall through to the extraLarge style.
 */
fun textStyleForSize(size: Dp, typography: AppTypography): TextStyle {
    return when {
        // Below the smallest step, the body font is scaled in proportion to the size. For example,
        // with a half-size avatar and a 14sp body font, the initials are drawn at 7sp.
        size < AvatarSize.ExtraExtraSmall.dp -> typography.body.copy(
            fontSize = (size / AvatarSize.ExtraExtraSmall.dp * typography.body.fontSize.value).sp
        )

        size < AvatarSize.ExtraSmall.dp -> typography.body
        size < AvatarSize.Small.dp -> typography.small
        size < AvatarSize.Medium.dp -> typography.medium
        // Because of the 5dp offset, a size within 5dp below Large already uses the extraLarge
        // style.
        size < AvatarSize.Large.dp - 5.dp -> typography.large
        size < AvatarSize.ExtraLarge.dp - 5.dp -> typography.extraLarge
        else -> typography.extraLarge
    }
}
