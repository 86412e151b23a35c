/*
 * Draws a group of avatars in one of two layouts, chosen by whether avatarStates is passed. The
 * first layout is a horizontal row of up to three overlapping avatars, handled by
 * OverlappingAvatars. The second is a single circle of avatarSize that holds one avatar, or up to
 * three smaller avatars with a "+N" count. The size overload and avatarStack both forward to the
 * main AvatarStack, which picks the layout. In the circle layout every padding and inner size is a
 * fraction of avatarSize.dp.
 */
package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import kotlin.math.min

/**
 * Two layouts under one name. Given avatarStates, up to three avatars overlap in a row; with more
 * than three states the third slot shows a "+N" avatar counting the states that are not drawn.
 * Otherwise snuiAvatarStates are drawn as one avatar of avatarSize.
 */
@Composable
fun AvatarStack(
        modifier: Modifier = Modifier,
        snuiAvatarStates: List<AvatarState> = emptyList(),
        onClick: (() -> Unit)? = null,
        avatarSize: AvatarSize = snuiAvatarStates.firstOrNull()?.size ?: AvatarSize.Medium,
        textStyle: TextStyle? = null,
        avatarStates: List<AvatarState>? = null,
        inverted: Boolean = false,
        overlap: Double = 0.4,
        borderColor: Color = AppColors.avatarBorderColor
) {
    // A non-null avatarStates takes priority; snuiAvatarStates, onClick, avatarSize and textStyle
    // are then not used.
    if (avatarStates != null) {
        OverlappingAvatars(modifier, avatarStates, inverted, overlap, borderColor)
        return
    }
    when (snuiAvatarStates.size) {
        // With no states an empty AvatarState still fills the full slot, so the component keeps
        // its size.
        0 -> snuiAvatarLayout({ AvatarState.empty() }, { avatarSize.dp }, modifier, onClick, textStyle)
        1 -> snuiAvatarLayout({ snuiAvatarStates[0] }, { avatarSize.dp }, modifier, onClick, textStyle)
        else -> {
            val size = avatarSize.dp
            // Horizontal inset, e.g. at 40dp: 5dp for two avatars, 3dp for three or more.
            val avatarPadding = size * if (snuiAvatarStates.size == 2) 0.125f else 0.075f
            // Each inner avatar is 45% of the outer circle, so 18dp at 40dp.
            val secondarySize = size * 0.45f
            val backgroundColor = AppColors.avatarBackground
            // For two avatars this is (40 - 18) / 2 = 11dp, used as top and bottom padding so 11 +
            // 18 + 11 centres the pair vertically.
            val smallSize = if (snuiAvatarStates.size == 2) (size - secondarySize) / 2 else size * 0.225f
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
                // The first state always takes the top-start slot.
                snuiAvatarLayout(
                        { snuiAvatarStates[0] },
                        { secondarySize },
                        Modifier.align(Alignment.TopStart).avatarBorder(backgroundColor),
                        textStyle = textStyle
                )
                // The bottom-centre slot is only filled with three or more states; with two, the
                // avatars sit side by side at top-start and top-end.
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
                    // With four or more states only two real avatars are drawn, so the count is
                    // size - 2: five states give "+3".
                    AvatarState(
                            label = (snuiAvatarStates.size - 2).toString(),
                            prefix = "+",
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

/** [avatars] overlapping in a row, each drawn at [size]. */
@Composable
fun AvatarStack(size: AvatarSize, avatars: List<AvatarState>, modifier: Modifier = Modifier) =
    AvatarStack(modifier = modifier, avatarStates = avatars.map { it.copy(size = size) })

/**
 * Stacks at most three avatars in a Box whose width is taken from the first state's diameter;
 * later children draw over earlier ones, and inverted mirrors which edge the first avatar takes.
 */
@Composable
private fun OverlappingAvatars(
    modifier: Modifier,
    avatarStates: List<AvatarState>,
    inverted: Boolean,
    overlap: Double,
    borderColor: Color
) {
    // An empty list draws nothing, not even the Box.
    if (avatarStates.isEmpty()) return
    val size = avatarStates[0].size

    // Width is diameter * (1 + k * (1 - overlap)) with k = min(count - 1, 2); at diameter 40 and
    // overlap 0.4 that is 64dp for two avatars and 88dp for three or more.
    Box(
        modifier
            .width(
                (size.diameter.toDouble() * (1 + (min(avatarStates.size - 1, 2)) * (1 - overlap))).toFloat().dp
            ),
        Alignment.Center
    ) {

        // The first avatar anchors the start edge, or the end edge when inverted.
        Avatar(
            Modifier.align(
                if (inverted) Alignment.CenterEnd
                else Alignment.CenterStart
            ).avatarBorder(borderColor),
            avatarState = avatarStates[0],
        )

        if (avatarStates.size > 1) {
            Avatar(
                Modifier.align(
                    if (avatarStates.size == 2) {
                        // With exactly two avatars the second takes the opposite edge; with more
                        // it is centred so the third can take that edge.
                        if (inverted) Alignment.CenterStart else Alignment.CenterEnd
                    } else {
                        Alignment.Center
                    }
                ).avatarBorder(borderColor),
                avatarState = avatarStates[1],
            )
        }

        if (avatarStates.size == 3) {
            Avatar(
                Modifier.align(
                    if (inverted) Alignment.CenterStart else Alignment.CenterEnd
                ).avatarBorder(borderColor),
                avatarState = avatarStates[2],
            )
        } else if (avatarStates.size > 3) {
            // The "+N" avatar counts every state after the two drawn, e.g. five states show "+3",
            // and it takes the first avatar's size.
            Avatar(
                Modifier.align(
                    if (inverted) Alignment.CenterStart else Alignment.CenterEnd
                ).avatarBorder(borderColor),
                avatarState = AvatarState(label = "${avatarStates.size - 2}", prefix = "+", size = size),
            )
        }
    }

}

/**
 * The overlapping row of avatars, inverted when the first should sit at the end.
 */
@Composable
fun avatarStack(avatarStates: List<AvatarState>, inverted: Boolean = false) {
    // Forwards with the default overlap of 0.4 and the theme border colour.
    AvatarStack(avatarStates = avatarStates, inverted = inverted)
}
