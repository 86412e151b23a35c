package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppColors

@Composable
fun AvatarStack(
        modifier: Modifier = Modifier,
        snuiAvatarStates: List<AvatarState>,
        onClick: (() -> Unit)? = null,
        avatarSize: AvatarSize,
        textStyle: TextStyle? = null,
) {
    // Zero states draw an empty placeholder and one state draws at full size; two or more become a
    // composite inside one circle.
    when (snuiAvatarStates.size) {
        0 -> snuiAvatarLayout({ AvatarState.empty() }, { avatarSize.dp }, modifier, onClick, textStyle)
        1 -> snuiAvatarLayout({ snuiAvatarStates[0] }, { avatarSize.dp }, modifier, onClick, textStyle)
        else -> {
            val size = avatarSize.dp
            // With a 40dp avatar, two states pad 5dp at each side and three or more pad 3dp; each
            // inner avatar is 18dp.
            val avatarPadding = size * if (snuiAvatarStates.size == 2) 0.125f else 0.075f
            val secondarySize = size * 0.45f
            val backgroundColor = AppColors.avatarBackground
            // For two states, equal top and bottom padding centres the 18dp row: (40 - 18) / 2 =
            // 11dp each.
            val smallSize = if (snuiAvatarStates.size == 2) (size - secondarySize) / 2 else size * 0.225f
            // The click modifier is added only when onClick is non-null.
            Box(
                    modifier = modifier
                        .size(size)
                        .clip(CircleShape)
                        .background(backgroundColor)
                        .padding(
                            start = avatarPadding,
                            end = avatarPadding,
                            top = if (snuiAvatarStates.size == 2) smallSize else size * 0.225f,
                            bottom = if (snuiAvatarStates.size == 2) smallSize else size * 0.1f
                        )
                        .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier),
                    contentAlignment = Alignment.TopStart,
            ) {
                snuiAvatarLayout(
                        { snuiAvatarStates[0] },
                        { secondarySize },
                        Modifier.align(Alignment.TopStart).avatarBorder(backgroundColor),
                        textStyle = textStyle
                )
                // The bottom-centre avatar appears only with three or more states; with two, index
                // 1 goes to the top-end slot instead.
                if (snuiAvatarStates.size > 2) {
                    snuiAvatarLayout(
                            { snuiAvatarStates[1] },
                            { secondarySize },
                            Modifier.align(Alignment.BottomCenter).avatarBorder(backgroundColor),
                            textStyle = textStyle
                    )
                }
                // Beyond three avatars the last slot shows how many are left out.
                val lastState = if (snuiAvatarStates.size == 2) {
                    snuiAvatarStates[1]
                } else if (snuiAvatarStates.size == 3) {
                    snuiAvatarStates[2]
                } else {
                    // Five states show avatars 0 and 1 plus "+3".
                    AvatarState(
                            fallbackText = (snuiAvatarStates.size - 2).toString(),
                            fallbackTextPrefix = "+",
                    )
                }
                snuiAvatarLayout(
                        { lastState },
                        { secondarySize },
                        Modifier.align(Alignment.TopEnd).avatarBorder(backgroundColor),
                        textStyle = textStyle
                )
            }
        }
    }
}
